/*
 * Stand-in for Umeng push's registration callback: told the device token once the device is
 * registered, or why registration failed.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
