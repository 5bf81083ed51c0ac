/*
 * Receives the BindTelBackInfo reply after a phone number is bound.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.BindTelBackInfo;

/**
 * 绑定或更换手机号
 */

public interface IBindTelView {

    void showBindTelSuccess(BindTelBackInfo bindTelBackInfo);
}
