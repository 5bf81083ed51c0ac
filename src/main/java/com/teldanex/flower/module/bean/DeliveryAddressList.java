/*
 * Address list response. data holds the DeliveryAddress entries.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 收货地址列表 **/
public class DeliveryAddressList extends BaseBean {
    private List<DeliveryAddress> data;

    public List<DeliveryAddress> getData() {
        return data;
    }
}
