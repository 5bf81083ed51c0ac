/*
 * Receives followed users' posts as ConcernShare or a failure signal, and supplies a Context
 * through getCon.
 */
package com.teldanex.flower.view;

import android.content.Context;

import com.teldanex.flower.module.bean.ConcernShare;

/**
 * 关注的人的帖子页
 *
 */

public interface IConcernView {
    void showGetConcernShareSuccess(ConcernShare concernShare);

    Context getCon();

    void onFailure();
}
