/*
 * Gives a presenter the address fields and uuid from the screen. Receives a SimpleBackInfo reply
 * after an address is added or deleted.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.SimpleBackInfo;

public interface IAddDeliveryAddressView {
    String getAddressSchool();
    String getAddressName();
    String getAddressNumber();
    String getAddressPcd();

    void AddAddressSuccess(SimpleBackInfo simpleBackInfo);

    String getUuid();

    void deleteAddressSuccess(SimpleBackInfo simpleBackInfo);
}
