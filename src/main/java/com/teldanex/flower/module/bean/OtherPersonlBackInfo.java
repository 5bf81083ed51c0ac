/*
 * Response holder for another user's profile, holding that user's info and a list of related
 * topics alongside whatever BaseBean carries.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

public class OtherPersonlBackInfo extends BaseBean{


    private OtherPersonInfo userInfo;
    /**
     * The related topics are stored in the field named title but are read and written through
     * getList and setList.
     */
    private List<RelationTopics> title;

    public OtherPersonInfo getOtherPersonInfo() {
        return userInfo;
    }

    public void setOtherPersonInfo(OtherPersonInfo otherPersonInfo) {
        this.userInfo = otherPersonInfo;
    }

    public List<RelationTopics> getList() {
        return title;
    }

    public void setList(List<RelationTopics> list) {
        this.title = list;
    }
}
