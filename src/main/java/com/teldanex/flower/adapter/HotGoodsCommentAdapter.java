/*
 * Feeds a list widget from a list of GoodsCommentInfo, one item_comment row per entry. getView
 * inflates a row only when no recycled view is passed and keeps its ViewHolder in the view's tag.
 * On every call it rebinds avatar, nickname, content and time from mList at that position. The
 * avatar is loaded as a circular bitmap, and tapping it opens PersonalInfoActivity for that
 * comment's user. mList is shared by reference with the caller, so getCount reflects changes made
 * to that list.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.teldanex.flower.R;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.GoodsCommentInfo;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import java.util.List;

public class HotGoodsCommentAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; a null list makes getCount throw.
     */
    public List<GoodsCommentInfo> mList = null;
    public Context context;

    public HotGoodsCommentAdapter(Context context, List<GoodsCommentInfo> infolist) {
        this.mList = infolist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. Otherwise the holder stored in its
        // tag is reused, so view lookups run once per row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 按照固定大小加载图片
        Glide.with(context).load(mList.get(position).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                .asBitmap().transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.ivCommentsUserImg);

        // Set again on each getView because recycled rows keep their old listener, which would
        // otherwise still point at the previous position.
        holder.ivCommentsUserImg.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                intent.putExtra("userId", mList.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        holder.tvNickName.setText(mList.get(position).getNickname());
        holder.tvCommentsContent.setText(mList.get(position).getContent());
        holder.tvCommentsTime.setText(TimeUtils.getTimeStr(Long.valueOf(mList.get(position).getGmt_time())));

        // The like icon, like count and reply row are hidden on every bind, so rows built from
        // item_comment never show them here.
        holder.ivPrise.setVisibility(View.GONE);
        holder.tvPrise.setVisibility(View.GONE);
        holder.rlReply3.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
