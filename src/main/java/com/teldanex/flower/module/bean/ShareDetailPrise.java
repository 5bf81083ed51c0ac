/*
 * Users who liked a share, each with name, avatar, headwear, how many times they liked it and
 * whether the viewer follows them; getList returns the list as held.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 分享点赞列表 **/
public class ShareDetailPrise extends BaseBean {
    // 点赞列表
    private List<PriseBean> data;

    public List<PriseBean> getList() {
        return data;
    }

    /** 点赞的人 **/
    public static class PriseBean {
        private String user_id;
        private String nickname;
        private String head_img;
        private String headwear;
        // 点赞次数
        private String likenum;
        // 1 已关注
        private String is_attention;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getHeadwear() {
            return headwear;
        }

        public String getLikenum() {
            return likenum;
        }

        public String getIs_attention() {
            return is_attention;
        }

        /**
         * Only the follow flag is writable, so a follow button in the list can change it in place,
         * e.g. by setting "1" after following, without refetching.
         */
        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }
    }
}
