/*
 * Exposes token fields publicly with no accessors; expires_in is an int that defaults to 0.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

public class WechatToken extends BaseBean {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
}
