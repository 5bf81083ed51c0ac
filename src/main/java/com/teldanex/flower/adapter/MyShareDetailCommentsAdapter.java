/*
 * Fills a list of comment rows, showing at most the first three comments, each with avatar,
 * optional headwear, nickname, time, text, like count and nested replies. getView recycles rows
 * through ViewHolder and rebinds every field and listener for the current position, because a
 * reused row may have shown another comment. Taps go out through
 * OnCommentAdapterViewClickListener: a row tap becomes onItemClick, the like area becomes
 * onLikeClick with a callback that updates the Comment and the row, and a tap on reply text
 * becomes onCommentsClick via getDynamicView and clickComments. Name and avatar taps open
 * PersonalInfoActivity directly. The shared Handler hides the +1 label half a second after a like
 * animation starts.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.teldanex.flower.custom.TextViewClickSpan.ClickCallback;
import com.teldanex.flower.module.bean.Comment;
import com.teldanex.flower.utils.AnimationManager;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import java.util.List;

public class MyShareDetailCommentsAdapter extends BaseAdapter {


    /**
     * Runs on the thread that built the adapter and receives the delayed messages posted by the
     * like callback. msg.obj must be the +1 TextView, which is hidden here and has its animation
     * stopped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView tv_plus1 = (TextView) msg.obj;
            tv_plus1.setVisibility(View.GONE);
            AnimationManager.stopAnim(context, tv_plus1);
        }
    };

    public Context context;

    /**
     * The adapter keeps this list as given and edits its Comment objects in place when a like
     * completes, so the caller's list sees those changes.
     */
    private List<Comment> commentList;
    private OnCommentAdapterViewClickListener onCommentAdapterViewClickListener;

    /**
     * Implemented by the host. Row taps, like taps and reply-text taps are forwarded here with the
     * position in the comment list and, for replies, the position in that comment's reply list.
     */
    public interface OnCommentAdapterViewClickListener {

        void onItemClick(String commentId, String nickName, int position);

        void onLikeClick(String commentId, OnCommentLikeClickCallback callback);

        void onCommentsClick(String commentId, String nickName, String commendedUserId, String from_id, int commentPosition, int replayPosition);
    }

    public MyShareDetailCommentsAdapter(Context context, List<Comment> commentList, OnCommentAdapterViewClickListener onCommentAdapterViewClickListener) {
        this.commentList = commentList;
        this.context = context;
        this.onCommentAdapterViewClickListener = onCommentAdapterViewClickListener;
    }

    /**
     * Caps the row count at three: 5 comments give 3 rows, 2 give 2, and an empty list gives 0.
     */
    public int getCount() {
        if (commentList.size() <= 3) {
            return commentList.size();
        }
        return 3;
    }

    /**
     * Returns the position itself, not the Comment, so any caller that needs the data must index
     * commentList.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when there is nothing to recycle. A recycled row reuses the holder
        // stored in its tag, which is why each view state below is set in both directions.
        if (convertView == null) {
            convertView = View.inflate(BaseApplication.getContext(), R.layout.item_sharedetail_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Records which Comment this holder shows now. The like callback compares against it to
        // tell whether the row was recycled before the callback ran.
        holder.boundComment = commentList.get(position);
        // The avatar URL gets a fixed image-processing query appended, and the loaded image is
        // cropped to a circle.
        Glide.with(context).load(commentList.get(position).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30").transform(new GlideCircleTransform(context)).into(holder.ivCommentsUserImg);
        // Empty or null headwear hides the overlay. It must be hidden explicitly, since a recycled
        // row may have shown one.
        if (TextUtils.isEmpty(commentList.get(position).getHeadwear())) {
            holder.ivCommentsUserWear.setVisibility(View.GONE);
        } else {
            holder.ivCommentsUserWear.setVisibility(View.VISIBLE);
            Glide.with(context).load(commentList.get(position).getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30").into(holder.ivCommentsUserWear);
        }
        String nickName = commentList.get(position).getNickname();
        if (TextUtils.isEmpty(nickName)) {
            nickName = context.getString(R.string.some_one);
        }
        holder.tvNickName.setText(nickName);
        holder.tvCommentsContent.setText(commentList.get(position).getReply_content());
        // reply_time must be a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise, including on null.
        holder.tvCommentsTime.setText(TimeUtils.getTimeStr(Long.valueOf(commentList.get(position).getReply_time())));

        holder.tvPrise.setText(commentList.get(position).getLikeNum());

        // Only "1" and "0" change the like icon and count color. Any other value leaves whatever
        // the row showed before.
        if ("1".equals(commentList.get(position).getIs_like())) {
            holder.ivPrise.setImageDrawable(context.getResources().getDrawable(R.drawable.dianzanicon_red));
            holder.tvPrise.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
        } else if ("0".equals(commentList.get(position).getIs_like())) {
            holder.ivPrise.setImageDrawable(context.getResources().getDrawable(R.drawable.dianzanicon_hui));
            holder.tvPrise.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
        }


        // Hides the divider under the last visible row: with 5 comments getCount is 3, so only
        // position 2 hides it. INVISIBLE keeps the divider's space in the layout.
        if (position == getCount() - 1) {
            holder.ivShortLine.setVisibility(View.INVISIBLE);
        } else {
            holder.ivShortLine.setVisibility(View.VISIBLE);
        }

        List<Comment.ReplyBean> replayList = commentList.get(position).getReply();
        //如果存在回复，动态加载回复
        if (replayList != null && replayList.size() > 0) {
            // Old reply views are removed before new ones are added, so a recycled row does not
            // keep another comment's replies. When there are no replies, the whole reply block is
            // hidden instead, which keeps any stale children out of sight.
            holder.llDynamic.removeAllViews();
            holder.rlReply3.setVisibility(View.VISIBLE);

            // Adds one line per reply, passing the top-level comment's reply_id and both positions
            // so that a tap can be traced back to its comment and reply.
            for (int i = 0; i < replayList.size(); i++) {
                LinearLayout linearLayout = getDynamicView(replayList, commentList.get(position).getReply_id(), position, i);
                holder.llDynamic.addView(linearLayout);
            }
        } else {
            holder.rlReply3.setVisibility(View.GONE);
        }
        // Listeners are set anew on every bind because they capture position. A login whose type
        // is 4 goes to visitorToLogin instead of reaching the host listener.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Repository.getLoginInfo().type == 4) {
                    new UIManager(context).visitorToLogin();
                } else {
                    onCommentAdapterViewClickListener.onItemClick(commentList.get(position).getReply_id(), commentList.get(position).getNickname(), position);
                }
            }
        });
        // Opens the commenter's profile, passing the comment's user_id as the userId extra.
        holder.ivCommentsUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                intent.putExtra("userId", commentList.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        // Captured so that the callback, which may run after this row is recycled, can still check
        // boundComment.
        final ViewHolder callbackHolder = holder;
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the comment at click time, and the callback keeps this same object even if
                // the row is later rebound to another comment.
                final Comment comment = commentList.get(position);
                onCommentAdapterViewClickListener.onLikeClick(comment.getReply_id(), new OnCommentLikeClickCallback() {
                    @Override
                    public void callback() {
                        // An empty or null likeNum counts as 0; otherwise it must parse as an int.
                        // For likeNum "7", both the model and the label become "8".
                        Integer number = 0;

                        if (!TextUtils.isEmpty(comment.getLikeNum())) {
                            number = Integer.valueOf(comment.getLikeNum());
                        }

                        // The model changes before the recycle check, so the new state survives
                        // the next bind even when the row now shows another comment.
                        comment.setIs_like("1");
                        comment.setLikeNum(String.valueOf(number + 1));
                        // The holder has been rebound to a different comment, so the views are
                        // left alone and only the model keeps the update.
                        if (callbackHolder.boundComment != comment) {
                            return;
                        }
                        // Shows the +1 label with a scale animation, then posts the label to the
                        // handler, which hides it after 500 ms.
                        callbackHolder.tvPlus1.setVisibility(View.VISIBLE);
                        AnimationManager.startScaleAnim(context, callbackHolder.tvPlus1);
                        Message msg = new Message();
                        msg.obj = callbackHolder.tvPlus1;
                        handler.sendMessageDelayed(msg, 500);
                        // The model is updated above as well as the views, so a later rebind still
                        // shows the liked state and new count.
                        callbackHolder.tvPrise.setText(String.valueOf(number + 1));
                        callbackHolder.ivPrise.setImageDrawable(context.getResources().getDrawable(R.drawable.dianzanicon_red));
                        callbackHolder.tvPrise.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Builds one reply line as a LinearLayout holding a single TextView. A reply whose pid is "0"
     * reads from_name:content. Any other pid reads from_name, the word 回复 (reply), to_name, a
     * colon and the content. Tapping a name opens that user's profile, and tapping the content
     * calls back to the host.
     */
    private LinearLayout getDynamicView(final List<Comment.ReplyBean> replayList, final String replyId/*1级回复id*/, final int commentPosition, final int replayPosition) {

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, PxdipUtils.dip2px(context, 2), 0, PxdipUtils.dip2px(context, 2));

        // Null names become empty strings so that the spans below get valid lengths.
        String from_name = replayList.get(replayPosition).getFrom_name() == null ? "" : replayList.get(replayPosition).getFrom_name() + "";
        String to_name = replayList.get(replayPosition).getTo_name() == null ? "" : replayList.get(replayPosition).getTo_name() + "";
        String comments = replayList.get(replayPosition).getReply_content();
        // user_id must be non-null, because it is dereferenced in the equals check below.
        final String user_id = replayList.get(replayPosition).getUser_id();
        final String to_user_id = replayList.get(replayPosition).getTo_user_id();

        String huifu = "回复";
        String maohao = ":";

        TextView textView = new TextView(context);

        // A reply addressed to its own author drops the reply word and the target name, so the
        // line reads as a plain from_name:content.
        if (user_id.equals(to_user_id)) {
            to_name = "";
            huifu = "";
        }
        // Final copy of the sender's name, which is passed to the host as nickName when the
        // content is tapped.
        final String name = from_name;
        if (!"0".equals(replayList.get(replayPosition).getPid())) {//回复有父节点
            SpannableString from_name_span = new SpannableString(from_name);
            SpannableString huifu_span = new SpannableString(huifu);
            SpannableString to_name_span = new SpannableString(to_name);
            SpannableString maohao_span = new SpannableString(maohao);
            SpannableString comments_span = new SpannableString(comments);

            from_name_span.setSpan(new TextViewClickSpan(new ClickCallback() {
                @Override
                public void onTextClick() {
                    clickName(user_id);
                }
            }), 0, from_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            to_name_span.setSpan(new TextViewClickSpan(new ClickCallback() {
                @Override
                public void onTextClick() {
                    clickName(to_user_id);
                }
            }), 0, to_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            comments_span.setSpan(new TextViewClickSpan(new ClickCallback() {
                @Override
                public void onTextClick() {
                    // Reports the top-level comment id, the sender's name and user_id, this
                    // reply's reply2_id, and both positions.
                    clickComments(replyId, name, replayList.get(replayPosition).getUser_id(), replayList.get(replayPosition).getReply2_id(), commentPosition, replayPosition);
                }
            }), 0, comments_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            from_name_span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, from_name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            huifu_span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, huifu.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            to_name_span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, to_name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            maohao_span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, maohao.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            comments_span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, comments.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.append(from_name_span);
            textView.append(huifu_span);
            textView.append(to_name_span);
            textView.append(maohao_span);
            textView.append(comments_span);
            // The appended spans are copied into a new SpannableString so that one
            // AbsoluteSizeSpan can set 13sp, converted to pixels, across the whole line.
            CharSequence text = textView.getText();
            SpannableString spannableString = new SpannableString(text);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(PxdipUtils.sp2px(context, 13));
            spannableString.setSpan(ass, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // LinkMovementMethod routes taps on the text to its click spans; without it, the names
            // and content would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {//回复无父节点
            // Top-level reply: same handling as above, but with no reply word and no target name.
            SpannableString from_name_span = new SpannableString(from_name);
            SpannableString maohao_span = new SpannableString(maohao);
            SpannableString comments_span = new SpannableString(comments);

            from_name_span.setSpan(new TextViewClickSpan(new ClickCallback() {
                @Override
                public void onTextClick() {
                    clickName(user_id);
                }
            }), 0, from_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            comments_span.setSpan(new TextViewClickSpan(new ClickCallback() {
                @Override
                public void onTextClick() {
                    clickComments(replyId, name, replayList.get(replayPosition).getUser_id(), replayList.get(replayPosition).getReply2_id(), commentPosition, replayPosition);
                }
            }), 0, comments_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            from_name_span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, from_name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            maohao_span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, maohao.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            comments_span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, comments.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.append(from_name_span);
            textView.append(maohao_span);
            textView.append(comments_span);
            CharSequence text = textView.getText();
            SpannableString spannableString = new SpannableString(text);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(PxdipUtils.sp2px(context, 13));
            spannableString.setSpan(ass, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }


        // Adds 3 px between lines with a multiplier of 1. The layout params put 2 dp above and
        // below each reply.
        textView.setLineSpacing(3, 1);
        linearLayout.addView(textView, linearParams);

        return linearLayout;
    }

    /**
     * Forwards unchanged to the host listener; the two ids are the top-level comment's reply_id
     * and the tapped reply's reply2_id.
     */
    private void clickComments(String replyId/*1级回复id*/, String nickName, String commendedUserId, String replyId2/*2级回复id*/, int commentPosition, int replayPosition) {
        onCommentAdapterViewClickListener.onCommentsClick(replyId, nickName, commendedUserId, replyId2, commentPosition, replayPosition);
    }

    /**
     * Empty or null ids are ignored, so tapping a name that has no user id does nothing.
     */
    private void clickName(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        }
    }

    /**
     * Holds one row's views, which ButterKnife.bind fills in the constructor, along with the row's
     * root view and the Comment the row currently shows.
     */
    class ViewHolder {

        private View view;
        Comment boundComment;

        public View getView() {
            return view;
        }

        @BindView(R.id.iv_comments_user_img)
        ImageView ivCommentsUserImg;
        @BindView(R.id.iv_comments_user_wear)
        ImageView ivCommentsUserWear;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_comments_content)
        TextView tvCommentsContent;
        @BindView(R.id.tv_comments_time)
        TextView tvCommentsTime;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.ll_like)
        LinearLayout ll_like;
        @BindView(R.id.rl_reply3)
        RelativeLayout rlReply3;
        @BindView(R.id.iv_short_line)
        ImageView ivShortLine;
        @BindView(R.id.tv_plus1)
        TextView tvPlus1;
        @BindView(R.id.ll_dynamic)
        LinearLayout llDynamic;

        ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passed with onLikeClick. Calling callback() marks the comment liked and adds one to its
     * count. If the row still shows that comment, it also updates and animates the row.
     */
    public interface OnCommentLikeClickCallback {

        void callback();
    }
}
