/*
 * A single encounter photo with its id, owner, image address and description, all read-only
 * Strings.
 */
package com.teldanex.flower.module.bean;

/** 邦邦照片 **/
public class EncounterImgInfo {
    // 邦邦id
    private String uuid;
    private String user_id;
    private String img_url;
    private String img_desc;

    public String getUuid() {
        return uuid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_desc() {
        return img_desc;
    }
}
