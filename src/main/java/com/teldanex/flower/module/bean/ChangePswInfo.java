package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 修改密码结果 **/
public class ChangePswInfo extends BaseBean {
}
