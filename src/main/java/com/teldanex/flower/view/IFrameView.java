/*
 * Receives the message count, app messages and the EaseMobBackInfo result of a registration.
 * showBack and showRegisterFailure take no data.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.EaseMobBackInfo;
import com.teldanex.flower.module.bean.MessageNumBackInfo;

/**首页的View相关的操作*/

public interface IFrameView {

    void showBack();

    void showGetMessageNumSuccess(MessageNumBackInfo messageNumBackInfo);

    void showMessages(AppMessagesBackInfo appMessagesBackInfo);

    void showRegisterSuccess(EaseMobBackInfo easeMobBackInfo);

    void showRegisterFailure();

}
