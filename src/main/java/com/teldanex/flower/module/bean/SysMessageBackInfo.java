/*
 * Wraps a list of SysMessage entries in a field named data, read and replaced through getData and
 * setData.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/***系统消息***/
public class SysMessageBackInfo extends BaseBean {
    private List<SysMessage> data;

    public List<SysMessage> getData() {
        return data;
    }

    public void setData(List<SysMessage> data) {
        this.data = data;
    }
}
