/*
 * Wraps a list of Concern entries stored in the field data, read and replaced through getList and
 * setList.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/**粉丝列表**/
public class ConcernBackInfo extends BaseBean{

    private List<Concern> data;

    public List<Concern> getList() {
        return data;
    }

    public void setList(List<Concern> data) {
        this.data = data;
    }
}
