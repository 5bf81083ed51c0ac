/*
 * Customizes the EaseUI chat screen for one conversation. It installs its own input and emoji
 * menus, styles the inherited title bar and message list, adds the sender's profile to each
 * outgoing message, and supplies custom rows for text, profile-card and image messages. The
 * fragmentArgs bundle supplies nickName, from_user_id and to_user_id. While isFriend is false,
 * each sent text or big-expression message fires a SimpleChatPresenter replyBanter request.
 * showReplyBanterSuccess and onFailure set isFriend and toggle the menu's more button.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.teldanex.flower.R;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.ChatRowImage;
import com.teldanex.flower.custom.ChatRowText;
import com.teldanex.flower.custom.DefaultUserProfile;
import com.teldanex.flower.custom.MyChatEmotion;
import com.teldanex.flower.custom.MySimpleChatPrimaryMenu;
import com.teldanex.flower.module.bean.PersonalInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.SimpleChatPresenter;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ISimpleChatView;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

public class SimpleChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, ISimpleChatView {

    private static final int USER_PROFILE = 666;
    //是否是好友聊天
    private boolean isFriend = false;
    /**
     * Created in initView only when the view exists; showReplyBanterSuccess and onFailure both
     * call into it.
     */
    private MySimpleChatPrimaryMenu mMySimpleChatPrimaryMenu;
    private SimpleChatPresenter mSimpleChatPresenter;
    /**
     * Title text view from this layout; showReplyBanterSuccess checks it for null before writing.
     */
    private TextView mTv_chat_title;

    //message types
    //----->用户名片
    private static final int MESSAGE_TYPE_RECV_USER_PROFILE_CALL = 1;
    /**
     * Row type values 1 to 6 come in receive/send pairs; getCustomChatRowType returns one of them,
     * or 0 for messages left to the default rows.
     */
    private static final int MESSAGE_TYPE_SENT_USER_PROFILE_CALL = 2;
    //----->图片聊天
    private static int MESSAGE_TYPE_RECV_IMAGE = 3;
    private static int MESSAGE_TYPE_SENT_IMAGE = 4;
    //----->文字聊天
    private static int MESSAGE_TYPE_RECV_TEXT = 5;
    private static int MESSAGE_TYPE_SENT_TEXT = 6;

    public SimpleChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_simple_chat; initView looks up input_menu and tv_chat_title in it, so
        // the layout must contain those ids.
        return inflater.inflate(R.layout.fragment_simple_chat, container, false);
    }

    @Override
    protected void initView() {
        // When getView() is null, no custom menu, input menu or title view is set, and only
        // super.initView() runs.
        if (getView() != null) {
            mMySimpleChatPrimaryMenu = new MySimpleChatPrimaryMenu(getContext());
            // inputMenu is the inherited field; the custom primary and emoji menus are set on it
            // before super.initView() is called.
            inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
            inputMenu.setCustomPrimaryMenu(mMySimpleChatPrimaryMenu);
            inputMenu.setCustomEmojiconMenu(new MyChatEmotion(getContext()));
            mTv_chat_title = (TextView) getView().findViewById(R.id.tv_chat_title);
        }
        super.initView();
    }


    @Override
    protected void setUpView() {
        // The presenter and the helper listener are set before super.setUpView(), so both exist
        // while the base class runs its setup.
        mSimpleChatPresenter = new SimpleChatPresenter(this);
        setChatFragmentListener(this);
        // titleBar and messageList are styled only after this call; the title text comes from the
        // nickName argument.
        super.setUpView();
        //设置自定义标题栏的颜色
        titleBar.setTitle(fragmentArgs.getString("nickName"));
        titleBar.setTitleColor(getContext().getResources().getColor(R.color.color_tv_54));
        titleBar.setRightLayoutVisibility(View.GONE);
        //自定义标题栏返回按钮
        titleBar.setLeftImageResource(R.drawable.fanhuihei);
        // The back icon is 29dp square and the bar is 51dp high, converted to pixels by
        // PxdipUtils.
        titleBar.setLeftImgSize(PxdipUtils.dip2px(getContext(), 29.0f), PxdipUtils.dip2px(getContext(), 29.0f));
        //自定义标题栏的高度
        titleBar.setTitleBarHeight( PxdipUtils.dip2px(getContext(),51.0f));
        titleBar.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
        //设置消息列表的背景色
        messageList.setBackgroundColor(getContext().getResources().getColor(R.color.color_f0));
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Reads the locally stored profile; when it is null the message goes out without these
        // four attributes.
        PersonalInfo personInfo = Repository.getPersonInfo();
        if (personInfo != null) {
            message.setAttribute("userName", personInfo.getNickname());
            message.setAttribute("from_user_id", personInfo.getUserId());
            // The HX id is derived from the app user id through HXUtils.
            message.setAttribute("from_hx_user_id", HXUtils.getHXUserId(personInfo.getUserId()));
            message.setAttribute("userHeadImgUrl", personInfo.getHead_img());
        }
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {
        // Any avatar except the current HX user's own opens PersonalInfoActivity, and the userId
        // passed is always the from_user_id argument, not the clicked username.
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
    protected void sendTextMessage(String content) {
        // The base class sends the message first. While isFriend is false, every send is followed
        // by a replyBanter request, so repeated sends repeat the request until a success callback
        // arrives.
        super.sendTextMessage(content);
        if(!isFriend){
            mSimpleChatPresenter.replyBanter(fragmentArgs.getString("from_user_id"),fragmentArgs.getString("to_user_id"));
        }
    }

    @Override
    protected void sendBigExpressionMessage(String name, String identityCode) {
        // Same rule as sendTextMessage: send first, then request replyBanter while isFriend is
        // false.
        super.sendBigExpressionMessage(name, identityCode);
        if(!isFriend){
            mSimpleChatPresenter.replyBanter(fragmentArgs.getString("from_user_id"),fragmentArgs.getString("to_user_id"));
        }
    }

    @Override
    public void showReplyBanterSuccess(SimpleBackInfo data) {
        // Setting isFriend stops further replyBanter requests from both send methods.
        isFriend = true;
        //显示Menu的更多按钮
        mMySimpleChatPrimaryMenu.setBtMoreVisibility(View.VISIBLE);
        mMySimpleChatPrimaryMenu.setShowBtMore(true);
        //设置聊天头部的信息
        if(mTv_chat_title !=null){
            // Shows the nickName argument in the header line; this is skipped when the layout has
            // no tv_chat_title.
            mTv_chat_title.setText("已添加 "+fragmentArgs.getString("nickName")+" 为联系人");
        }
    }

    @Override
    public void onFailure() {
        // Returns to the non-friend state and hides the more button, so the next send issues
        // replyBanter again.
        isFriend = false;
        mMySimpleChatPrimaryMenu.setBtMoreVisibility(View.GONE);
        mMySimpleChatPrimaryMenu.setShowBtMore(false);
        ToastUtils.showShort(getContext(),"添加联系人失败，请重试!");
    }

    /**
     * 自定义消息提供者
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            //条目布局类型个数
            return 7;
        }

        /**
         * Checks run in this order. Profile-card text gives 1 when received and 2 when sent. Other
         * text without em_is_big_expression gives 5 or 6, and images give 3 or 4. Big-expression
         * text and every other message type fall through to 0; for example, a sent image returns
         * 4.
         */
        @Override
        public int getCustomChatRowType(EMMessage message) {
            //文字消息
            if (message.getType() == EMMessage.Type.TXT) {
                if (HXUtils.isUserProfileTXTMessage(message)) {
                    //用户名片消息  1,2
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_USER_PROFILE_CALL : MESSAGE_TYPE_SENT_USER_PROFILE_CALL;
                } else if (!message.getBooleanAttribute("em_is_big_expression", false)) {
                    //普通文字消息  5,6 ；大表情消息使用默认类型
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TEXT : MESSAGE_TYPE_SENT_TEXT;
                }
            }

            //图像消息  接收和发送
            if (message.getType() == EMMessage.Type.IMAGE) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
            }
            return 0;
        }

        /**
         * Mirrors the branches of getCustomChatRowType, so the two must change together. Profile
         * cards get DefaultUserProfile, plain text gets ChatRowText and images get ChatRowImage,
         * while the type-0 cases get null. One image row class serves both directions.
         */
        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            //文字消息
            if (message.getType() == EMMessage.Type.TXT) {
                if (HXUtils.isUserProfileTXTMessage(message)) {
                    //用户名片消息
                    return new DefaultUserProfile(getContext(), message, position, adapter);
                } else if (!message.getBooleanAttribute("em_is_big_expression", false)) {
                    //普通文字消息；大表情消息使用默认条目
                    return new ChatRowText(getContext(), message, position, adapter, fragmentArgs);
                }
            }

            //图像消息  接收和发送
            if (message.getType() == EMMessage.Type.IMAGE) {
                return new ChatRowImage(getContext(), message, position, adapter, fragmentArgs);
            }
            return null;
        }
    }

    @Override
    public Context getCon() {
        return getContext();
    }

}
