/*
 * Shows an OrderList, signals failure, and receives the list position of a deleted order.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.OrderList;

public interface IMyOrderView {

    void showOrders(OrderList orderList);

    void getOrdersFail();

    void deleteOrderSuccess(int position);
}
