/*
 * Lists Message items as rows of one layout, each with an avatar, optional headwear, name, text,
 * time and topic title. For p_type "7" the text area shows the sender's shortened name as a blue
 * clickable span, and the like icon and label appear; other types show the message content
 * instead. Row taps go to OnItemClickListener with the adapter position. Taps on the avatar or the
 * name span open PersonalInfoActivity for the message's user_id.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.custom.TextViewClickSpan;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.Message;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import java.util.List;

public class MyMessageListAdapter extends RecyclerView.Adapter<MyMessageListAdapter.MessageViewHolder> {

    private List<Message> list;
    private Context context;
    private OnItemClickListener listener;

    public MyMessageListAdapter(Context context, List<Message> list, OnItemClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // No header or footer, so adapter positions equal list indices.
        return list.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        MessageViewHolder vh = new MessageViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        // The avatar URL gets a fixed query suffix and is cropped by GlideCircleTransform.
        Glide.with(context)
                .load(list.get(position).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                .transform(new GlideCircleTransform(context)).into(holder.ivUserImg);
        // Visibility is set in both branches because recycled holders keep whatever the previous
        // row left.
        if (TextUtils.isEmpty(list.get(position).getHeadwear())) {
            holder.ivUserWear.setVisibility(View.GONE);
        } else {
            holder.ivUserWear.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(list.get(position).getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30").into(holder.ivUserWear);
        }
        String nickname = list.get(position).getNickname();
        // Empty or null nicknames fall back to the some_one string, which the type-7 span below
        // also uses.
        if (TextUtils.isEmpty(nickname)) {
            nickname = context.getString(R.string.some_one);
        }
        holder.tvNickName.setText(nickname);
        if ("7".equals(list.get(position).getP_type())) {
            String from_name;
            // Names longer than 8 characters are cut to 8 plus "...", e.g. "abcdefghij" becomes
            // "abcdefgh..."; the span covers the whole result, dots included.
            if (nickname.length() > 8) {
                from_name = nickname.substring(0, 8) + "...";
            } else {
                from_name = nickname;
            }
            SpannableString span_from_name = new SpannableString(from_name);
            span_from_name.setSpan(new TextViewClickSpan(new TextViewClickSpan.ClickCallback() {
                @Override
                public void onTextClick() {
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId", list.get(position).getUser_id());
                    context.startActivity(intent);
                }
            }), 0, from_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_from_name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, from_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Lets the TextView pass taps on the text to its spans.
            holder.tvComments.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tvComments.setText(span_from_name);
            // Both branches set these so a recycled holder does not keep the like marker from a
            // type-7 row.
            holder.ivLoved.setVisibility(View.VISIBLE);
            holder.tvLike.setVisibility(View.VISIBLE);
        } else {
            holder.tvComments.setText(list.get(position).getContent());
            holder.ivLoved.setVisibility(View.GONE);
            holder.tvLike.setVisibility(View.GONE);
        }
        // gmt_time must parse as a long; Long.valueOf throws otherwise.
        holder.tvCommentsTime.setText(TimeUtils.getTimeStr(Long.valueOf(list.get(position).getGmt_time())));
        holder.tvFromTopic.setText(list.get(position).getTitle());

        // The short line is visible only on the last row; with a single item that row is position
        // 0, which the second test already covers.
        if (list.size() == 1 || position == list.size() - 1) {//只有一个元素或者是最后一个元素
            holder.iv_short_line.setVisibility(View.VISIBLE);
        } else {
            holder.iv_short_line.setVisibility(View.INVISIBLE);
        }

        // Clicks use the position captured at bind time and go through NoDoubleClickListenerView's
        // onNoDoubleClickView.
        holder.view.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.ivUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same profile navigation as the name span, keyed by userId.
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                intent.putExtra("userId", list.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife binds all fields in the constructor; view keeps the root for the row click
     * listener.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_img)
        ImageView ivUserImg;
        @BindView(R.id.iv_user_wear)
        ImageView ivUserWear;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_comments_time)
        TextView tvCommentsTime;
        @BindView(R.id.tv_from)
        TextView tvFrom;
        @BindView(R.id.tv_from_topic)
        TextView tvFromTopic;
        @BindView(R.id.iv_loved)
        ImageView ivLoved;
        @BindView(R.id.iv_short_line)
        ImageView iv_short_line;
        private View view;

        MessageViewHolder(View v) {
            super(v);
            this.view = v;
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the clicked row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
