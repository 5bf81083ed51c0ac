/*
 * Result of posting a reply to a share comment. data carries the new reply as a Comment.ReplyBean.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 分享评论回复结果 **/
public class AddShareReplyBackInfo extends BaseBean {
    // 新增的回复，结构同评论下的回复
    private Comment.ReplyBean data;

    public Comment.ReplyBean getData() {
        return data;
    }
}
