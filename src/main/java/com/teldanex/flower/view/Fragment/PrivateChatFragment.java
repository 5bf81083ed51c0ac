/*
 * Shows a one-to-one chat screen built on EaseUI's EaseChatFragment, and acts as its own helper so
 * the base fragment calls back into it for message attributes, avatar clicks and custom rows.
 * setUpView creates the PrivateChatPresenter and registers the helper, then styles the title bar;
 * the bar's right icon opens a more-actions dialog. From that dialog the user can view the peer's
 * profile or end the relationship. Ending it goes through the presenter, which answers with
 * showDeleteContactSuccess or onFailure. The inner row provider maps text, user-profile and image
 * messages to custom row classes and passes fragmentArgs to the text and image rows.
 */
package com.teldanex.flower.view.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.ChatRowImage;
import com.teldanex.flower.custom.ChatRowText;
import com.teldanex.flower.custom.DefaultUserProfile;
import com.teldanex.flower.custom.MyChatEmotion;
import com.teldanex.flower.custom.MyPrivateChatPrimaryMenu;
import com.teldanex.flower.module.bean.PersonalInfo;
import com.teldanex.flower.presenter.PrivateChatPresenter;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IPrivateChatView;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

/**
 * 私聊的窗口
 */

public class PrivateChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, IPrivateChatView {

    /**
     * Row type ids returned by CustomChatRowProvider. Together with the profile types 1 and 2
     * below they cover 1 to 6, and 0 marks messages that get no custom row.
     */
    private static int MESSAGE_TYPE_RECV_IMAGE = 3;

    private static int MESSAGE_TYPE_SENT_IMAGE = 4;

    private static int MESSAGE_TYPE_RECV_TEXT = 5;

    private static int MESSAGE_TYPE_SENT_TEXT = 6;


    //	消息体类型——用户主页信息
    /**
     * 接受的消息
     */
    private static final int MESSAGE_TYPE_RECV_USER_PROFILE_CALL = 1;
    /**
     * 发送的消息
     */
    private static final int MESSAGE_TYPE_SENT_USER_PROFILE_CALL = 2;

    /**
     * 进入到用户个人主页
     */
    private static final int USER_PROFILE = 666;
    /**
     * Created in setUpView and used by the delete confirmation, so the confirmation dialog is only
     * reachable after setup.
     */
    private PrivateChatPresenter mPrivateChatPresenter;


    public PrivateChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privatechat, container, false);
    }

    @Override
    protected void initView() {
        // The custom primary and emoji menus are installed only when the view exists; the base
        // initView runs in either case.
        if (getView() != null) {
            inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
            // 自定义主菜单
            inputMenu.setCustomPrimaryMenu(new MyPrivateChatPrimaryMenu(getContext()));
            // 自定义表情
            inputMenu.setCustomEmojiconMenu(new MyChatEmotion(getContext()));
        }
        super.initView();
    }

    @Override
    protected void setUpView() {
        mPrivateChatPresenter = new PrivateChatPresenter(this);
        setChatFragmentListener(this);
        super.setUpView();
        // The title comes from the "nickName" argument passed to the fragment.
        titleBar.setTitle(fragmentArgs.getString("nickName"));
        titleBar.setTitleColor(getContext().getResources().getColor(R.color.color_tv_54));
        titleBar.setRightImageResource(R.drawable.shezhihei);
        // 返回
        titleBar.setLeftImageResource(R.drawable.fanhuihei);
        // Icon sizes of 29dp and the bar height of 51dp are converted to pixels for the device
        // density.
        titleBar.setLeftImgSize(PxdipUtils.dip2px(getContext(), 29), PxdipUtils.dip2px(getContext(), 29));
        titleBar.setRightImgSize(PxdipUtils.dip2px(getContext(), 29), PxdipUtils.dip2px(getContext(), 29));
        titleBar.setTitleBarHeight(PxdipUtils.dip2px(getContext(), 51));
        titleBar.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
        // 设置消息列表的背景色
        messageList.setBackgroundColor(getContext().getResources().getColor(R.color.color_f0));
        // 点击详情
        titleBar.setRightLayoutClickListener(v ->

                // 弹出更多操作对话框
                alertChatMoreDialog()
        );

    }

    private void alertChatMoreDialog() {
        // Each callback dismisses the dialog first. Viewing the profile opens PersonalInfoActivity
        // for the "from_user_id" argument, and deleting leads to a second confirmation dialog.
        new DialogManager(getContext()).alertChatMoreDialog(new DialogManager.OnClickChatMoreCallBack() {
            @Override
            public void onClickLookUserInfo(AlertDialog alertDialog) {
                // 点击查看对方信息，消除当前对话框
                alertDialog.dismiss();
                Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
                intent.putExtra("userId", fragmentArgs.getString("from_user_id"));
                startActivity(intent);
            }

            @Override
            public void onClickDeleteRelation(AlertDialog alertDialog) {
                alertDialog.dismiss();
                // 解除关系
                alertDeleteRelation();
            }

            @Override
            public void onClickCancle(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 解除关系
     */
    private void alertDeleteRelation() {
        new DialogManager(getContext()).alertDeleteTopicDialog(false, "确定要解除你们的关系吗？", "（解除以后，TA将不会再出现在消息列表）"
                , "解除", "取消", new DialogManager.MessageDialogcCallback() {
                    @Override
                    public void onPositive(DialogInterface dialogInterface, int which) {
                        // Needs the signed-in user's cached info to supply the first id. Without
                        // it nothing is sent and the failure toast is shown. The result of the
                        // presenter call arrives later through showDeleteContactSuccess or
                        // onFailure.
                        PersonalInfo personInfo = Repository.getPersonInfo();
                        if (personInfo != null) {
                            mPrivateChatPresenter.deleteContact(personInfo.getUserId(), fragmentArgs.getString("from_user_id"));
                        } else {
                            onFailure();
                        }
                        dialogInterface.dismiss();

                    }

                    @Override
                    public void onNegative(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Stamps each message handed in with the sender's nickname, both ids and avatar URL from
        // the cached profile. If that cache is empty, the message goes out without these
        // attributes.
        PersonalInfo personInfo = Repository.getPersonInfo();
        // 设置当前用户的昵称、id 和头像
        if (personInfo != null) {
            message.setAttribute("userName", personInfo.getNickname());
            message.setAttribute("from_user_id", personInfo.getUserId());
            message.setAttribute("from_hx_user_id", HXUtils.getHXUserId(personInfo.getUserId()));
            message.setAttribute("userHeadImgUrl", personInfo.getHead_img());
        }
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {
        // Only an avatar other than the current user's opens a profile. The profile shown is
        // always the "from_user_id" argument, not the clicked username.
        if (!username.equals(HXUtils.getCurrentUserId())) {
            Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
            intent.putExtra("userId", fragmentArgs.getString("from_user_id"));
            startActivity(intent);
        }
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public Context getCon() {
        return getContext();
    }

    @Override
    public void showDeleteContactSuccess() {
        try {
            // The Hyphenate id comes from the "userId" argument. The conversation is deleted
            // together with its messages (second argument true), then the contact, then the screen
            // is left. A HyphenateException stops the sequence and shows a retry toast instead.
            String mHxUserId = fragmentArgs.getString("userId");
            // 删除此用户对应的会话
            EMClient.getInstance().chatManager().deleteConversation(mHxUserId, true);
            // 删除好友
            EMClient.getInstance().contactManager().deleteContact(mHxUserId);
            onBackPressed();

        } catch (HyphenateException e) {
            e.printStackTrace();
            ToastUtils.showShort(getContext(), "操作失败，请重试!");
        }


    }

    @Override
    public void onFailure() {
        // Uses the application context, because getContext() returns null once the fragment is
        // detached, and this callback can arrive after an asynchronous request.
        ToastUtils.showShort(BaseApplication.getContext(), "操作失败，请重试!");

    }

    /**
     * getCustomChatRowType and getCustomChatRow must classify every message the same way, so that
     * the type id and the row object agree.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Seven covers the row type values 0 through 6.
            return 7;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // 如果是属于简单用户信息，则显示用户的头像和昵称
            if (message.getType() == EMMessage.Type.TXT) {
                // 消息的类型
                if (HXUtils.isUserProfileTXTMessage(message)) {
                    // Profile messages are checked before plain text, so a text message carrying
                    // profile data never gets a plain text row.
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_USER_PROFILE_CALL :
                            MESSAGE_TYPE_SENT_USER_PROFILE_CALL;
                } else if (!message.getBooleanAttribute("em_is_big_expression", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TEXT :
                            MESSAGE_TYPE_SENT_TEXT;
                }
            }
            // 如果是图片
            if (message.getType() == EMMessage.Type.IMAGE) {
                // For example, a received image gives 3 and a sent image gives 4.
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE :
                        MESSAGE_TYPE_SENT_IMAGE;
            }
            // Reached for big-expression texts and for every message type other than text and
            // image.
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {
                if (HXUtils.isUserProfileTXTMessage(message)) {
                    return new DefaultUserProfile(getContext(), message, position, adapter);
                } else if (!message.getBooleanAttribute("em_is_big_expression", false)) {    // 简单的文本消息
                    return new ChatRowText(getContext(), message, position, adapter, fragmentArgs);
                }
            }
            if (message.getType() == EMMessage.Type.IMAGE) {
                return new ChatRowImage(getContext(), message, position, adapter,
                        fragmentArgs);
            }
            // Matches the 0 type above: these messages get no custom row.
            return null;
        }
    }
}
