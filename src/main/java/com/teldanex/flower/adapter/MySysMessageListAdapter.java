/*
 * Lists system messages, each with a round sender avatar, a formatted time, an optional picture
 * and text, and opens a target screen on tap. onBindViewHolder fills one row: type decides whether
 * the overlay shows, and url_type decides whether the text is highlighted and tappable. Taps go to
 * onClickText, which picks a share, goods or web screen from url_type and the related id. The list
 * is read by position at bind time and at tap time, so it has to stay in step with what the
 * adapter has been told.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.bean.SysMessage;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.activity.BannerToNetActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;

import java.util.List;

public class MySysMessageListAdapter extends RecyclerView.Adapter<MySysMessageListAdapter.MessageViewHolder>{
    private List<SysMessage> list;
    private Context context;

    public MySysMessageListAdapter(Context context, List<SysMessage> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sysmessage, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // A fixed resize query suffix is added to the avatar URL, and the image is cropped to a
        // circle.
        Glide.with(context)
                .load(list.get(position).getMoreyoung_img()+
                        "?imageView2/2/w/300/h/300/interlace/0/q/30")
                .transform(new GlideCircleTransform(context))
                .into(holder.mIvHeaderImg);

        // gmt_time must be a decimal string or Long.valueOf throws; TimeUtils turns the number
        // into display text.
        holder.mTvMessageTime.setText(TimeUtils.getTimeStr(Long.valueOf(list.get(position).getGmt_time())));
        if(null!=list.get(position).getImg()&&!TextUtils.isEmpty(list.get(position).getImg().getImageUrl())){
            Glide.with(context)
                    .load(list.get(position).getImg().getImageUrl())
                    .into(holder.mIvContentImg);

        } else {
            // Loading null clears the image, so a reused row does not keep the last message's
            // picture.
            Glide.with(context)
                    .load((String) null)
                    .into(holder.mIvContentImg);
        }

        // Type "5" tints the row and shows the ll_forbident overlay, and any other type hides it;
        // both branches set these because holders are reused.
        if ("5".equals(list.get(position).getType())) {
            holder.fl_forbident.setBackgroundColor(context.getResources().getColor(R.color.translucent));
            holder.ll_forbident.setVisibility(View.VISIBLE);
        }else{
            holder.fl_forbident.setBackgroundColor(context.getResources().getColor(R.color.alltranslucent));
            holder.ll_forbident.setVisibility(View.GONE);
        }

        // A url_type of "1" is plain text with no link; any other value colours the whole text and
        // makes the row tappable.
        if ("1".equals(list.get(position).getUrl_type())) {
            holder.mTvContent.setText(list.get(position).getContent());
        } else {
            String content = list.get(position).getContent();
            SpannableString span_content = new SpannableString(content);
            // The span runs from 0 to the full length, so every character takes the colour.
            span_content.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff4c83)),
                    0,
                    content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvContent.setText(span_content);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is used, so the tap reads whatever item sits
                // at that index when it is clicked.
                if(!"1".equals(list.get(position).getUrl_type())){
                    onClickText(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Static, so it holds no reference to the adapter; view keeps the row root for the click
     * listener.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message_time)
        TextView mTvMessageTime;
        @BindView(R.id.iv_header_img)
        ImageView mIvHeaderImg;
        @BindView(R.id.iv_content_img)
        ImageView mIvContentImg;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.fl_forbident)
        FrameLayout fl_forbident;
        @BindView(R.id.ll_forbident)
        LinearLayout ll_forbident;

        private View view;

        MessageViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A url_type that matches none of the branches below opens nothing.
     */
    private void onClickText(int posotion) {
        // 跳转到 类型  3商品详情页面 2分享详情页面 4网页
        String url_type = list.get(posotion).getUrl_type();
        String related_id = list.get(posotion).getRelated_id();
        if ("2".equals(url_type)) {
            Intent intent = new Intent(context, ShareDetailActivity.class);
            intent.putExtra("share_id", related_id);
            context.startActivity(intent);
        } else if ("3".equals(url_type)) {
            // A login info type of 4 goes through UIManager.visitorToLogin instead of opening
            // goods detail.
            if (Repository.getLoginInfo().type == 4) {
                new UIManager(context).visitorToLogin();
            } else {
                Intent intent = new Intent();
                intent.putExtra("good_uuid", related_id);
                intent.setClass(context, GoodsDetailActivity.class);
                context.startActivity(intent);
            }
        } else if ("4".equals(url_type)) {
            Intent intent = new Intent(context,BannerToNetActivity.class);
            // The web screen gets its address under url and its heading under title.
            intent.putExtra("url",list.get(posotion).getUrl());
            intent.putExtra("title",list.get(posotion).getWeb_title());
            context.startActivity(intent);
        }
    }


}
