/*
 * Delivery-address calls: add an address from name, phone and address text, edit one by addrId
 * with the same fields, delete one by addrId, and link an addrId to a userId and goodsId. Each
 * call replies through an IResponseCallback of SimpleBackInfo.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IAddOrEditDeliveryAddressModule {
	void addDeliveryAddress(String name, String phone, String address, IResponseCallback<SimpleBackInfo> callback);

	void editDeliveryAddress(String addrId, String name, String phone, String address, IResponseCallback<SimpleBackInfo> callback);

	void deleteDeleteAddress(String addrId, IResponseCallback<SimpleBackInfo> callback);

	void addPrizeDeliveryAddress(String addrId, String userId, String goodsId, IResponseCallback<SimpleBackInfo> callback);
}
