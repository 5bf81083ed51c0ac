/*
 * Opens the address passed in the url extra in a WebView under a blank title. http and https links
 * stay inside the WebView, while other schemes are handed to whatever app can view them. The title
 * bar's back button and the hardware back key both step back through the page history first, and
 * leave the activity only when no history remains.
 */
package com.teldanex.flower.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;

public class NetHeartActivity extends BaseActivity {

    @BindView(R.id.wb_banner_to_net)
    WebView wbBannerToNet;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read once from the intent in initData and loaded by showWebView.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_heart);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        url = getIntent().getStringExtra("url");
        tvBack.setText("");
        tvTitle.setText("");
        showWebView();
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(wbBannerToNet.canGoBack()){
                    wbBannerToNet.goBack();
                }else {
                    finish();
                }
            }
        });
    }

    private void showWebView(){
        wbBannerToNet.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the exact http: and https: prefixes stay in the WebView; the check is
                // case-sensitive, so any other form falls to the else branch.
                if(url.startsWith("http:")||url.startsWith("https:") ) {
                    view.loadUrl(url);
                    return false;
                }else{
                    // 非 http(s) 链接交给系统处理
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    // The intent is limited to browsable handlers and stripped of any explicit
                    // component or selector, so it resolves only by action, data and category.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // If no app can handle the scheme, the link is dropped and the WebView stays
                    // on its page.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用，忽略
                    }
                }
                // true tells the WebView not to load the non-http link itself.
                return true;
            }
        });
        WebSettings webSettings = wbBannerToNet.getSettings();
        // Wide viewport together with overview mode lays the page out at its viewport width and
        // starts it zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 设置是否允许 JS 脚本。默认值是 false
        webSettings.setJavaScriptEnabled(true);
        // 设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        //本地DOM存储
        webSettings.setDomStorageEnabled(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许混合内容
        if(Build.VERSION.SDK_INT >= 21){
            // setMixedContentMode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置是否让 WebView 支持从网络加载图片
        webSettings.setBlockNetworkImage(false);
        wbBannerToNet.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, and back when there is no history, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && wbBannerToNet.canGoBack()) {// 表示按返回键
            wbBannerToNet.goBack(); // 后退
            return true;// 已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
