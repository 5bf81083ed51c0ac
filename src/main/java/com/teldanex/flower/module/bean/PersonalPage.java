/*
 * Content of a user's page: a nested Data with profile and footprint, the same as MyInfoPage's
 * Data without the is_orders flag.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 个人主页 **/
public class PersonalPage extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private UserInfoBean userInfo;
        // 足迹
        private FootPrint footprint;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public FootPrint getFootprint() {
            return footprint;
        }
    }
}
