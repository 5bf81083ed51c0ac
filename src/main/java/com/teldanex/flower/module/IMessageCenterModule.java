/*
 * Declares message-center calls that fetch the message list, per-contact history, app and system
 * messages and a message count, plus marking replies, banters, one contact or everything read and
 * deleting a contact.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.MessageBackInfo;
import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.SysMessageBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IMessageCenterModule {

    void getMessageList( IResponseCallback<MessageBackInfo> callback);

    void markAllReplyAsRead(IResponseCallback<SimpleBackInfo> callback);

    void markBanterAsRead(String banterId, IResponseCallback<SimpleBackInfo> callback);

    void markMessageAllRead(IResponseCallback<SimpleBackInfo> markMessageAllReadBackInfoIResponseCallback);

    /**
     * Deletion needs both the contact id and the user id.
     */
    void deleteContact(String contactId, String userId,IResponseCallback<SimpleBackInfo> deleteContactBackInfoIResponseCallback);

    /**
     * History is keyed by contact id and returns the same MessageBackInfo type as getMessageList.
     */
    void getHistoryMessageList(String contactId, IResponseCallback<MessageBackInfo> messageBackInfoIResponseCallback);

    /**
     * App and system messages each take a messageId and return their own result types.
     */
    void getAppMessages(String messageId,IResponseCallback<AppMessagesBackInfo> appMessagesBackInfoIResponseCallback);

    void getSysMessage(String messageId,IResponseCallback<SysMessageBackInfo> sysMessageBackInfoIResponseCallback);

    void getMessageNum( IResponseCallback<MessageNumBackInfo> messageNumBackInfoIResponseCallback);
    /**
     * Marks one contact's messages read, unlike markMessageAllRead, which takes no id.
     */
    void markMessageRead(String contactId, IResponseCallback<SimpleBackInfo> simpleBackInfoIResponseCallback);

}
