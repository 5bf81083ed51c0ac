/*
 * Shows each received greeting as a row with the sender's avatar and name, plus the last message
 * and unread count of the chat with that sender. The chat data is read from the Hyphenate client
 * each time a row is bound. The rows come from mList, which the caller owns, and clicks go back to
 * the caller through OnItemClickListener with the row's current position.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldanex.flower.R;
import com.teldanex.flower.custom.CircleImageView;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.BanterBackInfo;
import com.teldanex.flower.utils.HXUtils;

import java.util.List;

/**
 * One row per received greeting: the sender's avatar and name, the last message of the chat with
 * them, and how many of its messages are unread. The list is shared with the activity, which
 * refills it and notifies this adapter.
 */
public class MyReceivedLiaoAdapter extends RecyclerView.Adapter<MyReceivedLiaoAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list, kept by reference, so the rows reflect changes to it only after a notify
     * call.
     */
    private List<BanterBackInfo.Banter> mList;
    private OnItemClickListener listener;

    public MyReceivedLiaoAdapter(Context context, List<BanterBackInfo.Banter> list, OnItemClickListener listener) {
        this.context = context;
        this.mList = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the user-search row layout, and ViewHolder shows which of its views hold what.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BanterBackInfo.Banter banter = mList.get(position);
        Glide.with(context).load(banter.getHead_img()).into(holder.civHeadPhoto);
        String nickname = banter.getNickname();
        // A null or empty nickname falls back to a generic label from resources.
        if (TextUtils.isEmpty(nickname)) {
            nickname = context.getString(R.string.some_one);
        }
        holder.tvUsername.setText(nickname);

        // The greeting itself is a chat message from the sender, kept in the chat with them.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(HXUtils.getHXUserId(banter.getFrom_user_id()));
        List<EMMessage> messages = conversation == null ? null : conversation.getAllMessages();
        // When there is no conversation or it has no messages, the line is hidden, so a recycled
        // row never keeps an older row's text.
        if (messages == null || messages.isEmpty()) {
            holder.tvLastMessage.setVisibility(View.GONE);
        } else {
            holder.tvLastMessage.setVisibility(View.VISIBLE);
            // The last element of getAllMessages is taken as the latest message.
            holder.tvLastMessage.setText(describe(messages.get(messages.size() - 1)));
        }
        // For example, 3 unread messages show the badge as "3条未读", while 0 or a missing
        // conversation hides it.
        int unread = conversation == null ? 0 : conversation.getUnreadMsgCount();
        if (unread > 0) {
            holder.tvUnread.setVisibility(View.VISIBLE);
            holder.tvUnread.setText(unread + "条未读");
        } else {
            holder.tvUnread.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays right after rows move. It is RecyclerView.NO_POSITION (-1) while the row's
                // position is not known.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Text messages show their text; pictures show a label.
     */
    private String describe(EMMessage message) {
        // Any type other than TXT gets the picture label, not only images.
        if (message.getType() == EMMessage.Type.TXT) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "[图片]";
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the four views of one row so binding does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civHeadPhoto;
        TextView tvUsername;
        TextView tvLastMessage;
        TextView tvUnread;

        ViewHolder(View itemView) {
            super(itemView);
            civHeadPhoto = (CircleImageView) itemView.findViewById(R.id.civ_head_photo);
            tvUsername = (TextView) itemView.findViewById(R.id.tv_username);
            // The row layout is shared with user search, so tv_circle shows the last message here
            // and tv_attention_status shows the unread count.
            tvLastMessage = (TextView) itemView.findViewById(R.id.tv_circle);
            tvUnread = (TextView) itemView.findViewById(R.id.tv_attention_status);
        }
    }

    public interface OnItemClickListener {
        /**
         * Called on a click that NoDoubleClickListenerView lets through, with the clicked row view
         * and its adapter position.
         */
        void onItemClick(View view, int position);
    }
}
