/*
 * Receives the ConcernBackInfo of followed people once it has loaded.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.ConcernBackInfo;

/**
 * 关注的人
 */

public interface IFansView {

    void showGetConcernSuccess(ConcernBackInfo concernBackInfo);
}
