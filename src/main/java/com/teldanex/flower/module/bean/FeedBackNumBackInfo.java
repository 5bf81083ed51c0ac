/*
 * Holds a single feedback count as a string, which callers must parse before comparing or adding.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

public class FeedBackNumBackInfo extends BaseBean{
    private String feednum;

    public String getFeednum() {
        return feednum;
    }

    public void setFeednum(String feednum) {
        this.feednum = feednum;
    }
}
