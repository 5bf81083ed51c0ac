/*
 * Shows a topic's comments in a RecyclerView, one row per TopicComments entry. onBindViewHolder
 * copies each comment's author, text, time, counts, like state and images into the row, decides
 * from FLAG and the set Topic whether a manage button appears, and wires the row's click
 * listeners. Like and unlike taps go through OnPriseClickListener; when its callback reports
 * status 0, both the comment in mList and the row's views are updated, and a like also shows a +1
 * view that a delayed Handler message hides. Avatar taps ask TopicDetailPresenter for the author's
 * info and show it in a dialog, and manage taps go to TopicManageCallback with the comment and a
 * mode flag.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.listener.MyImageLoadingListener;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.AddPriseBackInfo;
import com.teldanex.flower.module.bean.OtherPersonlBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.Topic;
import com.teldanex.flower.module.bean.TopicComments;
import com.teldanex.flower.presenter.TopicDetailPresenter;
import com.teldanex.flower.utils.AnimationManager;
import com.teldanex.flower.utils.BitmapUtils;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.ImageLoaderManager;
import com.teldanex.flower.utils.SPUtils;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.view.activity.ImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

public class MyTopicDetailAdapter extends
        RecyclerView.Adapter<MyTopicDetailAdapter.CommentsViewHolder> {
    /**
     * The constructors store the caller's list as is; like counts and like flags are written back
     * into its entries.
     */
    public List<TopicComments> mList = null;
    private boolean isPrise = false;
    private int FLAG = 0;// 0 不显示管理按钮，1 可管理并查看个人信息
    private final static int TOPIC_MANAGE = 0;// 帖子管理
    private final static int COMMENT_MANAGE = 1;// 评论管理
    /**
     * One value for the whole adapter, rewritten in onBindViewHolder for each FLAG 1 row that
     * shows the manage button and read when that button is tapped.
     */
    private int manage_flag = TOPIC_MANAGE;// 0 代表帖子管理，1代表评论管理

    public Context context;// 上下文
    /**
     * Null until setTopic is called; while null, no row shows the manage button in FLAG 1 mode.
     */
    private Topic topic;// 帖子详情
    // 获取个人信息
    private OnGetPersonalInfoCallback onGetPersonalInfoCallback;
    private TopicDetailPresenter topicDetailPresenter;// 帖子详情
    private OnPriseClickListener onPriseClickListener;// 点赞点击监听回调
    private TopicManageCallback topicManageCallback;// 帖子或评论管理回调

    /**
     * Leaves topicDetailPresenter null, so this form fits callers that never reach the avatar tap
     * path, which only runs when flag is 1.
     */
    public MyTopicDetailAdapter(Context context, int flag,
                                List<TopicComments> mList,
                                TopicManageCallback topicManageCallback,OnPriseClickListener onPriseClickListener) {
        this.mList = mList;
        this.FLAG = flag;
        this.context = context;
        this.topicManageCallback = topicManageCallback;
        this.onPriseClickListener=onPriseClickListener;
    }

    /**
     * Use this form when flag is 1, since avatar taps then call topicDetailPresenter to fetch the
     * commenter's info.
     */
    public MyTopicDetailAdapter(Context context, int flag,
                                TopicDetailPresenter topicDetailPresenter, List<TopicComments> mList,
                                TopicManageCallback topicManageCallback, OnPriseClickListener onPriseClickListener) {
        this.mList = mList;
        this.FLAG = flag;
        this.context = context;
        this.topicDetailPresenter = topicDetailPresenter;
        this.topicManageCallback = topicManageCallback;
        this.onPriseClickListener = onPriseClickListener;
    }

    @Override
    public int getItemCount() {
        // mList must not be null; its size is the row count.
        return mList.size();
    }

    @Override
    public MyTopicDetailAdapter.CommentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycleview_comments, parent, false);
        MyTopicDetailAdapter.CommentsViewHolder vh = new MyTopicDetailAdapter.CommentsViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final CommentsViewHolder holder, final int position) {
        //设置评论者头像
        final String headUrl = mList.get(position).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30";
        // Clearing the drawable and tagging the view with this URL keep a recycled row from
        // showing or later receiving another comment's avatar.
        holder.ivCommentsUserImg.setImageDrawable(null);
        holder.ivCommentsUserImg.setTag(R.id.iv_comments_user_img, headUrl);
        ImageLoaderManager.loadImage(headUrl, new MyImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // The bitmap is drawn only if the tag still equals this URL; if the holder was
                // rebound to another comment before loading finished, the tag differs and the
                // image is dropped.
                if (loadedImage != null && headUrl.equals(holder.ivCommentsUserImg.getTag(R.id.iv_comments_user_img))) {
                    holder.ivCommentsUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(loadedImage));
                }
            }
        });
        //设置评论内容
        holder.tvCommentsScript.setText(mList.get(position).getReply_content());
        //设置评论时间
        holder.tvCommentsTime.setText(TimeUtils.getTimeStr(mList.get(position).getReply_time()));
        //设置评论数量
        holder.tvCommentsCommentsNum.setText(String.valueOf(mList.get(position).getCommentNum()));
        //设置点赞数量
        holder.tvCommentsPraiseNum.setText(String.valueOf(mList.get(position).getLikeNum()));
        //设置用户名字
        holder.tvCommentsUserName.setText(mList.get(position).getNickname());
        //设置用户学校
        holder.tvCommentsUserSchool.setText(mList.get(position).getSchool_name());

        // Only the last row shows the short line; with a one-item list, position 0 is also the
        // last, so both tests give the same result.
        if (mList.size() == 1 || position == mList.size() - 1) {// 只有一条评论或最有一条底部灰色横线
            holder.iv_short_line.setVisibility(View.VISIBLE);
        } else {
            holder.iv_short_line.setVisibility(View.INVISIBLE);
        }
        // Null or empty reply text hides the text view, so a comment with only images leaves no
        // blank text area.
        if (TextUtils.isEmpty(mList.get(position).getReply_content())) {// 回复内容为空
            holder.tvCommentsScript.setVisibility(View.GONE);
        } else {// 回复内容不为空
            holder.tvCommentsScript.setVisibility(View.VISIBLE);
        }
        // The literal is compared first, so a null flag counts as not pinned instead of throwing.
        if ("1".equals(mList.get(position).getIs_top())) {// 置顶评论
            holder.ivPlacetop.setVisibility(View.VISIBLE);
        } else {// 不是置顶评论
            holder.ivPlacetop.setVisibility(View.GONE);
        }
        if ("1".equals(mList.get(position).getIs_like())) {// 设置是否点赞 0为未点赞，1为已点赞
            holder.ivCommentsPraiseNum.setImageResource(R.drawable.lovered);
            holder.tvCommentsPraiseNum.setTextColor(context.getResources().getColor(R.color.color_ff6f25));
        } else {
            holder.ivCommentsPraiseNum.setImageResource(R.drawable.love_hui);
            holder.tvCommentsPraiseNum.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
        }
        // FLAG values other than 0 and 1 leave the manage button's visibility as the recycled row
        // last had it.
        if (FLAG == 0) {// 帖子详情页
            holder.rl_topic_manage.setVisibility(View.GONE);
        } else if (FLAG == 1) {// 我的帖子页
            // The logged-in user id, read through SPUtils under personInfo_userId with an empty
            // default, is checked against the topic owner first, so an owner who also wrote the
            // comment gets TOPIC_MANAGE.
            if (topic != null && (SPUtils.getString(context,
                    "personInfo_userId", "").equals(topic.getUserId()))) {// 如果登录的是当前帖中得用户
                manage_flag = TOPIC_MANAGE;
                holder.rl_topic_manage.setVisibility(View.VISIBLE);
            } else if (topic != null && SPUtils.getString(context, "personInfo_userId", "").equals(mList.get(position).getUserId())) {// 如果登录的是回帖人
                manage_flag = COMMENT_MANAGE;
                holder.rl_topic_manage.setVisibility(View.VISIBLE);
            } else {
                holder.rl_topic_manage.setVisibility(View.GONE);
            }
        }
        // A new grid adapter is built on every bind, and the grid's height is then set from its
        // children through BitmapUtils, passing 3.
        if (mList.get(position).getReply_img() != null && mList.get(position).getReply_img().size() != 0) {
            holder.gvCommentsImgs.setVisibility(View.VISIBLE);
            MyGirdViewAdapter myGirdViewAdapter = new MyGirdViewAdapter(mList.get(position).getReply_img());
            holder.gvCommentsImgs.setAdapter(myGirdViewAdapter);
            BitmapUtils.setListViewHeightBasedOnChildren(holder.gvCommentsImgs, 3);
            myGirdViewAdapter.notifyDataSetChanged();
        } else {
            holder.gvCommentsImgs.setVisibility(View.GONE);
        }
        // Listeners are re-set on every bind, so each one captures this row's holder and position.
        // A tap on a liked comment cancels the like; otherwise it likes.
        holder.ll_prise.setOnClickListener(new NoDoubleClickListenerView() {

            @Override
            public void onNoDoubleClickView(View view) {
                // The like state is read from mList at tap time, so it reflects any like or unlike
                // already written back by an earlier callback.
                if ("1".equals(mList.get(position).getIs_like())) {
                    canclePrise(mList.get(position).getReplyId(), holder, position);
                } else {
                    clickPrise(mList.get(position).getReplyId(), holder, position);
                }
            }
        });
        holder.ivCommentsUserImg.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                if (FLAG == 1) {// 只有在我的帖子页才能查看对方信息
                    // 查看个人信息
                    alertPersonalInfoDialog(position);
                }
            }
        });
        holder.rl_topic_manage.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                // Passes manage_flag as it stands at tap time, which is the value set by the most
                // recent bind of any row.
                topicManageCallback.manageTopic(holder.iv_topic_manage, mList.get(position), manage_flag);
            }
        });
        holder.gvCommentsImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                //转向查看图片界面
                Intent intent = new Intent(context, ImageBrowserActivity.class);
                // The cast requires the comment's image list to be an ArrayList; index is the
                // tapped grid cell, so the browser opens at that image.
                intent.putStringArrayListExtra("images", (ArrayList<String>) mList.get(position).getReply_img());
                intent.putExtra("index", index);
                context.startActivity(intent);

            }
        });
        // Setting listeners makes the text and the row root clickable, and the empty bodies make
        // those taps do nothing.
        holder.tvCommentsScript.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
            }
        });
        holder.getView().setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {

            }
        });
    }

    /**
     * Asks the listener to cancel the like; the row changes only if the callback reports status 0.
     * The model count drops by one and is_like becomes "0", while the shown count is parsed from
     * the TextView and decremented, so "5" becomes "4" and empty text becomes "0".
     */
    private void canclePrise(String replyId,final CommentsViewHolder holder,final int position) {
        onPriseClickListener.canclePrise(replyId, new OnCanclePriseCallback() {
            @Override
            public void showOnCanclePrise(SimpleBackInfo data) {
                if(data.getStatus()==0){
                    // Read before the row is changed, so the new value is computed from the count
                    // the row currently displays.
                    String s=holder.tvCommentsPraiseNum.getText().toString().trim();
                    //改变点赞图标
                    holder.ivCommentsPraiseNum.setImageResource(R.drawable.love_hui);
                    mList.get(position).setLikeNum(mList.get(position).getLikeNum()-1);
                    mList.get(position).setIs_like("0");
                    //改变字体颜色
                    holder.tvCommentsPraiseNum.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
                    if(!TextUtils.isEmpty(s)){
                    int i=Integer.valueOf(s);
                    i--;
                    String newStr=String.valueOf(i);
                    //设置帖子实时点赞数
                    holder.tvCommentsPraiseNum.setText(newStr);}else{
                        holder.tvCommentsPraiseNum.setText("0");
                    }
                }
            }
        });
    }
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the adapter; each message's obj must be the +1 TextView to hide and stop animating.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView tv_plus1 = (TextView) msg.obj;
            tv_plus1.setVisibility(View.GONE);
            AnimationManager.stopAnim(context, tv_plus1);
        }
    };
    /**
     * On status 0, the +1 view is shown with a scale animation and a message is queued to hide it
     * 500 ms later. The model count then rises by one, is_like becomes "1", and the shown count
     * goes from "5" to "6", or to "1" if the text was empty.
     */
    private void clickPrise(String replyId, final CommentsViewHolder holder, final int position) {
        onPriseClickListener.clickPrise(replyId, new OnClickPriseCallback() {
            @Override
            public void showOnClickPrise(AddPriseBackInfo data) {
                if(data.getStatus()==0){
                    //启动+1动画
                    holder.tv_plus1.setVisibility(View.VISIBLE);
                    AnimationManager.startScaleAnim(context, holder.tv_plus1);
                    holder.tvCommentsPraiseNum.setTextColor(context.getResources().getColor(R.color.color_ff6f25));
                    Message msg = new Message();
                    msg.obj = holder.tv_plus1;
                    handler.sendMessageDelayed(msg, 500);

                    String s=holder.tvCommentsPraiseNum.getText().toString().trim();
                    //改变点赞图标
                    holder.ivCommentsPraiseNum.setImageResource(R.drawable.lovered);
                    mList.get(position).setLikeNum(mList.get(position).getLikeNum()+1);
                    mList.get(position).setIs_like("1");
                    if(!TextUtils.isEmpty(s)){
                        int i=Integer.valueOf(s);
                        i++;
                        String newStr=String.valueOf(i);
                        //设置帖子实时点赞数
                        holder.tvCommentsPraiseNum.setText(newStr);
                    }else{
                        holder.tvCommentsPraiseNum.setText("1");
                    }
                }
            }
        });
    }

    /**
     * 获取对方的个人信息
     */
    private void alertPersonalInfoDialog(int position) {
        // Sends the commenter's user id and 0 to the presenter; the dialog is built only when the
        // presenter's callback delivers the data.
        topicDetailPresenter.getPersonalInfo(mList.get(position).getUserId(), 0, new OnGetPersonalInfoCallback() {
            @Override
            public void showPersonalInfo(OtherPersonlBackInfo data) {
                DialogManager dialogManager = new DialogManager(context);
                dialogManager.alertPersonalDialog(data);
            }
        });
    }


    /**
     * 获取帖子详情信息
     *
     * @return
     */
    public Topic getTopic() {
        return topic;
    }

    /**
     * 设置帖子详情，用于这判断登陆人是否是帖子的创建者，用于删除
     *
     * @param topic
     */
    public void setTopic(Topic topic) {
        // Call this before rows are bound, or rebind afterwards, so FLAG 1 rows can compare the
        // logged-in user with the topic owner.
        this.topic = topic;
    }

    /**
     * Receives the manage icon view, the tapped comment, and TOPIC_MANAGE (0) or COMMENT_MANAGE
     * (1).
     */
    public interface TopicManageCallback {
        void manageTopic(ImageView ivTopicManage, TopicComments comment,
                         int manageFlag);// 帖子管理回调
    }

    public interface OnGetPersonalInfoCallback {
        void showPersonalInfo(OtherPersonlBackInfo data);
    }
    /**
     * Implemented by the host to send like and unlike requests; a row updates only when the host
     * reports the result through the given callback.
     */
    public interface OnPriseClickListener {
        public void clickPrise(String replyId, OnClickPriseCallback onClickPriseCallback);
        public void canclePrise(String replyId,OnCanclePriseCallback onCanclePriseCallback);
    }
    public interface OnClickPriseCallback{
        public void showOnClickPrise(AddPriseBackInfo data);
    }
    public interface OnCanclePriseCallback{
        public void showOnCanclePrise(SimpleBackInfo data);
    }

    public static class CommentsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_placetop)
        ImageView ivPlacetop;
        @BindView(R.id.iv_comments_user_img)
        ImageView ivCommentsUserImg;
        @BindView(R.id.iv_short_line)
        ImageView iv_short_line;
        @BindView(R.id.tv_comments_user_name)
        TextView tvCommentsUserName;
        @BindView(R.id.tv_comments_user_school)
        TextView tvCommentsUserSchool;
        @BindView(R.id.tv_comments_script)
        TextView tvCommentsScript;
        @BindView(R.id.gv_comments_imgs)
        GridView gvCommentsImgs;
        @BindView(R.id.tv_comments_time)
        TextView tvCommentsTime;
        @BindView(R.id.tv_comments_praise_num)
        TextView tvCommentsPraiseNum;
        @BindView(R.id.iv_comments_praise_num)
        ImageView ivCommentsPraiseNum;
        @BindView(R.id.tv_comments_comments_num)
        TextView tvCommentsCommentsNum;

        public View getView() {
            return view;
        }

        @BindView(R.id.tv_plus1)
        TextView tv_plus1;
        private View view;
        @BindView(R.id.iv_comments_comments_num)
        ImageView ivCommentsCommentsNum;
        @BindView(R.id.iv_topic_manage)
        ImageView iv_topic_manage;// 帖子管理图标 作用位置在帖子详情页
        @BindView(R.id.ll_prise)
        LinearLayout ll_prise;
        @BindView(R.id.rl_topic_manage)
        RelativeLayout rl_topic_manage;

        public CommentsViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);

        }

    }
}
