/*
 * Two calls on a phone number: sendSMS takes a type string, and bindTel also takes a message code
 * and a password. Each replies with its own bean.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.BindTelBackInfo;
import com.teldanex.flower.module.bean.SMS;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IBindTelModule {
	void bindTel(String tel, String msgCode, String pass, IResponseCallback<BindTelBackInfo> callback);

	void sendSMS(String tel, String type, IResponseCallback<SMS> callback);
}
