/*
 * Receives ContrabuteBackInfo on success, or a failure signal with no argument.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.ContrabuteBackInfo;

/**
 * 喜欢与贡献
 */

public interface ILikeContrabuteView {

    void showGetContrabuteSuccess(ContrabuteBackInfo contrabuteBackInfo);

    void onFailure();
}
