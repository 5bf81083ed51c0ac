/*
 * Holds the user id a web page passes when it asks the app to show a user.
 */
package com.teldanex.flower.module.bean;

/** 网页跳转用户 **/
public class WebViewInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
