package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 发送短信验证码结果 **/
public class SMS extends BaseBean {
}
