/*
 * One card in a share feed: the author, title, content, a cover image with its width and height,
 * and like state. Width and height arrive as Strings and must be parsed before sizing the cover.
 * Only likeNum and is_like have setters, so a like can update the card in place.
 */
package com.teldanex.flower.module.bean;

/** 分享列表项 **/
public class ShareBean {
    private String share_id;
    private String user_id;
    private String nickname;
    private String head_img;
    // 头饰
    private String headwear;
    private String title;
    private String content;
    // 封面图
    private String pic;
    // 封面宽
    private String pic_w;
    // 封面高
    private String pic_h;
    // 点赞数
    private String likeNum;
    // 是否点赞 1已赞
    private String is_like;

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

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getPic_w() {
        return pic_w;
    }

    public String getPic_h() {
        return pic_h;
    }

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * Takes the new count as text; the caller does the arithmetic, e.g. "7" becomes "8" after a
     * like.
     */
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }
}
