/*
 * Carries one PersonalInfo in a field named personInfo, reached through the longer-named
 * getPersonalInfo and setPersonalInfo.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

public class CompleteInfoBackInfo extends BaseBean{
    private PersonalInfo personInfo;

    public PersonalInfo getPersonalInfo() {
        return personInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personInfo = personalInfo;
    }
}
