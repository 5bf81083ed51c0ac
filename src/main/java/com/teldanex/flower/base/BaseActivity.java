/*
 * Base activity that offers a lazily created Glide loader tied to the activity's lifecycle and a
 * one-line way to start another activity.
 */
package com.teldanex.flower.base;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 界面基类。子类自己在onCreate里setContentView并绑定控件，这里只提供图片加载和跳转。
 */
public class BaseActivity extends AppCompatActivity {

    private RequestManager mImageLoader;

    /**
     * 跟随本界面生命周期的Glide图片加载器
     */
    public synchronized RequestManager getImageLoader() {
        // Created on first use and then reused. The method is synchronized so two threads cannot
        // each create one.
        if (mImageLoader == null) {
            mImageLoader = Glide.with(this);
        }
        return mImageLoader;
    }

    /**
     * 跳转到指定界面
     */
    public void jumpToSpecialActivity(Context context, Class<?> clazz) {
        // The given context only builds the Intent; this activity is what starts it.
        startActivity(new Intent(context, clazz));
    }
}
