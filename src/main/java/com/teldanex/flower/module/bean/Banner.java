/*
 * Home carousel response. data is the list of BannerInfo items to show.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 首页轮播 **/
public class Banner extends BaseBean {
    private List<BannerInfo> data;

    public List<BannerInfo> getData() {
        return data;
    }
}
