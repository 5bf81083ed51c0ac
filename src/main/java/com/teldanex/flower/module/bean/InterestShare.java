/*
 * One page of ranking shares plus last_time, the value sent back to request the next page;
 * getShare returns the list as held.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 活跃榜分享列表 **/
public class InterestShare extends BaseBean {
    // 下一页的时间
    private String last_time;
    // 分享列表
    private List<ShareBean> data;

    public String getLast_time() {
        return last_time;
    }

    public List<ShareBean> getShare() {
        return data;
    }
}
