/*
 * XRecyclerView subclass whose public overrides only hand off to the library. Its private helpers
 * can add a header or footer inflated from the recyceview_header layout. Its nested scroll
 * listener pauses and resumes Glide image loading according to the scroll state.
 */
package com.teldanex.flower.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.utils.LogUtils;

public class MyXRecycleView extends XRecyclerView {

    public MyXRecycleView(Context context) {
        this(context, null);
    }

    public MyXRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyXRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initHeaderView(){
        // Inflating with the application context and a null parent means the root element's XML
        // layout parameters are not applied to the header.
        View headerView = View.inflate(BaseApplication.getContext(), R.layout.recyceview_header,
                null);
        addHeaderView(headerView);
    }

    private void initFooterView(){
        // The footer is inflated from the same header layout as initHeaderView.
        View headerView = View.inflate(BaseApplication.getContext(), R.layout.recyceview_header,
                null);
        addFootView(headerView);
    }

    public void setLayoutManager(LinearLayoutManager linearLayoutManager) {
        super.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setLoadingListener(LoadingListener loadingListener) {
        super.setLoadingListener(loadingListener);
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
    }

    @Override
    public void loadMoreComplete() {
        super.loadMoreComplete();
    }

    /**
     * Ties Glide loading to scrolling: idle always resumes requests, while dragging and flinging
     * pause them only when the matching constructor flag is true.
     */
    private class AutoLoadScrollListener extends OnScrollListener{

        private final boolean pauseOnScroll;
        private final boolean pauseOnFling;

        private RequestManager requestManager;

        public AutoLoadScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
            this.pauseOnScroll = pauseOnScroll;
            this.pauseOnFling = pauseOnFling;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case SCROLL_STATE_IDLE:
                    // Glide.with uses the outer view's context, so the pause and resume apply to
                    // that context's requests, not only this list's.
                    Glide.with(getContext()).resumeRequests();
                    LogUtils.i("恢复加载图片");
                    break;
                case SCROLL_STATE_DRAGGING:
                    if (pauseOnScroll) {
                        Glide.with(getContext()).pauseRequests();
                        LogUtils.i("暂停加载图片");
                    } else {
                        Glide.with(getContext()).resumeRequests();
                        LogUtils.i("恢复加载图片");
                    }
                    break;
                // Settling is the fling phase after the finger lifts, controlled by pauseOnFling.
                case SCROLL_STATE_SETTLING:
                    if (pauseOnFling) {
                        Glide.with(getContext()).pauseRequests();
                        LogUtils.i("暂停加载图片");
                    } else {
                        Glide.with(getContext()).resumeRequests();
                        LogUtils.i("恢复加载图片");
                    }
                    break;
            }
        }
    }
}
