package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

/** 环信注册结果 **/
public class EaseMobBackInfo extends BaseBean {
}
