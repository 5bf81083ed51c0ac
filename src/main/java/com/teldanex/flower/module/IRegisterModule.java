/*
 * Declares registration, which takes its fields as a string-to-string map, and SMS sending for a
 * distinct_id with a type string.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.RegisterBackInfo;
import com.teldanex.flower.module.bean.SMS;
import com.teldanex.flower.module.retrofit.IResponseCallback;

import java.util.Map;

public interface IRegisterModule {
    void register(Map<String, String> resultMap, IResponseCallback<RegisterBackInfo> registerBackInfoIResponseCallback);

    void sendSMS(String distinct_id, String type, IResponseCallback<SMS> smsIResponseCallback);
}
