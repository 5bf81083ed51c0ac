/*
 * Backs an AdapterView list of comments: getView turns each Comment into a recycled row, drawing
 * avatar, headwear, name, time, text and like state, and builds one clickable line per nested
 * reply through getDynamicView. User actions are forwarded to the
 * OnCommentAdapterViewClickListener given at construction, except profile opens, which start
 * PersonalInfoActivity directly. For a like the listener is handed an OnCommentLikeClickCallback;
 * when it calls back, the adapter updates the Comment model and, if the row still shows that
 * comment, its count, icon and a short +1 animation that the handler hides 500 ms later.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.TextViewClickSpan;
import com.teldanex.flower.module.bean.Comment;
import com.teldanex.flower.utils.AnimationManager;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import java.util.List;

public class MyCommentsAdapter extends BaseAdapter {
    /**
     * Positions index straight into this list, held by reference, so it must not shrink while rows
     * or their click listeners still hold old positions.
     */
    private List<Comment> commentList;
    public Context context;
    /**
     * Receives row, like and reply clicks; it is called without a null check, so it must be
     * non-null.
     */
    private OnCommentAdapterViewClickListener onCommentAdapterViewClickListener;

    public MyCommentsAdapter(Context context, List<Comment> commentList, OnCommentAdapterViewClickListener onCommentAdapterViewClickListener) {
        this.commentList = commentList;
        this.context = context;
        this.onCommentAdapterViewClickListener = onCommentAdapterViewClickListener;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Comment; callers needing the data must read
        // commentList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated against the application context with no parent, so the list supplies layout
            // params when it adds the row.
            convertView = View.inflate(BaseApplication.getContext(), R.layout.item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Records which comment this row now shows; the like callback compares against it before
        // touching the views.
        holder.boundComment = commentList.get(position);
        // A fixed query string is appended to the avatar URL before Glide loads it through
        // GlideCircleTransform.
        Glide.with(context).load(commentList.get(position).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30").transform(new GlideCircleTransform(context)).into(holder.ivCommentsUserImg);
        // Null or empty headwear hides the overlay, so a recycled row does not keep the previous
        // user's headwear image.
        if (TextUtils.isEmpty(commentList.get(position).getHeadwear())) {
            holder.ivCommentsUserWear.setVisibility(View.GONE);
        } else {
            holder.ivCommentsUserWear.setVisibility(View.VISIBLE);
            Glide.with(context).load(commentList.get(position).getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30").into(holder.ivCommentsUserWear);
        }


        String nickname = commentList.get(position).getNickname();
        if (TextUtils.isEmpty(nickname)) {
            nickname = context.getString(R.string.some_one);
        }
        holder.tvNickName.setText(nickname);
        holder.tvCommentsContent.setText(commentList.get(position).getReply_content());
        // reply_time must be a decimal string: Long.valueOf throws NumberFormatException on
        // anything else, including null.
        holder.tvCommentsTime.setText(TimeUtils.getTimeStr(Long.valueOf(commentList.get(position).getReply_time())));
        // likeNum is a String, so it is shown as text rather than read as a resource id.
        holder.tvPrise.setText(commentList.get(position).getLikeNum());
        // Only "1" and "0" are handled; any other is_like value leaves the icon and color the
        // recycled row already had.
        if ("1".equals(commentList.get(position).getIs_like())) {
            holder.ivPrise.setImageDrawable(context.getResources().getDrawable(R.drawable.dianzanicon_red));
            holder.tvPrise.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
        } else if ("0".equals(commentList.get(position).getIs_like())) {
            holder.ivPrise.setImageDrawable(context.getResources().getDrawable(R.drawable.dianzanicon_hui));
            holder.tvPrise.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
        }
        // The short divider shows only on the final row; with 5 comments only position 4 gets it,
        // while the rest keep its space but hide it.
        if (commentList.size() == 1 || position == commentList.size() - 1) {
            holder.ivShortLine.setVisibility(View.VISIBLE);
        } else {
            holder.ivShortLine.setVisibility(View.INVISIBLE);
        }

        final List<Comment.ReplyBean> reply = commentList.get(position).getReply();
        // Old reply lines are removed only in this branch; when there are none the whole container
        // is hidden instead, so stale children never show.
        if (reply != null && reply.size() > 0) {
            holder.llDynamic.removeAllViews();
            holder.rlReply3.setVisibility(View.VISIBLE);
            // One line per reply, in list order; each receives the comment's reply id and both
            // positions for its click callback.
            for (int i = 0; i < reply.size(); i++) {
                LinearLayout view = getDynamicView(reply, commentList.get(position).getReply_id(), position, i);
                holder.llDynamic.addView(view);
            }
        } else {
            holder.rlReply3.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so their captured position matches the comment the
        // row currently shows.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login type of 4 goes to UIManager.visitorToLogin instead of reaching the
                // listener.
                if (Repository.getLoginInfo().type == 4) {
                    new UIManager(context).visitorToLogin();
                } else {
                    onCommentAdapterViewClickListener.onItemClick(commentList.get(position).getReply_id(), commentList.get(position).getNickname(), position);
                }
            }
        });
        holder.ivCommentsUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入个人主页
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                // PersonalInfoActivity receives the commenter's id under the "userId" extra.
                intent.putExtra("userId", commentList.get(position).getUser_id());
                context.startActivity(intent);
            }
        });


        //点赞
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is fetched when the tap happens and captured, so the callback
                // updates that object even if the row is rebound in the meantime.
                final Comment comment = commentList.get(position);
                // The listener decides whether and when to call back; nothing here changes until
                // it does.
                onCommentAdapterViewClickListener.onLikeClick(comment.getReply_id(), new OnCommentLikeClickCallback() {

                    @Override
                    public void callback() {
                        // A null or empty likeNum counts as 0, and a non-numeric one makes
                        // Integer.valueOf throw; for example "7" becomes "8" and is_like becomes
                        // "1".
                        Integer n = 0;
                        if (!TextUtils.isEmpty(comment.getLikeNum())) {
                            n = Integer.valueOf(comment.getLikeNum());
                        }
                        comment.setIs_like("1");
                        comment.setLikeNum(String.valueOf(n + 1));
                        // If the row was recycled for another comment while the listener worked,
                        // its views now belong to that comment and are left alone.
                        if (holder.boundComment != comment) {
                            return;
                        }

                        holder.tvPlus1.setVisibility(View.VISIBLE);//加1
                        //弹出动画
                        AnimationManager.startScaleAnim(context, holder.tvPlus1);

                        // The delayed message carries the +1 view; after 500 ms the handler hides
                        // it and stops its animation, one message per callback.
                        Message message = new Message();
                        message.obj = holder.tvPlus1;
                        handler.sendMessageDelayed(message, 500);

                        // The model is written above as well as the views so that rebinding this
                        // row keeps the liked state and new count.
                        holder.tvPrise.setText(String.valueOf(n + 1));
                        holder.ivPrise.setImageDrawable(context.getResources().getDrawable(R.drawable.dianzanicon_red));
                        holder.tvPrise.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Builds one reply line as a TextView inside a LinearLayout with 2 dp top and bottom margins.
     * Tapping a name opens that user's profile through clickName, tapping the content calls
     * clickComments, and the whole text is finally sized to 13 sp.
     */
    private LinearLayout getDynamicView(final List<Comment.ReplyBean> replayList, final String replyId, final int commentPosition, final int replayPosition) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, PxdipUtils.dip2px(context, 2), 0, PxdipUtils.dip2px(context, 2));
        String from_name;
        String to_name;
        String huifu;
        String maohao;
        // Null names become empty strings so the spans and lengths below work; an empty name
        // simply gives a zero-length span.
        if (replayList.get(replayPosition).getFrom_name() == null) {
            from_name = "";
        } else {
            from_name = replayList.get(replayPosition).getFrom_name();
        }

        if (replayList.get(replayPosition).getTo_name() == null) {
            to_name = "";
        } else {
            to_name = replayList.get(replayPosition).getTo_name();
        }

        // Final copy of the null-normalized sender name, for the content click callback.
        final String fromNameText = from_name;

        huifu = "回复";

        maohao = ":";
        // The content is wrapped in a SpannableString unchecked, so it must be non-null.
        String comments = replayList.get(replayPosition).getReply_content();

        final String user_id = replayList.get(replayPosition).getUser_id();

        final String to_user_id = replayList.get(replayPosition).getTo_user_id();

        TextView textView = new TextView(context);
        // user_id must be non-null here; a reply to oneself drops the target name and the
        // connecting word, so the long form renders as "A:content" like a top-level reply.
        if (user_id.equals(to_user_id)) {
            to_name = "";
            huifu = "";
        }
        //回复他人：显示“A 回复 B：内容”
        if (!"0".equals(replayList.get(replayPosition).getPid())) {
            SpannableString span_from_name = new SpannableString(from_name);
            SpannableString span_huifu = new SpannableString(huifu);
            SpannableString span_to_name = new SpannableString(to_name);
            SpannableString span_maohao = new SpannableString(maohao);
            SpannableString span_comments = new SpannableString(comments);

            span_from_name.setSpan(new TextViewClickSpan(new TextViewClickSpan.ClickCallback() {
                @Override
                public void onTextClick() {
                    clickName(user_id);
                }
            }), 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span_to_name.setSpan(new TextViewClickSpan(new TextViewClickSpan.ClickCallback() {
                @Override
                public void onTextClick() {
                    clickName(to_user_id);
                }
            }), 0, to_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span_comments.setSpan(new TextViewClickSpan(new TextViewClickSpan.ClickCallback() {
                @Override
                public void onTextClick() {
                    // The reply's reply2_id is what reaches the pid parameter of clickComments and
                    // onCommentsClick.
                    clickComments(replyId, fromNameText, replayList.get(replayPosition).getUser_id(), replayList.get(replayPosition).getReply2_id(), commentPosition, replayPosition);
                }
            }), 0, span_comments.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Names get one color, the connecting word, colon and content another; these color
            // spans share their ranges with the click spans set above.
            span_from_name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_huifu.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, huifu.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_to_name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, to_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_maohao.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, maohao.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_comments.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, comments.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(span_from_name);
            textView.append(span_huifu);
            textView.append(span_to_name);
            textView.append(span_maohao);
            textView.append(span_comments);
            // The appended pieces are read back as one text so a single size span can cover all of
            // it; sp2px turns 13 sp into the pixels AbsoluteSizeSpan expects.
            CharSequence assembledText = textView.getText();
            SpannableString sp = new SpannableString(assembledText);
            sp.setSpan(new AbsoluteSizeSpan(PxdipUtils.sp2px(context, 13)), 0, assembledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sp);
            // Lets touches on the text reach the click spans instead of being handled by the
            // TextView as plain text.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Same construction as above, without the target name and connecting word.
            SpannableString span_from_name = new SpannableString(from_name);
            SpannableString span_maohao = new SpannableString(maohao);
            SpannableString span_comments = new SpannableString(comments);
            span_from_name.setSpan(new TextViewClickSpan(new TextViewClickSpan.ClickCallback() {
                @Override
                public void onTextClick() {
                    clickName(user_id);
                }
            }), 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span_comments.setSpan(new TextViewClickSpan(new TextViewClickSpan.ClickCallback() {
                @Override
                public void onTextClick() {
                    clickComments(replyId, fromNameText, replayList.get(replayPosition).getUser_id(), replayList.get(replayPosition).getReply2_id(), commentPosition, replayPosition);
                }
            }), 0, span_comments.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span_from_name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_maohao.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, maohao.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_comments.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, comments.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(span_from_name);
            textView.append(span_maohao);
            textView.append(span_comments);
            CharSequence assembledText = textView.getText();
            SpannableString sp = new SpannableString(assembledText);
            sp.setSpan(new AbsoluteSizeSpan(PxdipUtils.sp2px(context, 13)), 0, assembledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sp);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Adds 3 px between lines with a multiplier of 1.
        textView.setLineSpacing(3, 1);
        linearLayout.addView(textView, layoutParams);
        return linearLayout;
    }


    private void clickComments(String replyId, String name, String userId, String pid, int commentPosition, int replyPosition) {
        // Passes its arguments straight to the listener's onCommentsClick.
        onCommentAdapterViewClickListener.onCommentsClick(replyId, name, userId, pid, commentPosition, replyPosition);
    }

    private void clickName(String user_id) {
        // Null or empty ids are ignored, so a name without a user id does nothing when tapped.
        if (!TextUtils.isEmpty((user_id))) {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            intent.putExtra("userId", user_id);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the row view for the row click listener, the comment last bound to the row, and the
     * subviews ButterKnife fills.
     */
    class ViewHolder {
        private View view;
        Comment boundComment;
        @BindView(R.id.iv_comments_user_img)
        ImageView ivCommentsUserImg;
        @BindView(R.id.iv_comments_user_wear)
        ImageView ivCommentsUserWear;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_comments_time)
        TextView tvCommentsTime;
        @BindView(R.id.tv_comments_content)
        TextView tvCommentsContent;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_plus1)
        TextView tvPlus1;
        @BindView(R.id.ll_dynamic)
        LinearLayout llDynamic;
        @BindView(R.id.ll_like)
        LinearLayout ll_like;
        @BindView(R.id.rl_reply3)
        RelativeLayout rlReply3;
        @BindView(R.id.iv_short_line)
        ImageView ivShortLine;

        public View getView() {
            return view;
        }

        ViewHolder(View view) {
            this.view = view;
            // Fills the @BindView fields at once; the binding fails if the layout lacks any of
            // those ids.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCommentAdapterViewClickListener {
        /**
         * commentId in onItemClick and onLikeClick receives the comment's reply_id.
         */
        void onItemClick(String commentId, String nickName, int commentPosition);

        /**
         * The host calls the callback once the like succeeds; it updates views, so it has to run
         * on the main thread.
         */
        void onLikeClick(String commentId, OnCommentLikeClickCallback onCommentLikeClickCallback);

        void onCommentsClick(String replyId, String name, String userId, String pid, int commentPosition, int replyPosition);
    }

    public interface OnCommentLikeClickCallback {
        void callback();
    }


    /**
     * Built without an explicit Looper, so it uses the looper of the thread constructing the
     * adapter; each message must carry the +1 TextView as obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView tv_plus1 = (TextView) msg.obj;
            // Hides the +1 label that the like callback made visible, before its animation is
            // stopped.
            tv_plus1.setVisibility(View.GONE);

            AnimationManager.stopAnim(context, tv_plus1);
        }
    };
}
