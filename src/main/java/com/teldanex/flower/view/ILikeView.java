/*
 * Receives ShareDetailPrise data on success, or a failure signal.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.ShareDetailPrise;

/**喜欢页面接口*/
public interface ILikeView {

    void onFailure();

    void showGetLikeDataSuccess(ShareDetailPrise shareDetailPrise);

}
