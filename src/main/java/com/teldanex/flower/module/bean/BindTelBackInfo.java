package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 绑定手机号结果 **/
public class BindTelBackInfo extends BaseBean {
}
