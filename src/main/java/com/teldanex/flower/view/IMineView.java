/*
 * Shows the MyInfoPage data, signals a load failure and supplies a Context.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.MyInfoPage;

/**
 * 我的界面
 */

public interface IMineView {

    void showInitView(MyInfoPage myInfoPage);

    void getMyinfoFail();

    Context getCon();
}
