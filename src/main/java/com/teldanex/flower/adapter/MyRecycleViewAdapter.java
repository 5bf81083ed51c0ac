/*
 * Feeds a RecyclerView with one banner header row followed by one card per Topic in mList.
 * onCreateViewHolder sets the static onBound flag right before constructing each ViewHolder. The
 * ViewHolder constructor reads that flag to choose between ButterKnife binding of the card views
 * and manual lookup of the banner views. onBindViewHolder maps adapter position p to list index p
 * - 1, fills the card, and sends clicks to the two callbacks given at construction.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.banner.MyBannerImageLoader;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.Topic;
import com.teldanex.flower.utils.ImageLoaderManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：RecyclerView适配器
 */
public class MyRecycleViewAdapter extends RecyclerView.Adapter<MyRecycleViewAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, so changes made to it from outside change what
     * the adapter reports and shows.
     */
    public List<Topic> mList = null;//数据类
    public Context context;

    /**
     * This flag is static and shared by every ViewHolder construction. When true, the constructor
     * binds card views with ButterKnife; when false, it looks up the banner views.
     * onCreateViewHolder writes it just before each construction.
     */
    private static boolean onBound = true;//黄油刀绑定的标记

    /**
     * 回调点击事件
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Both callbacks are invoked without a null check, so they must be non-null whenever a card
     * can be clicked; this one receives the Topic of the card whose comment arrow or bar was
     * clicked.
     */
    private OnCommentsClickListener onCommentsClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnCommentsClickListener {
        void OnCommentsClick(Topic topic);
    }

    /**
     * Position 0 doubles as the header's view type, because getItemViewType compares the position
     * itself against this constant.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private View mHeaderView;


    public MyRecycleViewAdapter(Context context, List<Topic> list, OnItemClickListener listener, OnCommentsClickListener onCommentsClickListener) {
        mList = list;
        this.context = context;
        this.onItemClickListener = listener;
        this.onCommentsClickListener = onCommentsClickListener;

    }


    /**
     * 获取数据个数
     *
     * @return 数据个数
     */
    @Override
    public int getItemCount() {
        // One extra row is counted for the banner header, so three topics give four rows; mList
        // must be non-null.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a card.
        if (position == TYPE_HEADER) {
            return TYPE_HEADER;
        }

        return TYPE_NORMAL;
    }

    /**
     * 创建View
     *
     * @param viewType 类型
     * @return ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layoutView = null;
        switch (viewType) {
            case TYPE_NORMAL:
                // This must be set before the new ViewHolder below, because its constructor reads
                // the flag to decide how to bind.
                onBound = true;
                layoutView = LayoutInflater.from(context).inflate(R.layout.item_recycleview, viewGroup, false);
                break;
            case TYPE_HEADER:
                onBound = false;
                layoutView = LayoutInflater.from(context).inflate(R.layout.header_banner, viewGroup, false);
                return new ViewHolder(layoutView);
        }

        return new ViewHolder(layoutView);
    }

    /**
     * Description:数据的绑定显示
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int positon) {
        if (getItemViewType(positon) == TYPE_HEADER) {
            showBanner(viewHolder);
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) viewHolder.ll_banner.getLayoutParams();
            // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; full span
            // stretches the banner across all of its columns.
            layoutParams.setFullSpan(true);
        } else {
            // This removes the header offset, so adapter position 1 is mList index 0. It is final
            // so the click listeners below capture the index for this bind.
            final int current = positon - 1;

            //通用图片加载配置
            ImageLoaderManager.displayImage(mList.get(current).getTopic_img() + "?imageView2/2/w/1242/h/691/interlace/0/q/30", viewHolder.ivTitle, ImageLoaderManager.getImageOptions());
            viewHolder.tvTitle.setText("#" + mList.get(current).getTitle() + "#");
            viewHolder.tvTitleScript.setText(mList.get(current).getDesc());
            viewHolder.tvBrowseNum.setText(mList.get(current).getView_num());
            viewHolder.tvCommentsNum.setText(mList.get(current).getComment_num());

            // The comment bar shows only when comment_num is neither empty nor "0". For example,
            // "0" or null hides it, while "5" shows it.
            if(!"0".equals(mList.get(current).getComment_num())&& !TextUtils.isEmpty(mList.get(current).getComment_num())){
                viewHolder.rlXiala.setVisibility(View.VISIBLE);
            }else{
                viewHolder.rlXiala.setVisibility(View.GONE);
            }
            // The listeners are replaced on every bind, so a recycled holder reports the Topic it
            // currently shows, not an earlier one.
            viewHolder.ivXiala.setOnClickListener(new NoDoubleClickListenerView() {
                //下拉评论
                @Override
                public void onNoDoubleClickView(View v) {
                    onCommentsClickListener.OnCommentsClick(mList.get(current));
                }
            });

            viewHolder.rlXiala.setOnClickListener(new NoDoubleClickListenerView() {
                //下拉评论
                @Override
                public void onNoDoubleClickView(View v) {
                    onCommentsClickListener.OnCommentsClick(mList.get(current));
                }
            });


            //处理点击事件：详情页
            viewHolder.getView().setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View view) {
                    // The callback receives the mList index, not the adapter position.
                    onItemClickListener.onItemClick(view, current);
                }
            });
        }
    }

    /**
     * This runs on every bind of the header row and rebuilds the image list and loader each time
     * before restarting the banner.
     */
    private void showBanner(ViewHolder viewHolder) {
        ArrayList<String> mImages = new ArrayList<String>();
        viewHolder.banner.setBannerStyle(4);
        viewHolder.banner.setImageLoader(new MyBannerImageLoader());
        viewHolder.banner.setImages(mImages);
        //设置轮播动画
        viewHolder.banner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播
        viewHolder.banner.isAutoPlay(true);
        //设置轮播图片间隔时间
        viewHolder.banner.setDelayTime(3000);
        viewHolder.banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        viewHolder.banner.start();
    }


    /**
     * Description：存储的数据holder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the row's root view; getView returns it so the whole card can take the detail
         * click.
         */
        private View view;
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_script)
        TextView tvTitleScript;
        @BindView(R.id.iv_browse)
        ImageView ivBrowse;
        @BindView(R.id.tv_browse_num)
        TextView tvBrowseNum;
        @BindView(R.id.iv_comments)
        ImageView ivComments;
        @BindView(R.id.tv_comments_num)
        TextView tvCommentsNum;
        @BindView(R.id.iv_xiala)
        ImageView ivXiala;
        @BindView(R.id.rl_xiala)
        RelativeLayout rlXiala;


        private LinearLayout ll_banner;
        private Banner banner;


        /**
         * @param view 视图
         */
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            //绑定黄油刀
            if (onBound) {
                // This fills the @BindView fields from the card layout, and each of those ids must
                // exist there or the binding fails.
                ButterKnife.bind(this, view);
            } else {
                ll_banner = ((LinearLayout) view.findViewById(R.id.ll_banner));
                banner = ((Banner) view.findViewById(R.id.banner));

            }
        }


        public View getView() {
            return view;
        }


    }
}
