/*
 * Supplies a RecyclerView with one item_comment row per GoodsCommentInfo, using the same row
 * layout as HotGoodsCommentAdapter. onCreateViewHolder inflates a row and lets the ViewHolder bind
 * its view fields. onBindViewHolder then fills avatar, nickname, content and time for the given
 * position and hides the like and reply parts. Unlike the list adapter, it sets no click listener
 * on the avatar.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.teldanex.flower.R;
import com.teldanex.flower.module.bean.GoodsCommentInfo;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.TimeUtils;

import java.util.List;

/**
 * 统一，都没有点赞数和楼中楼
 */
public class HotGoodsDetailCommentAdapter extends RecyclerView.Adapter<HotGoodsDetailCommentAdapter.ViewHolder> {
    /**
     * The caller's list itself; changes to it show only after the RecyclerView is notified.
     */
    private List<GoodsCommentInfo> commentList;
    public Context context;

    public HotGoodsDetailCommentAdapter(Context context, List<GoodsCommentInfo> comments) {
        this.context = context;
        this.commentList = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the row the parent's layout params
        // without adding it to the parent, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 按照固定大小加载图片
        Glide.with(context).load(commentList.get(position).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                .asBitmap().transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.ivCommentsUserImg);
        holder.tvNickName.setText(commentList.get(position).getNickname());
        holder.tvCommentsContent.setText(commentList.get(position).getContent());
        holder.tvCommentsTime.setText(TimeUtils.getTimeStr(Long.valueOf(commentList.get(position).getGmt_time())));
        // Hidden on every bind so no row, new or recycled, shows likes or the nested reply row.
        holder.ivPrise.setVisibility(View.GONE);
        holder.tvPrise.setVisibility(View.GONE);

        holder.rlReply3.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so the count tracks the shared list.
        return commentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_comments_user_img)
        ImageView ivCommentsUserImg;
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
        @BindView(R.id.rl_reply3)
        RelativeLayout rlReply3;
        @BindView(R.id.iv_short_line)
        ImageView ivShortLine;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        /**
         * Binding in the constructor means every annotated field, llContent included, is set
         * before onBindViewHolder first touches the holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
