/*
 * Shows a staggered grid of share cards, optionally topped by one full-width header view, and
 * turns taps into callbacks or screen launches. getItemCount and getItemViewType count the header
 * as adapter position 0. onCreateViewHolder sets the shared bindview flag, and the ViewHolder
 * constructor reads it to choose between ButterKnife binding and a header lookup; onBindViewHolder
 * shifts positions back by one into mList. A like tap goes to the caller's OnLikeClickListener,
 * which calls back to update the row's count, icon and colour and to show a short +1 animation
 * that handler hides after 500 ms.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

public class MyShareDetailShareAdapter extends RecyclerView.Adapter<MyShareDetailShareAdapter.ViewHolder> {
    /**
     * Rows backing the cards; on a confirmed like the adapter changes is_like and the like count
     * in these items in place.
     */
    public List<ShareBean> mList = null;
    public Context context; 
    private OnItemClickListener onItemClickListener;
    private OnLikeClickListener onLikeClickListener;
    private View headerView;
    private static final int HEADER = 0;
    private static final int NORMAL = 1;
    /**
     * Set by onCreateViewHolder just before it builds a holder and read by the ViewHolder
     * constructor; true binds the card views, false only looks up the header container.
     */
    private boolean bindview=true;
    /**
     * Runs on the looper of the thread that created the adapter; each message carries the +1
     * TextView to hide and stop animating.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView tv_plus1 = (TextView) msg.obj;
            tv_plus1.setVisibility(View.INVISIBLE);
            AnimationManager.stopAnim(context,tv_plus1);
        }
    };


    public MyShareDetailShareAdapter(Context context, List<ShareBean> list, OnItemClickListener onItemClickListener, OnLikeClickListener onLikeClickListener) {
        this.mList = list;
        this.context=context;
        this.onItemClickListener = onItemClickListener;
        this.onLikeClickListener = onLikeClickListener;
    }

    /**
     * Row counts and view types depend on this, so RecyclerView only sees the change once the
     * adapter is notified.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * The header takes one extra row, so five shares give six rows.
     */
    @Override
    public int getItemCount() {
        //列表行数
        return headerView == null ? mList.size() : mList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return HEADER;
        }
        return NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View mView;
        final ViewHolder holder;
        // The header reuses the single supplied view instead of inflating a layout.
        if (headerView!=null && viewType ==HEADER) {
            // This must be set before the ViewHolder is built, because its constructor reads it.
            bindview=false;
            mView=headerView;
            holder = new ViewHolder(mView);
        }else {
            bindview=true;
            mView = LayoutInflater.from(context).inflate(R.layout.item_share, viewGroup,false);
            holder = new ViewHolder(mView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
        if (headerView != null && getItemViewType(pos) ==HEADER){
            StaggeredGridLayoutManager.LayoutParams layoutParams=new StaggeredGridLayoutManager.LayoutParams(-1, -2);
            layoutParams.setFullSpan(true);//设置Header占满一行
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the header view must contain
            // ll_sharedetail_header, or this field is null.
            viewHolder.mLl_sharedetail_header.setLayoutParams(layoutParams);
        }else{
            // Converts the adapter position to a list index: with a header, row 3 is mList item 2.
            final int position = headerView != null ? pos-1 : pos;
            // pic_w and pic_h must be numeric strings; any other value throws here.
            double pic_w = Double.valueOf(mList.get(position).getPic_w());
            double pic_h = Double.valueOf(mList.get(position).getPic_h());
            double scale = pic_h/pic_w;//图片等比高宽比例
            int scaleWidth = BitmapUtils.getScaleWidth(context);
            //圖片
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.ivShareImg.getLayoutParams();
            layoutParams.width = scaleWidth;
            // The image keeps its aspect ratio: 600 by 900 gives a scale of 1.5, so a width of 300
            // gets a height of 450.
            layoutParams.height = (int) (scaleWidth*scale);
            viewHolder.ivShareImg.setLayoutParams(layoutParams);
            // The placeholder is set first so that a reused card does not show the previous row's
            // picture while the new one loads.
            viewHolder.ivShareImg.setImageResource(R.drawable.zanweitu);
            // A suffix built from the original size and the display width is appended to the
            // picture address.
            String scaleImgPath = BitmapUtils.getScaleImgPath(pic_w, pic_h, scaleWidth);
            Glide.with(context).load(mList.get(position).getPic()+scaleImgPath).into(viewHolder.ivShareImg);
            //圖標
            Glide.with(context)
                    .load(mList.get(position).getHead_img()+
                            "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .transform(new GlideCircleTransform(context))
                    .into(viewHolder.ivMasterImg);

            // Visibility is set in both branches because holders are reused for other shares.
            if (TextUtils.isEmpty(mList.get(position).getHeadwear())){
                viewHolder.ivMasterWear.setVisibility(View.GONE);
            }else {
                viewHolder.ivMasterWear.setVisibility(View.VISIBLE);
                Glide.with(context).load(mList.get(position).getHeadwear()+"?imageView2/2/w/300/h/300/interlace/0/q/30")
                        .into(viewHolder.ivMasterWear);
            }


            // An is_like of "1" shows the red icon; any other value, null included, shows the grey
            // one.
            if ("1".equals(mList.get(position).getIs_like())){
                //点过赞
                viewHolder.ivPriseNum.setImageResource(R.drawable.dianzanicon_red);
                viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
            }else {
                viewHolder.ivPriseNum.setImageResource(R.drawable.dianzanicon_hui);
                viewHolder.tvPriseNum.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
            }

            //設置點擊事件
            viewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(headerView != null && getItemViewType(pos) ==HEADER){
                        return;
                    }
                    onItemClickListener.onItemClick(viewHolder.getView(), position);
                }
            });
            viewHolder.ll_prise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter does not change the like itself; it waits for the listener to
                    // call callback, which then updates this row.
                    onLikeClickListener.onLikeClick(mList.get(position).getShare_id(),new OnLikeClickCallbaack() {
                        @Override
                        public void callback() {
                            // +1 动画
                            viewHolder.tvPlus1.setVisibility(View.VISIBLE);
                            AnimationManager.startScaleAnim(context, viewHolder.tvPlus1);
                            Message msg = new Message();
                            msg.obj = viewHolder.tvPlus1;
                            // Half a second later the handler hides the +1 text and stops its
                            // animation.
                            handler.sendMessageDelayed(msg, 500);

                            // An empty count is treated as zero, so "" becomes "1" and "12"
                            // becomes "13"; a non-numeric count throws.
                            Integer likeNum = 0 ;
                            if (!TextUtils.isEmpty(mList.get(position).getLikeNum())){
                                likeNum = Integer.valueOf(mList.get(position).getLikeNum());
                            }
                            // These values are written back into the item so that a later rebind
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
            //头像点击
            viewHolder.ivMasterImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the author's profile and passes user_id under the userId extra.
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId", mList.get(position).getUser_id());
                    context.startActivity(intent);
                }
            });

            // Falls back to the some_one string when the nickname is empty.
            if(TextUtils.isEmpty(mList.get(position).getNickname())){
                viewHolder.tvMasterName.setText(context.getString(R.string.some_one));
            }else{
                viewHolder.tvMasterName.setText(mList.get(position).getNickname());
            }
            viewHolder.tvShareTitle.setText(mList.get(position).getTitle());
            viewHolder.tvShareDesc.setText(mList.get(position).getContent());
            viewHolder.tvPriseNum.setText(mList.get(position).getLikeNum());
        }
    }


    /**
     * Serves both row kinds: card holders get every ButterKnife field, while the header holder
     * gets only mLl_sharedetail_header, so card fields must not be used on a header holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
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

        private View mLl_sharedetail_header;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // bindview matches the view type that onCreateViewHolder is building, since it is set
            // right before this constructor runs.
            if (bindview){
                ButterKnife.bind(this, itemView);
            }else{
                mLl_sharedetail_header = itemView.findViewById(R.id.ll_sharedetail_header);
            }
        }

        public View getView() {
            return view;
        }
    }

//---------------------item接口回调---------------------------------

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    public interface OnLikeClickListener{
        /**
         * The implementer must call onLikeClickCallbaack.callback on success for the card to
         * update; if it is never called the row stays unchanged.
         */
        void onLikeClick(String shareId, OnLikeClickCallbaack onLikeClickCallbaack);
    }

    public interface OnLikeClickCallbaack{
        void callback();
    }

}
