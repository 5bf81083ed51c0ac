/*
 * Login result carrying the token and the logged-in user's profile as a PersonalInfo.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 登录结果 **/
public class TokenBean extends BaseBean {
    private String token;
    // 登录用户信息
    private PersonalInfo personInfo;

    public String getToken() {
        return token;
    }

    public PersonalInfo getPersonInfo() {
        return personInfo;
    }
}
