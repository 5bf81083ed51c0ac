/*
 * Likes contribution ranking. data lists the Contrabute entries, and my holds the current user's
 * own nickname, avatar, headwear, like count and rank. Both the count and the rank are strings.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 获赞贡献榜 **/
public class ContrabuteBackInfo extends BaseBean {
    private List<Contrabute> data;
    // 我的排名
    private MyContrabute my;

    public List<Contrabute> getData() {
        return data;
    }

    public MyContrabute getMy() {
        return my;
    }

    public static class MyContrabute {
        private String nickname;
        private String head_img;
        private String headwear;
        // 点赞数
        private String like_num;
        // 排名
        private String sort;

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getHeadwear() {
            return headwear;
        }

        public String getLike_num() {
            return like_num;
        }

        /**
         * Rank is kept as a string, so it must be parsed before any numeric comparison.
         */
        public String getSort() {
            return sort;
        }
    }
}
