/*
 * Deletes a chat contact from the private-chat screen through the same IMessageCenterModule type
 * that MessagePresenter uses, reporting the result to IPrivateChatView. This presenter creates its
 * own module instance from the view's context.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IMessageCenterModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.MessageCenterModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.view.IPrivateChatView;

public class PrivateChatPresenter extends BasePresenter{

    private IPrivateChatView mPrivateChatView;
    private IMessageCenterModule mMessageCenterModule;


    public PrivateChatPresenter(IPrivateChatView privateChatView) {
        mPrivateChatView = privateChatView;
        mMessageCenterModule = new MessageCenterModuleImp(privateChatView.getCon());
    }

    /** 删除当前聊天列表或私信列表
     * @param user_id_one //删除该列表拥有者ID
     * @param user_id_two //要删除列表对应的用户ID
     */
    public void deleteContact(String user_id_one, String user_id_two) {
        mMessageCenterModule.deleteContact(user_id_one, user_id_two, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Status 0 is the only success. A null body, any other status and a transport
                // error all end in onFailure, so each outcome reaches the view.
                if (data != null && data.getStatus() == 0) {
                    mPrivateChatView.showDeleteContactSuccess();
                } else {
                    mPrivateChatView.onFailure();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mPrivateChatView.onFailure();
            }
        });
    }
}
