/*
 * Feeds a RecyclerView with share posts from a ShareBean list, inflating item_share for each row
 * and filling it in onBindViewHolder. Binding sizes the cover from the post's stored width and
 * height, loads the cover, avatar and optional headwear with Glide, and colours the like icon from
 * is_like. Row taps go to the OnItemClickListener, and avatar taps open PersonalInfoActivity with
 * the user id. Like taps go to the OnLikeClickListener, whose callback plays a +1 animation, asks
 * the handler to hide it, and updates the bean and the row in place.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.module.bean.ShareBean;
import com.teldanex.flower.utils.AnimationManager;
import com.teldanex.flower.utils.BitmapUtils;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import java.util.List;

public class MyNewestRecyclerViewAdapter extends RecyclerView.Adapter<MyNewestRecyclerViewAdapter.ViewHolder> {

    /**
     * The adapter reads this list directly and the like callback writes into its beans, so the
     * caller and the adapter share one mutable list.
     */
    public List<ShareBean> mList = null;
    public Context context;
    //是否是搜索 true是 ,false不是
    private boolean isSearch;
    private OnItemClickListener onItemClickListener;
    private OnLikeClickListener onLikeClickListener;


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View view;

        @BindView(R.id.iv_share_img)
        ImageView ivShareImg;
        @BindView(R.id.tv_share_title)
        TextView tvShareTitle;
        @BindView(R.id.tv_share_desc)
        TextView tvShareDesc;
        @BindView(R.id.iv_master_img)
        ImageView ivMasterImg;
        @BindView(R.id.iv_master_wear)
        ImageView ivMasterWear;
        @BindView(R.id.tv_master_name)
        TextView tvMasterName;
        @BindView(R.id.tv_prise_num)
        TextView tvPriseNum;
        @BindView(R.id.iv_prise_num)
        ImageView ivPriseNum;
        @BindView(R.id.tv_plus1)
        TextView tvPlus1;
        @BindView(R.id.ll_prise)
        LinearLayout ll_prise;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

        public View getView() {
            return view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives the share id of a tapped like button. The adapter changes nothing until the
     * implementation calls the given callback, which then marks the post liked and adds one to its
     * count.
     */
    public interface OnLikeClickListener {
        void onLikeClick(String shareId,OnLikeClickCallbaack callbaack);
    }
    public interface OnLikeClickCallbaack{
        void callback();
    }


    /**
     * Hides and stops the +1 label passed as msg.obj. Each like callback posts one message here
     * 500 ms after starting the scale animation. A Handler built with no arguments binds to the
     * creating thread's Looper, so the adapter must be constructed on a thread that has one,
     * normally the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView tv_plus1 = (TextView)msg.obj;
            tv_plus1.setVisibility(View.INVISIBLE);
            AnimationManager.stopAnim(context, tv_plus1);
        }
    };

    public MyNewestRecyclerViewAdapter(Context context, List<ShareBean> list, boolean isSearch, OnItemClickListener onItemClickListener, OnLikeClickListener onLikeClickListener) {
        this.mList = list;
        this.context = context;
        this.isSearch = isSearch;
        this.onItemClickListener = onItemClickListener;
        this.onLikeClickListener = onLikeClickListener;

    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so callers must pass a list, even an empty one.
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_share, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        //view高度
        double Pic_H = Double.valueOf(mList.get(position).getPic_w());
        double Pic_W = Double.valueOf(mList.get(position).getPic_h());
        // The cover height is the scaled width times scale, the ratio of the bean's pic_h value to
        // its pic_w value. With pic_w "600", pic_h "900" and a scaled width of 300, scale is 1.5
        // and the image is set to 300 by 450. Non-numeric strings make Double.valueOf throw.
        double scale = Pic_W/Pic_H;

        int scalepictureweights = BitmapUtils.getScaleWidth(context);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ivShareImg.getLayoutParams();
        params.width = scalepictureweights;
        params.height = (int)(scalepictureweights * scale);
        // The params are cast to LinearLayout's, so the row layout must keep the cover inside a
        // LinearLayout.
        viewHolder.ivShareImg.setLayoutParams(params);
        //设置占位图
        viewHolder.ivShareImg.setImageResource(R.drawable.zanweitu);

        //传递尺寸
        String ThumbnailImgSuffix = BitmapUtils.getScaleImgPath(Pic_H, Pic_W, scalepictureweights);
        // The placeholder set above stays until Glide delivers, so a recycled row does not keep
        // showing the previous post's cover. The suffix, built from the same dimensions and scaled
        // width, is appended to the picture URL.
        Glide.with(context).load(mList.get(position).getPic()+ThumbnailImgSuffix).into(viewHolder.ivShareImg);
        Glide.with(context).load(mList.get(position).getHead_img()+"?imageView2/2/w/300/h/300/interlace/0/q/30")
                .transform(new GlideCircleTransform(context))
                .into(viewHolder.ivMasterImg);

        // Headwear is optional: an empty value hides the overlay view, which also clears a
        // recycled row that showed one.
        if (TextUtils.isEmpty(mList.get(position).getHeadwear())) {

            viewHolder.ivMasterWear.setVisibility(View.GONE);

        } else {

            viewHolder.ivMasterWear.setVisibility(View.VISIBLE);

            Glide.with(context).load(mList.get(position).getHeadwear()+"?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .into(viewHolder.ivMasterWear);

        }

        //是否点过赞,红色是点过,灰色没点过
        if ("1".equals(mList.get(position).getIs_like())) {
            viewHolder.ivPriseNum.setImageResource(R.drawable.dianzanicon_red);
            viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
        } else {
            viewHolder.ivPriseNum.setImageResource(R.drawable.dianzanicon_hui);
            viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
        }


        // Every listener set here captures position at bind time and acts on that index until the
        // row is bound again.
        viewHolder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.onItemClick(viewHolder.getView(), position);

            }
        });

        viewHolder.ll_prise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClickListener.onLikeClick(mList.get(position).getShare_id(), new OnLikeClickCallbaack() {
                    @Override
                    public void callback() {
                        viewHolder.tvPlus1.setVisibility(View.VISIBLE);
                        AnimationManager.startScaleAnim(context, viewHolder.tvPlus1);
                        Message message = new Message();
                        message.obj = viewHolder.tvPlus1;
                        handler.sendMessageDelayed(message, 500l);
                        // An empty likeNum counts as zero, so "" becomes 1 and "12" becomes 13. A
                        // non-numeric value makes Integer.valueOf throw.
                        Integer likeNum = 0;
                        if(!TextUtils.isEmpty(mList.get(position).getLikeNum())){
                            likeNum = Integer.valueOf(mList.get(position).getLikeNum());
                        }
                         // The bean is updated as well as the views, so a later rebind of this row
                         // shows the liked state and the new count.
                         mList.get(position).setIs_like("1");
                        mList.get(position).setLikeNum(String.valueOf(likeNum+1));
                        viewHolder.tvPriseNum.setText(String.valueOf(likeNum+1));
                        viewHolder.ivPriseNum.setImageDrawable(context.getResources().getDrawable(R.drawable.dianzanicon_red));
                        viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                    }
                });

            }
        });


        viewHolder.ivMasterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, PersonalInfoActivity.class);
                intent.putExtra("userId", mList.get(position).getUser_id());
                context.startActivity(intent);

            }
        });


        if (TextUtils.isEmpty(mList.get(position).getNickname())) {

            viewHolder.tvMasterName.setText(context.getString(R.string.some_one));

        } else {

            viewHolder.tvMasterName.setText(mList.get(position).getNickname());

        }

        viewHolder.tvShareTitle.setText(mList.get(position).getTitle());

        viewHolder.tvShareDesc.setText(mList.get(position).getContent());

        // This runs last and shows the bean's stored count, which includes any like already added
        // by the callback above.
        viewHolder.tvPriseNum.setText(mList.get(position).getLikeNum());
    }

}
