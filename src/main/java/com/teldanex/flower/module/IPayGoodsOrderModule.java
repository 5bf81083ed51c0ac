/*
 * Declares placing a goods order and fetching the delivery-address list, each through a callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.DeliveryAddressList;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IPayGoodsOrderModule {

    /**
     * Market price and the wechatPay amount are floats, so they carry binary floating-point
     * rounding.
     */
    void  addOrder(String goodid,float marketPrice,int buyNum,String receiverId,String remark,int payGateWay,float wechatPay, IResponseCallback<SimpleBackInfo> simpleBackInfoIResponseCallback);

    void getDeliveryAddressList( IResponseCallback<DeliveryAddressList> deliveryAddressListIResponseCallback);
}
