/*
 * Callbacks for paying a goods order: the added order's result and the list of delivery addresses.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.DeliveryAddressList;
import com.teldanex.flower.module.bean.SimpleBackInfo;

public interface IPayGoodsOrderView {
    void addOrderSuccess(SimpleBackInfo data);
    void showDeliveryAddressList(DeliveryAddressList data);
}
