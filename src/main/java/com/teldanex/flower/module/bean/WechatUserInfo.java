/*
 * Holds a user's profile fields publicly with no accessors; sex is an int that defaults to 0 when
 * unset.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

public class WechatUserInfo extends BaseBean {
    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;

}
