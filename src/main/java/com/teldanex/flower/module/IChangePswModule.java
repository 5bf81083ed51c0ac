/*
 * Single call that sends the old and new passwords and gets a ChangePswInfo back through the
 * callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.ChangePswInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IChangePswModule {
    void changePsw(String oldPassword, String newPassword, IResponseCallback<ChangePswInfo> callback);
}
