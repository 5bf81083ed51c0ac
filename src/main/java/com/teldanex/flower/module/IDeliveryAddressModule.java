/*
 * Single call that returns the delivery address list; it takes no id, only the callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.DeliveryAddressList;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IDeliveryAddressModule {
    void getDeliveryAddressList(IResponseCallback<DeliveryAddressList> callback);
}
