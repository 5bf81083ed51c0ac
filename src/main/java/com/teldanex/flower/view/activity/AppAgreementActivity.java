/*
 * Loads the registration agreement page into a WebView, with the app's version name added as a
 * query parameter, and keeps links and back presses inside that WebView. onCreate sets the layout,
 * binds the views, then initData fills the title bar and starts the page load.
 */
package com.teldanex.flower.view.activity;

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
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.utils.APPUtils;

/**
 * Shows the registration agreement in a WebView; opened from the register screen, back closes it.
 */
public class AppAgreementActivity extends BaseActivity {

    @BindView(R.id.wb_agreement)
    WebView wbAgreement;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_agreement);
        // Binding has to follow setContentView, since the views are looked up in the layout just
        // set, and initData needs them bound.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("用户协议");
        showWebView();
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
    }


    private void showWebView() {
        // Loading the link in this same view and returning true keeps navigation inside the
        // WebView instead of handing the URL to another app.
        wbAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }
        });
        WebSettings webSettings = wbAgreement.getSettings();
        // Wide viewport with overview mode scales the page down to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // No cache, so each opening fetches the page anew.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        wbAgreement.loadUrl("https://www.campus-app.example:88/templates/agreement/registerAgreement.html?APIVersion=" + APPUtils.getVersionName(BaseApplication.getContext()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is none does the default
        // handling finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && wbAgreement.canGoBack()) {

            wbAgreement.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
