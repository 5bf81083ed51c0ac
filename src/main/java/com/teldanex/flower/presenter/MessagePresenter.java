/*
 * Connects the message-center screen to its network module. Each public method hands a request to
 * an IMessageCenterModule built from the view's context, and an anonymous IResponseCallback routes
 * the reply back. Replies with status 0 reach IMessageView. Failures either show a network toast
 * or call the view's onFailure, depending on the method. The two read-marking calls report nothing
 * back.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IMessageCenterModule;
import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.MessageCenterModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IMessageView;

public class MessagePresenter extends BasePresenter {

    /**
     * Receives results, and also supplies the context the module is built with.
     */
    private IMessageView mMessageView;
    private IMessageCenterModule mMessageCenterModule;

    public MessagePresenter(IMessageView messageView) {
        mMessageView = messageView;
        // Created once in the constructor, so every request from this presenter goes through the
        // same module instance.
        mMessageCenterModule = new MessageCenterModuleImp(messageView.getCon());
    }

    /**获取私信聊天(最新消息+新回复)
     * @param last_id 每次分页最后一条消息的讨论组对应的唯一ID
     */
    public void getAppMessages(String last_id) {
        // last_id is forwarded unchanged, so paging state is kept by the caller, not here.
        mMessageCenterModule.getAppMessages(last_id, new IResponseCallback<AppMessagesBackInfo>() {

            @Override
            public void onSuccess(AppMessagesBackInfo data) {
                // A null body or any non-zero status is dropped silently, and the view is not
                // told.
                if (data != null && data.getStatus() == 0) {
                    mMessageView.showMessages(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport error only shows a toast asking the user to check the network
                // connection. The view gets no callback.
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }

    /**将私信对应讨论组标记为已读
     * @param uuid 讨论组的唯一uuID(对方的UUID)
     */
    public void markBanterAsRead(String uuid) {
        // The outcome is ignored in both branches, so the caller cannot learn whether the
        // discussion group was marked read.
        mMessageCenterModule.markBanterAsRead(uuid, new IResponseCallback<SimpleBackInfo>() {

            @Override
            public void onSuccess(SimpleBackInfo data) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /** 删除当前聊天列表或私信列表
     * @param user_id_one //删除该列表拥有者ID
     * @param user_id_two //要删除列表对应的用户ID
     */
    public void deleteContact(String user_id_one, String user_id_two) {
        LogUtils.i("data.getStatus===" + user_id_one + "===" + user_id_two);
        mMessageCenterModule.deleteContact(user_id_one, user_id_two, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data != null) {
                    LogUtils.i("data.getStatus===" + data.getStatus());
                    LogUtils.i("data.getMessage===" + data.getMessage());
                }
                // Unlike getAppMessages, every non-success reply reaches the view. Status 0 means
                // deleted, while a null body or any other status calls onFailure, the same as a
                // transport error.
                if (data != null && data.getStatus() == 0) {
                    mMessageView.showDeleteContactSuccess();
                } else {
                    mMessageView.onFailure();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtils.i("data.t.toString===" + t.toString());
                mMessageView.onFailure();
            }
        });
    }

    /** 将所有新分享回复列表标记为已读
     */
    public void markAllReplyAsRead() {
        // As with markBanterAsRead, neither the reply nor a failure is passed on.
        mMessageCenterModule.markAllReplyAsRead(new IResponseCallback<SimpleBackInfo>() {

            @Override
            public void onSuccess(SimpleBackInfo data) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

}
