package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 分享评论发表结果 **/
public class AddShareCommentBackInfo extends BaseBean {
}
