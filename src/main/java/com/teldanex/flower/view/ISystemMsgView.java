/*
 * Delivers system messages to the view and supplies a Context.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.SysMessageBackInfo;

public interface ISystemMsgView {
    void showSysMessage(SysMessageBackInfo data);
    Context getCon();
}
