/*
 * Password-reset calls: sendSMS takes a phone number and a type, and findPsw submits its fields as
 * a string-to-string map and replies with SimpleBackInfo.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.SMS;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

import java.util.Map;

public interface IForgetPswModule {
	void findPsw(Map<String, String> map, IResponseCallback<SimpleBackInfo> callback);
	void sendSMS(String tel, String type, IResponseCallback<SMS> callback);
}
