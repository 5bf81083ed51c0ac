/*
 * Holds one reply's text and its time, both as strings; the time is not parsed or checked here, so
 * its format is whatever the setter is given.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

public class FeedbackReply extends BaseBean {

    private String content;
    private String gmt_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGmt_time() {
        return gmt_time;
    }

    public void setGmt_time(String gmt_time) {
        this.gmt_time = gmt_time;
    }
}
