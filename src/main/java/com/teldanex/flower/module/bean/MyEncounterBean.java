/*
 * Holds one encounter image value as a string in a package-private field, with accessors, on top
 * of BaseBean.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 领取我的碰到瞬间的实体类 **/
public class MyEncounterBean extends BaseBean {
    String encounter_img;

    public String getEncounter_img() {
        return encounter_img;
    }

    public void setEncounter_img(String encounter_img) {
        this.encounter_img = encounter_img;
    }
}
