/*
 * Content of the user's own page: a nested Data that holds the profile, the footprint summary and
 * an is_orders flag. The outer class adds only this data field to BaseBean.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 我的页面 **/
public class MyInfoPage extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private UserInfoBean userInfo;
        // 足迹
        private FootPrint footprint;
        // 1 有订单
        private String is_orders;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public FootPrint getFootprint() {
            return footprint;
        }

        public String getIs_orders() {
            return is_orders;
        }
    }
}
