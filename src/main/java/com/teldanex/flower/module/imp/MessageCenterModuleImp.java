/*
 * Backs the message center. It marks one, all or banter messages as read, lists current and older
 * messages, system messages and app messages, reads the message count and deletes a contact. Each
 * method turns its arguments into one serverAPI Call and passes it with the caller's callback to a
 * new Request on the stored Context. No message state is kept here, so list contents and read
 * flags always come from the server.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IMessageCenterModule;
import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.MessageBackInfo;
import com.teldanex.flower.module.bean.MessageNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.SysMessageBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class MessageCenterModuleImp extends BaseModule implements IMessageCenterModule {
    private Context context;

    public MessageCenterModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void markMessageRead(String mid, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // mid selects the single message to mark read. It is forwarded with no check.
        Call<SimpleBackInfo> call = serverAPI.reqMarkRead(mid);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void markMessageAllRead(IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.markAllRead();
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getMessageList(IResponseCallback<MessageBackInfo> iResponseCallback) {
        // Sends no cursor, while getHistoryMessageList below passes a mid to reqHistoryMessages.
        Call<MessageBackInfo> call = serverAPI.reqMessages();
        new Request<MessageBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getHistoryMessageList(String mid, IResponseCallback<MessageBackInfo> iResponseCallback) {
        Call<MessageBackInfo> call = serverAPI.reqHistoryMessages(mid);
        new Request<MessageBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getSysMessage(String last_id, IResponseCallback<SysMessageBackInfo> iResponseCallback) {
        Call<SysMessageBackInfo> call = serverAPI.reqSysMessage(last_id);
        new Request<SysMessageBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getMessageNum(IResponseCallback<MessageNumBackInfo> iResponseCallback) {
        // getMessageNum and getAppMessages issue the same calls as FrameModuleImp, so both classes
        // follow any change to those endpoints.
        Call<MessageNumBackInfo> call = serverAPI.reqMessageNum();
        new Request<MessageNumBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void getAppMessages(String last_id, IResponseCallback<AppMessagesBackInfo> iResponseCallback) {
        Call<AppMessagesBackInfo> call = serverAPI.getAppMessages(last_id);
        new Request<AppMessagesBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void markBanterAsRead(String uuid, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.markBanterAsRead(uuid);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteContact(String user_id_one, String user_id_two, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // The two user ids go by position. Both are Strings, so swapping them compiles but changes
        // which ids are sent first and second.
        Call<SimpleBackInfo> call = serverAPI.deleteContact(user_id_one,user_id_two);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void markAllReplyAsRead(IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.markAllRead();
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
