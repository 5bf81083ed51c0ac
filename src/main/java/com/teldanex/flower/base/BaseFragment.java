/*
 * Base fragment that records the attached context and the creation arguments in onAttach, then
 * inflates the layout id that each subclass supplies.
 */
package com.teldanex.flower.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：保存上下文和传入的参数，子类提供布局id。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * 创建时传入的参数（getArguments()）
     */
    protected Bundle mBundle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Null when the fragment was created without arguments.
        mBundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * 用于获取布局文件
     */
    protected abstract int getLayoutId();
}
