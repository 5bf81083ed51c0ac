/*
 * Receives message counts as MessageNumBackInfo, and the SimpleBackInfo reply after messages are
 * cleared.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;

/**
 * 消息中心
 */

public interface IMessageCenterView {

    void showGetMessageNumSuccess(MessageNumBackInfo messageNumBackInfo);

    void showClearSuccess(SimpleBackInfo simpleBackInfo);
}
