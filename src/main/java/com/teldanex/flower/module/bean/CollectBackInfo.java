/*
 * Wraps a list of Collect entries held in a field named data, which is read and replaced through
 * getList and setList.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/**订阅的情侣**/
public class CollectBackInfo extends BaseBean{

    private List<Collect> data;

    public List<Collect> getList() {
        return data;
    }

    public void setList(List<Collect> data) {
        this.data = data;
    }
}
