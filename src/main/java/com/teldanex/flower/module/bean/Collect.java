/*
 * A favourited share as listed. It holds the favourite's own id, the id of the share it points to,
 * and the author's user id, nickname, avatar and headwear. It also has the share title, a time
 * string and the share's pictures. Every field has only a getter.
 */
package com.teldanex.flower.module.bean;

import java.util.List;

/** 收藏 **/
public class Collect {
    // 收藏id
    private String collect_id;
    private String share_id;
    private String user_id;
    private String nickname;
    private String head_img;
    private String headwear;
    private String title;
    private String gmt_time;
    // 图片
    private List<PicArrBean> pic_arr;

    public String getCollect_id() {
        return collect_id;
    }

    public String getShare_id() {
        return share_id;
    }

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

    public String getTitle() {
        return title;
    }

    public String getGmt_time() {
        return gmt_time;
    }

    public List<PicArrBean> getPic_arr() {
        return pic_arr;
    }

    /**
     * One picture of the favourited share, holding only its image address.
     */
    public static class PicArrBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
