/*
 * Declares listing a user's orders filtered by an int tag and deleting an order for that user.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.OrderList;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IMyorderModule {
    void GetOrders(int tag,String userId,IResponseCallback<OrderList> callback);

    void DeleteOrder(String orderId,String userId, IResponseCallback<SimpleBackInfo> callback );
}
