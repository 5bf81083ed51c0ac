/*
 * Declares no members of its own, so it holds only what BaseBean holds.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

public class SimpleBackInfo extends BaseBean{
    /***接口返回客户端状态数据*****/
}
