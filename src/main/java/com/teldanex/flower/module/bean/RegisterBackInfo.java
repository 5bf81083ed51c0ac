/*
 * Result of registration: a token and the new user's id, both read-only Strings.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 注册结果 **/
public class RegisterBackInfo extends BaseBean {
    private String token;
    private String user_id;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
