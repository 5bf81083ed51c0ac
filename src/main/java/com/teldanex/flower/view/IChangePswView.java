/*
 * Supplies the old, new and repeated new passwords, and receives the ChangePswInfo reply after a
 * successful change.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.ChangePswInfo;

/**
 * 更改密码
 */

public interface IChangePswView {

    void onChangePswSuccess(ChangePswInfo changePswInfo);

    String getOldPsw();

    String getNewPsw();

    String getReNewPsw();
}
