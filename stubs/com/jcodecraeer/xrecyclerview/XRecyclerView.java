// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView with a pull-to-refresh
// header, a load-more footer, extra header/foot views and LoadingListener callbacks.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    /** View types kept for the wrapper's own rows; the app adapter's types must stay above them. */
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 2;
    private static final int TYPE_FOOT_BASE = Integer.MIN_VALUE + 1002;
    private static final int TYPE_RESERVED_END = Integer.MIN_VALUE + 2002;

    // 下拉距离与头部露出高度之比
    private static final float DRAG_RATE = 2f;

    private final RefreshHeader refreshHeader;
    private final LoadMoreFooter loadMoreFooter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        loadMoreFooter = new LoadMoreFooter(context);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        footViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list shows a wrapper around the given adapter that adds the refresh header, the header
     * views, the foot views and the load-more footer around its rows.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.release();
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            refreshHeader.reset();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingData = false;
        }
        loadMoreFooter.show(enabled, loadingData);
    }

    /** Ends a refresh started by a pull: the header folds away. */
    public void refreshComplete() {
        refreshHeader.reset();
    }

    /** Ends a load-more: the footer goes back to its idle text and the next load can start. */
    public void loadMoreComplete() {
        // The library also has a no-more state that shows an end-of-list text and stops further
        // loads; this stub knows only the idle and loading states.
        loadingData = false;
        loadMoreFooter.show(loadingMoreEnabled, false);
    }

    /**
     * When the list comes to rest with the footer on screen, the next page is asked for once,
     * until loadMoreComplete().
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingData || refreshHeader.isRefreshing() || wrapAdapter == null
                || wrapAdapter.innerCount() == 0) {
            return;
        }
        if (lastVisiblePosition() >= wrapAdapter.getItemCount() - 1) {
            loadingData = true;
            loadMoreFooter.show(true, true);
            loadingListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        return last;
    }

    /**
     * A downward drag while the list is at its top opens the refresh header; releasing it past
     * its full height starts a refresh.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPull() && !canScrollVertically(-1)
                        && (dy > 0 || refreshHeader.getVisibleHeight() > 0)) {
                    refreshHeader.onMove(dy / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (canPull() && refreshHeader.getVisibleHeight() > 0 && refreshHeader.release()) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canPull() {
        return pullRefreshEnabled && loadingListener != null && !refreshHeader.isRefreshing()
                && !loadingData;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /** The header that grows while pulled and stays open while refreshing. */
    private class RefreshHeader extends TextView {
        private static final int STATE_NORMAL = 0;
        private static final int STATE_RELEASE = 1;
        private static final int STATE_REFRESHING = 2;

        private final int refreshHeight = dp(50);
        private int state = -1;

        /**
         * Unlike the library's refresh header, which shows an arrow, a progress indicator and the
         * last update time beside its status text, this stub's header is only a centred line of
         * text.
         */
        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        /**
         * Heights are set at once here, whereas the library's header animates its height back when
         * a pull is released or a refresh completes, so this stub snaps open and shut.
         */
        private void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        boolean isRefreshing() {
            return state == STATE_REFRESHING;
        }

        void onMove(float delta) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE : STATE_NORMAL);
        }

        /** Returns true when the release starts a refresh. */
        boolean release() {
            if (state == STATE_RELEASE) {
                setState(STATE_REFRESHING);
                setVisibleHeight(refreshHeight);
                return true;
            }
            setVisibleHeight(0);
            return false;
        }

        void reset() {
            setState(STATE_NORMAL);
            setVisibleHeight(0);
        }

        private void setState(int newState) {
            if (newState == state) {
                return;
            }
            state = newState;
            if (state == STATE_REFRESHING) {
                setText("正在刷新...");
            } else if (state == STATE_RELEASE) {
                setText("释放立即刷新");
            } else {
                setText("下拉刷新");
            }
        }
    }

    /** The last row: idle text while load-more is on, a loading text while a page is asked for. */
    private class LoadMoreFooter extends TextView {

        /**
         * The library's load-more footer pairs its text with a progress indicator; this stub's
         * footer is text alone.
         */
        LoadMoreFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            show(true, false);
        }

        void show(boolean enabled, boolean loading) {
            setVisibility(enabled ? VISIBLE : GONE);
            setText(loading ? "正在加载..." : "上拉加载更多");
        }
    }

    /** Holds one of the fixed views (header, foot, refresh header, footer) in its own box. */
    private static class FixedViewHolder extends ViewHolder {

        FixedViewHolder(Context context) {
            super(new FrameLayout(context));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void hold(View view) {
            FrameLayout box = (FrameLayout) itemView;
            if (view.getParent() == box) {
                return;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            box.removeAllViews();
            box.addView(view);
        }
    }

    /** Rows: refresh header, header views, the app adapter's rows, foot views, load-more footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
            }
        };

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        int headerCount() {
            return 1 + headerViews.size();
        }

        int innerCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + footViews.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            int index = position - headerCount();
            if (index < inner.getItemCount()) {
                return inner.getItemViewType(index);
            }
            index -= inner.getItemCount();
            if (index < footViews.size()) {
                return TYPE_FOOT_BASE + index;
            }
            return TYPE_LOAD_MORE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < TYPE_RESERVED_END) {
                return new FixedViewHolder(parent.getContext());
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof FixedViewHolder) {
                ((FixedViewHolder) holder).hold(fixedViewAt(position));
            } else {
                inner.onBindViewHolder(holder, position - headerCount());
            }
        }

        private View fixedViewAt(int position) {
            if (position == 0) {
                return refreshHeader;
            }
            if (position < headerCount()) {
                return headerViews.get(position - 1);
            }
            int index = position - headerCount() - inner.getItemCount();
            if (index < footViews.size()) {
                return footViews.get(index);
            }
            return loadMoreFooter;
        }
    }
}
