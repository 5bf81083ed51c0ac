package com.teldanex.flower.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.bingoogolapple.refreshlayout.R;

/**
 * Pull-to-refresh header and load-more footer for BGARefreshLayout. The header is BGA's normal
 * header layout: an arrow that turns with the pull, a spinner while refreshing, and a status
 * text. With isRefreshEnabled false there is no header, so the layout does not refresh on a pull
 * and only loads more.
 */
public class DefineBAGRefreshView extends BGARefreshViewHolder {

    private static final String PULL_DOWN_TEXT = "下拉刷新";
    private static final String RELEASE_TEXT = "释放立即刷新";
    private static final String REFRESHING_TEXT = "正在刷新...";

    private final boolean mIsRefreshEnabled;
    private TextView mHeaderStatusTv;
    private ImageView mHeaderArrowIv;
    private ImageView mHeaderChrysanthemumIv;
    private AnimationDrawable mHeaderChrysanthemumAd;

    /**
     * @param isLoadingMoreEnabled 是否显示上拉加载更多
     * @param isRefreshEnabled     是否可以下拉刷新
     */
    public DefineBAGRefreshView(Context context, boolean isLoadingMoreEnabled, boolean isRefreshEnabled) {
        super(context, isLoadingMoreEnabled);
        mIsRefreshEnabled = isRefreshEnabled;
    }

    @Override
    public View getRefreshHeaderView() {
        if (!mIsRefreshEnabled) {
            // BGARefreshLayout does not handle a pull when the header is null.
            return null;
        }
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header_normal, null);
            mHeaderStatusTv = (TextView) mRefreshHeaderView.findViewById(R.id.tv_normal_refresh_header_status);
            mHeaderArrowIv = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_arrow);
            mHeaderChrysanthemumIv = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_chrysanthemum);
            mHeaderChrysanthemumAd = (AnimationDrawable) mHeaderChrysanthemumIv.getDrawable();
            mHeaderStatusTv.setText(PULL_DOWN_TEXT);
        }
        return mRefreshHeaderView;
    }

    /**
     * Turns the arrow with the pull: pointing down at the start, up once a release would refresh.
     *
     * @param scale 下拉距离与刷新距离之比，0 到 1
     */
    @Override
    public void handleScale(float scale, int moveYDistance) {
        mHeaderArrowIv.setRotation(180 * Math.min(1f, scale));
    }

    @Override
    public void changeToIdle() {
        showArrow();
        mHeaderStatusTv.setText(PULL_DOWN_TEXT);
    }

    @Override
    public void changeToPullDown() {
        showArrow();
        mHeaderStatusTv.setText(PULL_DOWN_TEXT);
    }

    @Override
    public void changeToReleaseRefresh() {
        showArrow();
        mHeaderArrowIv.setRotation(180);
        mHeaderStatusTv.setText(RELEASE_TEXT);
    }

    @Override
    public void changeToRefreshing() {
        mHeaderStatusTv.setText(REFRESHING_TEXT);
        mHeaderArrowIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumIv.setVisibility(View.VISIBLE);
        mHeaderChrysanthemumAd.start();
    }

    @Override
    public void onEndRefreshing() {
        showArrow();
        mHeaderStatusTv.setText(PULL_DOWN_TEXT);
    }

    /**
     * Stops the spinner and shows the arrow pointing down again.
     */
    private void showArrow() {
        mHeaderChrysanthemumAd.stop();
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        mHeaderArrowIv.setRotation(0);
    }
}
