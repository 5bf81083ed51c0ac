/*
 * Drives the message tab: reply and banter entries with badge counts, plus a private chat list
 * that joins the server's chat records with local Hyphenate conversations. getData asks
 * MessagePresenter for data, and the presenter answers through showMessages, which rebuilds
 * mChatList and the counters. showChatList then redraws and pushes the combined unread total to
 * the host through OnFragmentInteractionListener. Refreshes come from the first view creation,
 * incoming Hyphenate messages, becoming visible and notifyResume. Deleting a contact runs in two
 * steps: the confirm dialog stores mDeletingUserId and asks the server, then
 * showDeleteContactSuccess removes the local conversation, contact and row, while onFailure drops
 * the pending id.
 */
package com.teldanex.flower.view.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.jauker.widget.BadgeView;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.AppMessagesBackInfo;
import com.teldanex.flower.module.bean.PersonalInfo;
import com.teldanex.flower.presenter.MessagePresenter;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IMessageView;
import com.teldanex.flower.view.activity.MessageCenterActivity;
import com.teldanex.flower.view.activity.PrivateChatActivity;
import com.teldanex.flower.view.activity.ReceivedLiaoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页：评论和通知入口、收到的撩入口，以及私信列表（服务器的讨论组 + 环信会话的未读数和最新消息）。
 * 未读总数 = 各会话环信未读 + 服务器未读的撩 + 未读回复，和FrameActivity底部角标的算法一致，每次变化都告诉宿主。
 */
public class MessageFragment extends Fragment implements IMessageView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_go)
    TextView mTvGo;
    @BindView(R.id.rl_message_reply)
    RelativeLayout mRlMessageReply;
    @BindView(R.id.bv_reply_count)
    BadgeView mBvReplyCount;
    @BindView(R.id.rl_received_liao)
    RelativeLayout mRlReceivedLiao;
    @BindView(R.id.bv_liao_count)
    BadgeView mBvLiaoCount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_chat)
    LinearLayout mLlNoChat;

    /**
     * Captured in onCreate and used for intents, toasts, dialogs and Glide.
     */
    private Context context;
    private View mView;
    /**
     * Set in onAttach and cleared in onDetach; showChatList checks it for null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Created in initData. Until then getData does nothing, so messages arriving before the first
     * view is built trigger no request.
     */
    private MessagePresenter mMessagePresenter;
    /**
     * 私信列表，和适配器共用同一个对象
     */
    private List<AppMessagesBackInfo.PrivateChat> mChatList;
    private ChatListAdapter mChatListAdapter;
    /**
     * 未读的评论回复数
     */
    private int mUnreadReplyCount;
    /**
     * 服务器记录的未读撩数（各讨论组unRead之和）
     */
    private int mUnreadBanterCount;
    /**
     * 正在删除的联系人的用户id，删除成功后据此清理会话和列表
     */
    private String mDeletingUserId;

    /**
     * 收到新的环信消息时重新获取列表（可能是新的联系人），刷新未读数和最新消息
     */
    private EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            getData();
        }
    };

    public MessageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to any other context throws
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Registered here and removed in onDestroy, so it lives across view recreation; the two
        // calls must stay paired.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 只在第一次创建时初始化，之后复用同一个视图
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_message, container, false);
            // Because mView is kept, binding happens once, and the bound fields keep pointing at
            // this same view on later calls.
            ButterKnife.bind(this, mView);
            initData();
            // Runs after initData because showMessages needs the presenter, list and adapter to
            // exist.
            getData();
        }
        return mView;
    }

    private void initData() {
        mMessagePresenter = new MessagePresenter(this);
        mChatList = new ArrayList<>();
        // 宿主传来的未读总数，先显示在标题上，拿到数据后再更新
        Bundle bundle = getArguments();
        // A missing bundle or missing key counts as zero and shows the plain title.
        showTitle(bundle == null ? 0 : bundle.getInt("unreadMsgCount", 0));

        // The adapter reads mChatList directly, so the list must be created before it.
        mChatListAdapter = new ChatListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mChatListAdapter);
        initListener();
    }

    private void initListener() {
        // 评论和通知：有新回复时直接打开评论页
        mRlMessageReply.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent(context, MessageCenterActivity.class);
                // True only when at least one reply is unread.
                intent.putExtra("mHasMesage", mUnreadReplyCount > 0);
                startActivity(intent);
            }
        });
        // 收到的撩
        mRlReceivedLiao.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent(context, ReceivedLiaoActivity.class);
                // The count travels as a String, not an int.
                intent.putExtra("unReadBanterCount", String.valueOf(mUnreadBanterCount));
                startActivity(intent);
            }
        });
        // 全标记已读
        mTvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                markAllAsRead();
            }
        });
    }

    /**
     * 获取私信列表和未读数
     */
    private void getData() {
        if (mMessagePresenter != null) {
            mMessagePresenter.getAppMessages("");
        }
    }

    /**
     * 宿主回到前台时刷新
     */
    public void notifyResume() {
        getData();
    }

    /**
     * 切换到消息页时刷新
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the tab becomes visible, not when it is hidden.
        if (!hidden) {
            getData();
        }
    }

    @Override
    public void showMessages(AppMessagesBackInfo appMessagesBackInfo) {
        AppMessagesBackInfo.AppMessages data = appMessagesBackInfo.getData();
        // A response without data is ignored, leaving the previous list and counts on screen.
        if (data == null) {
            return;
        }
        // The list and banter total are rebuilt from scratch on every response, so repeated
        // refreshes never add up twice.
        mChatList.clear();
        mUnreadBanterCount = 0;
        if (data.getChat() != null) {
            // Filled in place because the adapter reads this same list object.
            mChatList.addAll(data.getChat());
            for (AppMessagesBackInfo.PrivateChat chat : mChatList) {
                // Example: two chats with unRead "2" and "" give a banter total of 2.
                mUnreadBanterCount += getServerUnread(chat);
            }
        }
        mUnreadReplyCount = data.getReply() == null ? 0 : parseCount(data.getReply().getUnreadMsg());
        showChatList();
    }

    /**
     * 刷新列表、入口角标和标题，并把未读总数告诉宿主
     */
    private void showChatList() {
        // Rebinds every row, since any row's counts may have changed.
        mChatListAdapter.notifyDataSetChanged();
        mLlNoChat.setVisibility(mChatList.size() == 0 ? View.VISIBLE : View.GONE);
        mBvReplyCount.setBadgeCount(mUnreadReplyCount);
        mBvLiaoCount.setBadgeCount(mUnreadBanterCount);

        // Example: 1 unread reply, 2 unread banters and two conversations with 3 and 0 local
        // unread give a total of 6.
        int unreadCount = mUnreadReplyCount + mUnreadBanterCount;
        for (AppMessagesBackInfo.PrivateChat chat : mChatList) {
            // Users with no local conversation add nothing.
            EMConversation conversation = getConversation(chat);
            if (conversation != null) {
                unreadCount += conversation.getUnreadMsgCount();
            }
        }
        showTitle(unreadCount);
        if (mListener != null) {
            // The host hears every recomputed total, including zero.
            mListener.updateUnReadMessageCount(unreadCount);
        }
    }

    /**
     * Zero or a negative count shows the bare title.
     */
    private void showTitle(int unreadCount) {
        if (unreadCount > 0) {
            mTvTitle.setText("消息(" + unreadCount + ")");
        } else {
            mTvTitle.setText("消息");
        }
    }

    /**
     * 本地会话全部标记已读，服务器上的撩和评论回复也标记已读
     */
    private void markAllAsRead() {
        // The first pass only counts, so nothing is sent when there is nothing to mark.
        int unreadChatCount = 0;
        for (AppMessagesBackInfo.PrivateChat chat : mChatList) {
            EMConversation conversation = getConversation(chat);
            if (conversation != null) {
                unreadChatCount += conversation.getUnreadMsgCount();
            }
        }
        if (unreadChatCount + mUnreadBanterCount + mUnreadReplyCount == 0) {
            ToastUtils.showShort(context, "当前没有未读消息!");
            return;
        }
        // Marks each local conversation read and sends one server request per chat that still has
        // server unread.
        for (AppMessagesBackInfo.PrivateChat chat : mChatList) {
            EMConversation conversation = getConversation(chat);
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
            if (getServerUnread(chat) > 0) {
                mMessagePresenter.markBanterAsRead(chat.getUserInfo().getUuid());
            }
        }
        if (mUnreadReplyCount > 0) {
            mMessagePresenter.markAllReplyAsRead();
        }
        // The counters are zeroed at once without waiting for the requests; the next getData
        // replaces them with the server's values.
        mUnreadBanterCount = 0;
        mUnreadReplyCount = 0;
        // Local conversations now report 0, so the title and the host total drop to 0.
        showChatList();
        ToastUtils.showShort(context, "标记成功!");
    }

    /**
     * 打开和该用户的私聊，同时把会话和服务器上的讨论组标记为已读
     */
    private void openChat(int position) {
        // position must index mChatList as currently shown.
        AppMessagesBackInfo.PrivateChat chat = mChatList.get(position);
        String from_user_id = chat.getUserInfo().getUuid();
        // The chat id is derived from the server uuid with HXUtils, the same mapping
        // getConversation uses.
        String hxUserId = HXUtils.getHXUserId(from_user_id);
        EMConversation conversation = getConversation(chat);
        // Name and avatar prefer attributes on the last message received from this user and fall
        // back to the server profile.
        EMMessage profileMessage = getLastReceivedMessage(conversation);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        // Sent for every opened chat, unlike markAllAsRead, which only sends for chats with server
        // unread.
        mMessagePresenter.markBanterAsRead(from_user_id);

        Intent intent = new Intent(context, PrivateChatActivity.class);
        Bundle bundle = new Bundle();
        // from_user_id carries the server uuid and userId the derived chat id; both are passed.
        bundle.putString("from_user_id", from_user_id);
        bundle.putString("userId", hxUserId);
        bundle.putString("nickName", getNickname(chat, profileMessage));
        bundle.putString("headImg", getHeadImg(chat, profileMessage));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 长按删除联系人
     */
    private void alertDeleteContact(int position) {
        // The uuid is read when the dialog opens, so the callback does not depend on the position
        // later.
        final String userId = mChatList.get(position).getUserInfo().getUuid();
        new DialogManager(context).alertDeleteTopicDialog(true, "确定要删除该联系人吗？", "（删除以后，TA将不会再出现在消息列表）",
                "删除", "取消", new DialogManager.MessageDialogcCallback() {
                    @Override
                    public void onPositive(DialogInterface dialogInterface, int which) {
                        PersonalInfo personInfo = Repository.getPersonInfo();
                        // Only one deletion is tracked; confirming another before the reply
                        // arrives replaces the pending id.
                        mDeletingUserId = userId;
                        mMessagePresenter.deleteContact(personInfo.getUserId(), userId);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
    }

    @Override
    public void showDeleteContactSuccess() {
        // A success without a pending id does nothing.
        if (mDeletingUserId == null) {
            return;
        }
        String hxUserId = HXUtils.getHXUserId(mDeletingUserId);
        // Passing true to deleteConversation also removes the conversation's stored messages.
        try {
            // 删除此用户对应的会话和好友
            EMClient.getInstance().chatManager().deleteConversation(hxUserId, true);
            EMClient.getInstance().contactManager().deleteContact(hxUserId);
        } catch (HyphenateException e) {
            // A chat-side failure is only printed; the row is still removed below.
            e.printStackTrace();
        }
        for (int i = 0; i < mChatList.size(); i++) {
            AppMessagesBackInfo.PrivateChat chat = mChatList.get(i);
            // Removes the first matching row and subtracts its server unread, so the banter badge
            // stays right without a refetch.
            if (mDeletingUserId.equals(chat.getUserInfo().getUuid())) {
                mUnreadBanterCount -= getServerUnread(chat);
                mChatList.remove(i);
                break;
            }
        }
        // Cleared so a later success callback has nothing to act on.
        mDeletingUserId = null;
        showChatList();
        ToastUtils.showShort(context, "删除成功");
    }

    @Override
    public void onFailure() {
        // Any failure callback drops the pending deletion.
        mDeletingUserId = null;
        // Uses the application context rather than the fragment's.
        ToastUtils.showShort(BaseApplication.getContext(), "操作失败，请重试!");
    }

    @Override
    public Context getCon() {
        return context;
    }

    private EMConversation getConversation(AppMessagesBackInfo.PrivateChat chat) {
        String hxUserId = HXUtils.getHXUserId(chat.getUserInfo().getUuid());
        return EMClient.getInstance().chatManager().getConversation(hxUserId);
    }

    private int getServerUnread(AppMessagesBackInfo.PrivateChat chat) {
        // A chat without an unReadMsg object counts as 0.
        return chat.getUnReadMsg() == null ? 0 : parseCount(chat.getUnReadMsg().getUnRead());
    }

    private int parseCount(String count) {
        // Null or empty text is 0. Any other text must be a decimal integer, or Integer.valueOf
        // throws NumberFormatException.
        return TextUtils.isEmpty(count) ? 0 : Integer.valueOf(count);
    }

    /**
     * 对方发来的最后一条消息，可能带有对方最新的昵称和头像；没有则为null
     */
    private EMMessage getLastReceivedMessage(EMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        List<EMMessage> messages = conversation.getAllMessages();
        // Walks backwards so the newest received message wins.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) {
                return messages.get(i);
            }
        }
        return null;
    }

    private String getNickname(AppMessagesBackInfo.PrivateChat chat, EMMessage message) {
        String nickname = chat.getUserInfo().getNickname();
        // The message's userName attribute overrides the server nickname, which is also the
        // default when the attribute is absent.
        nickname = message == null ? nickname : message.getStringAttribute("userName", nickname);
        // An empty result falls back to the some_one string resource.
        return TextUtils.isEmpty(nickname) ? context.getString(R.string.some_one) : nickname;
    }

    private String getHeadImg(AppMessagesBackInfo.PrivateChat chat, EMMessage message) {
        String headImg = chat.getUserInfo().getHead_img();
        // There is no empty fallback here; the adapter shows a placeholder when this returns
        // empty.
        return message == null ? headImg : message.getStringAttribute("userHeadImgUrl", headImg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so later counts are not pushed to a detached host.
        mListener = null;
    }

    /**
     * 私信列表：对方头像、昵称、最后一条消息和时间、环信未读数
     */
    private class ChatListAdapter extends RecyclerView.Adapter<ChatViewHolder> {

        @Override
        public int getItemCount() {
            return mChatList.size();
        }

        @Override
        public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_chat, parent, false);
            return new ChatViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ChatViewHolder holder, int position) {
            AppMessagesBackInfo.PrivateChat chat = mChatList.get(position);
            EMConversation conversation = getConversation(chat);
            EMMessage profileMessage = getLastReceivedMessage(conversation);
            holder.tvChatName.setText(getNickname(chat, profileMessage));
            String headImg = getHeadImg(chat, profileMessage);
            if (TextUtils.isEmpty(headImg)) {
                holder.ivChatHead.setImageResource(R.drawable.zanweitu);
            } else {
                // Loads the avatar with a fixed query suffix, shows zanweitu while loading and
                // crops the image to a circle.
                Glide.with(context)
                        .load(headImg + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                        .placeholder(R.drawable.zanweitu)
                        .transform(new GlideCircleTransform(context)).into(holder.ivChatHead);
            }

            // A missing local conversation is treated as an empty history.
            List<EMMessage> messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
            if (messages.isEmpty()) {
                holder.tvChatContent.setText("还没有聊天，快去打个招呼吧");
                holder.tvChatTime.setText("");
            } else {
                EMMessage lastMessage = messages.get(messages.size() - 1);
                // Any message type other than IMAGE is read as a text body.
                if (lastMessage.getType() == EMMessage.Type.IMAGE) {
                    holder.tvChatContent.setText("[图片]");
                } else {
                    holder.tvChatContent.setText(((EMTextMessageBody) lastMessage.getBody()).getMessage());
                }
                // 环信的时间是毫秒
                holder.tvChatTime.setText(TimeUtils.getTimeStr(lastMessage.getMsgTime() / 1000));
            }
            // This badge shows local unread only; server unread is counted on the banter entry.
            holder.bvChatUnread.setBadgeCount(conversation == null ? 0 : conversation.getUnreadMsgCount());

            holder.itemView.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View v) {
                    // The layout position is read at click time, so a row that moved after binding
                    // still opens the right chat.
                    openChat(holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    alertDeleteContact(holder.getLayoutPosition());
                    // Returning true consumes the long press, so no click follows.
                    return true;
                }
            });
        }
    }

    /**
     * Finds each row's child views once, when the row is inflated.
     */
    static class ChatViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChatHead;
        TextView tvChatName;
        TextView tvChatContent;
        TextView tvChatTime;
        BadgeView bvChatUnread;

        ChatViewHolder(View v) {
            super(v);
            ivChatHead = (ImageView) v.findViewById(R.id.iv_chat_head);
            tvChatName = (TextView) v.findViewById(R.id.tv_chat_name);
            tvChatContent = (TextView) v.findViewById(R.id.tv_chat_content);
            tvChatTime = (TextView) v.findViewById(R.id.tv_chat_time);
            bvChatUnread = (BadgeView) v.findViewById(R.id.bv_chat_unread);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * 消息页算出的未读总数，宿主用来更新底部角标
         */
        void updateUnReadMessageCount(int count);
    }
}
