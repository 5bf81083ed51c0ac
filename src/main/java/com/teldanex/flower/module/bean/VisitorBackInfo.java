/*
 * Pairs a PersonalInfo with a token string; both start null and are set independently, so one may
 * be present without the other.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

public class VisitorBackInfo extends BaseBean {
    private PersonalInfo personInfo;
    private String token;

    public PersonalInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonalInfo personInfo) {
        this.personInfo = personInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
