/*
 * Stand-in for the Weibo SDK's WeiboMultiMessage: the text and picture of one Weibo share.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;

    public WeiboMultiMessage() {
    }

    /**
     * 至少有文字或图片，且给出的内容都有效
     */
    public boolean checkArgs() {
        if (textObject == null && imageObject == null) {
            return false;
        }
        return (textObject == null || textObject.checkArgs())
                && (imageObject == null || imageObject.checkArgs());
    }
}
