/*
 * Response holder wrapping one list of topic comments, which getList and setList expose over the
 * data field.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

public class TopicCommentsListInfo extends BaseBean{


    private List<TopicComments> data;

    public List<TopicComments> getList() {
        return data;
    }

    public void setList(List<TopicComments> data) {
        this.data = data;
    }

}
