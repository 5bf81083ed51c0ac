/*
 * Holds the title, text, link and image address a web page supplies for sharing; all four are
 * read-only strings here.
 */
package com.teldanex.flower.module.bean;

/** 网页分享内容 **/
public class WebViewShareInfo {
    private String share_title;
    private String share_content;
    private String share_url;
    private String share_imageUrl;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_imageUrl() {
        return share_imageUrl;
    }
}
