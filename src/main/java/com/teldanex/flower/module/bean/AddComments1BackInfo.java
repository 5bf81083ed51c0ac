package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 话题评论发表结果 **/
public class AddComments1BackInfo extends BaseBean {
}
