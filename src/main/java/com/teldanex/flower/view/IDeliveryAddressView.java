/*
 * Receives a DeliveryAddressList so the screen can show saved addresses.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.DeliveryAddressList;

public interface IDeliveryAddressView {
    void showDeliveryAddressList(DeliveryAddressList deliveryAddressList);
}
