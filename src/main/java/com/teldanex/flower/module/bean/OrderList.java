/*
 * Wraps one list of orders from the server; getData returns the list as held.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 订单列表 **/
public class OrderList extends BaseBean {
    private List<Order> data;

    public List<Order> getData() {
        return data;
    }
}
