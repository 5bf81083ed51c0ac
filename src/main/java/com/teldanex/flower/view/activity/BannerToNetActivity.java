/*
 * Shows a web page in an in-app WebView and lets the page's script call back into the app.
 * onCreate binds the views, then initData reads the "url" and "title" extras and showWebView loads
 * the page with the user id (or "visitor" for login type 4) and a timestamp appended as query
 * parameters. The object registered as "Android" does one of three things for the page: it opens
 * other screens, stores parsed share data in mWebViewInfo before calling the QQ, WeChat or Weibo
 * share helper, or asks the presenter to open a box. A successful box request shows a dialog and
 * reloads the page. Both the on-screen back area and the hardware back key walk the WebView
 * history before leaving the activity.
 */
package com.teldanex.flower.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.bean.H5BoxInfo;
import com.teldanex.flower.module.bean.OpenBoxBackInfo;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.module.bean.WebViewInfo;
import com.teldanex.flower.module.bean.WebViewShareInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.utils.UIManager;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * image点击跳转网页
 */

public class BannerToNetActivity extends BaseActivity implements IWeiboHandler.Response {
    /**
     * Page address from the "url" extra, loaded once in showWebView; the WebViewClient's url
     * parameter of the same name shadows it inside shouldOverrideUrlLoading.
     */
    private String url;
    @BindView(R.id.wb_banner_to_net)
    WebView wbBannerToNet;
    private static final String INJECTION_TOKEN = "**injection**";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Used only by openBox to send the open-box request.
     */
    private BasePresenter mBasePresenter;
    /**
     * Shows the red envelope or prize dialog after a box is opened.
     */
    private DialogManager mDialogManager;

    //QQ
    private Tencent mTencent;
    //WB
    private IWeiboShareAPI mWeiboShareAPI;
    //webView转H5的对象
    private WebViewShareInfo mWebViewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_to_net);
        // Must come before initData, which writes to tvBack, tvTitle and wbBannerToNet; unbound,
        // those fields would still be null.
        ButterKnife.bind(this);
        initData();
        //实例化QQ
        initQQ();
        //实例化WB
        initWebo();
    }

    /**
     * Reads the intent extras and sets up the title bar and the WebView; showWebView parses url,
     * so the "url" extra is expected to be present.
     */
    private void initData() {
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mDialogManager = new DialogManager(this);
        mBasePresenter = new BasePresenter();
        tvBack.setText("");
        tvTitle.setText(title);
        showWebView();
        // Same rule as onKeyDown: step back in the WebView history while there is one, otherwise
        // finish the activity.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wbBannerToNet.canGoBack()) {
                    wbBannerToNet.goBack();
                } else {
                    finish();
                }
            }
        });

    }

    private void showWebView() {
        // Keeps http and https links inside this WebView and hands every other scheme to the
        // system as ACTION_VIEW; returning true in both branches means the WebView never loads a
        // non-http scheme itself.
        wbBannerToNet.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //通过shouldOverrideUrlLoading方法来控制点击请求的url
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Loading it here and returning true keeps navigation in this WebView rather
                    // than handing it to an outside browser.
                    view.loadUrl(url);
                    return true;
                }
                /** 跳转至第三方应用 **/
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no installed app handles the scheme, the exception is only logged and the
                // page stays where it was.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        WebSettings settings = wbBannerToNet.getSettings();
        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setSupportZoom(true); // 支持缩放
        settings.setDomStorageEnabled(true);
        // Every load goes to the network; along with the "_" timestamp parameter this stops an
        // older copy of the page from being shown.
        settings.setCacheMode(settings.LOAD_NO_CACHE);
        // Mixed content mode exists only from API 21; it lets an https page load http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        // Login type 4 is treated as a visitor here and in JumpToGoodsDetail, so the page receives
        // the literal "visitor" instead of a user id.
        String id = Repository.getPersonInfo().getUserId();
        if (Repository.getLoginInfo().type == 4) {
            id = "visitor";
        }
        wbBannerToNet.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("userId", id).appendQueryParameter("_", String.valueOf(System.currentTimeMillis())).build().toString());
        //添加js
        wbBannerToNet.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void jumpUser(String str) {
                // Parses the page's JSON into WebViewInfo and opens PersonalInfoActivity for its
                // userId.
                Gson gson = new Gson();
                WebViewInfo webViewInfo = gson.fromJson(str, WebViewInfo.class);
                Intent intent = new Intent(BannerToNetActivity.this, PersonalInfoActivity.class);
                intent.putExtra("userId", webViewInfo.getUserId());
                startActivity(intent);
            }

            // Each of the four share entry points overwrites mWebViewInfo before calling its
            // helper, because qqShare, wechatShare and weiboShare read that field instead of
            // taking a parameter.
            @JavascriptInterface
            public void ShareWebToQQ(String str) {
                Gson gson = new Gson();
                mWebViewInfo = gson.fromJson(str, WebViewShareInfo.class);
                qqShare();
            }

            @JavascriptInterface
            public void ShareWebToWXFriend(String str) {
                Gson gson = new Gson();
                mWebViewInfo = gson.fromJson(str, WebViewShareInfo.class);
                // Flag 0 selects the WeChat chat scene in wechatShare.
                wechatShare(0);
            }

            @JavascriptInterface
            public void ShareWebToWXCircle(String str) {
                Gson gson = new Gson();
                mWebViewInfo = gson.fromJson(str, WebViewShareInfo.class);
                // Flag 1 selects the WeChat timeline scene in wechatShare.
                wechatShare(1);
            }

            @JavascriptInterface
            public void ShareWebToWeibo(String str) {
                Gson gson = new Gson();
                mWebViewInfo = gson.fromJson(str, WebViewShareInfo.class);
                weiboShare();
            }

            @JavascriptInterface
            public void ReleaseShare(String str) {
                // Expects JSON with an int "type" and a string "jump_url"; if either is missing, a
                // JSONException is logged and no screen opens.
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    int type = jsonObject.getInt("type");
                    String jump_url = jsonObject.getString("jump_url");

                    Intent intent = new Intent(BannerToNetActivity.this, SharePublishActivity.class);
                    Bundle bundle = new Bundle();
                    PublishInfo publishInfo = new PublishInfo();
                    publishInfo.setActivity_type(type);
                    // The publish screen gets a PublishInfo whose activity type comes from the
                    // page and whose share type is fixed at 1, marked as a new post rather than an
                    // edit.
                    publishInfo.setShare_type(1);
                    bundle.putSerializable("publish_info", publishInfo);
                    bundle.putBoolean("is_edit", false);
                    bundle.putString("jump_url", jump_url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Closing this page means going back from the publish screen does not return
                    // here.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //跳转到商品详情
            @JavascriptInterface
            public void JumpToGoodsDetail(String str) {
                try {
                    // The goods id is passed to GoodsDetailActivity under the key "good_uuid";
                    // visitors get the login prompt instead.
                    JSONObject jsonObject = new JSONObject(str);
                    String goods_id = jsonObject.getString("goods_id");
                    if (Repository.getLoginInfo().type == 4) {
                        //桥接方法在WebView的桥线程上调用，对话框要回到主线程弹出
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new UIManager(BannerToNetActivity.this).visitorToLogin();
                            }
                        });
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("good_uuid", goods_id);
                        intent.setClass(BannerToNetActivity.this, GoodsDetailActivity.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //跳转到爆料详情
            @JavascriptInterface
            public void JumpToShareDetail(String str) {
                try {
                    // A missing "share_id" key throws JSONException, which is logged, and the
                    // detail screen is not opened.
                    JSONObject jsonObject = new JSONObject(str);
                    String share_id = jsonObject.getString("share_id");
                    Intent intent = new Intent(BannerToNetActivity.this, ShareDetailActivity.class);
                    intent.putExtra("share_id", share_id);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //H5回调开箱
            @JavascriptInterface
            public void ActivityOpenBox(String str) {
                Gson gson = new Gson();
                // Only the box id is taken from the page JSON; openBox decides whether it is
                // usable.
                H5BoxInfo h5BoxInfo = gson.fromJson(str, H5BoxInfo.class);
                String boxId = h5BoxInfo.getBoxId();
                openBox(boxId);
            }

            @JavascriptInterface
            public void ActivityEditAddress() {
                // Takes no data from the page; it only opens the address editor.
                Intent intent = new Intent(BannerToNetActivity.this, AddPrizeAddressActivity.class);
                startActivity(intent);
            }
        }, "Android");

    }

    /**
     * Skips null, empty and "0" ids; a non-numeric id such as "abc" makes Integer.valueOf throw
     * NumberFormatException before any request is sent.
     */
    private void openBox(String boxId) {
        if (!TextUtils.isEmpty(boxId) && !"0".equals(boxId)) {
            mBasePresenter.openBox(this, Integer.valueOf(boxId), new IResponseCallback<OpenBoxBackInfo>() {
                @Override
                public void onSuccess(OpenBoxBackInfo data) {
                    // Box type "4" gets the red envelope dialog and any other type the prize
                    // dialog; when data or its box is null no dialog is shown, but the page is
                    // still reloaded.
                    if (data != null && data.getBox() != null) {
                        if ("4".equals(data.getBox().getType())) {
                            //红包
                            mDialogManager.alertRedEnvelopeDialog(data);
                        } else {
                            //非红包
                            mDialogManager.alertPrizeDialog(data);
                        }
                    }
                    //刷新WebView接口
                    wbBannerToNet.reload();
                }

                @Override
                public void onFailure(Throwable t) {
                    // On failure only a toast is shown and the page is not reloaded.
                    ToastUtils.showShort(BannerToNetActivity.this, "请求失败，请检查网络链接!");
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the WebView has history; otherwise the default handling
        // runs, which leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && wbBannerToNet.canGoBack()) {
            wbBannerToNet.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化QQ分享
     */
    private IUiListener listener;

    /**
     * Creates the QQ client and the listener passed to shareToQQ and onActivityResultData; its
     * three callbacks are empty, so completion, error and cancel of a QQ share are all ignored.
     */
    private void initQQ() {
        // 创建腾讯api
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * 初始化微博
     */
    private void initWebo() {
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // Registers the app with the Weibo client once, in onCreate, before any weiboShare request
        // can be sent.
        mWeiboShareAPI.registerApp();
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // The switch has only a default branch, so every Weibo result code is ignored.
        switch (baseResponse.errCode) {
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    /**
     * 微信分享
     *
     * @param flag 0 分享给微信好友
     *             1 分享到朋友圈
     */
    private void wechatShare(int flag) {
        // Builds a WeChat web-page message from mWebViewInfo: url, title and description.
        try {
            WXWebpageObject localWXWebpageObject = new WXWebpageObject();
            localWXWebpageObject.webpageUrl = mWebViewInfo.getShare_url();

            WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
            localWXMediaMessage.title = mWebViewInfo.getShare_title();
            localWXMediaMessage.description = mWebViewInfo.getShare_content();

            try {
                // Glide's get() blocks the calling thread until a 40x40 thumbnail is loaded; if
                // loading fails the message is sent without a thumbnail.
                Bitmap bitmap = Glide.with(BannerToNetActivity.this).load(mWebViewInfo.getShare_imageUrl()).asBitmap().into(40, 40).get();
                localWXMediaMessage.setThumbImage(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SendMessageToWX.Req localReq = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction label.
            localReq.transaction = String.valueOf(System.currentTimeMillis());
            localReq.message = localWXMediaMessage;
            localReq.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline; // 分享的好友或者朋友圈

            // A new WeChat client is created and registered on every share rather than kept in a
            // field.
            IWXAPI api = WXAPIFactory.createWXAPI(BannerToNetActivity.this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");

            api.sendReq(localReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * qq分享
     */
    private void qqShare() {
        // Builds the QQ share bundle from mWebViewInfo; the image is passed as a URL, while the
        // WeChat and Weibo paths download a bitmap.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mWebViewInfo.getShare_title());
        params.putString("summary", mWebViewInfo.getShare_content());
        params.putString("targetUrl", mWebViewInfo.getShare_url());
        params.putString("imageUrl", mWebViewInfo.getShare_imageUrl());
        mTencent.shareToQQ(BannerToNetActivity.this, params, listener);
    }

    /**
     * 微博分享
     */
    private void weiboShare() {
        // Sends url and content as one Weibo text plus a 200x200 image; unlike wechatShare, a
        // failed image load jumps to the outer catch, so the whole share is dropped.
        try {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();

            String share_content = mWebViewInfo.getShare_content();
            String share_url = mWebViewInfo.getShare_url();

            textObject.text = String.format("%s%s", share_url, share_content);
            weiboMessage.textObject = textObject;

            ImageObject imageObject = new ImageObject();

            Bitmap bitmap = Glide.with(BannerToNetActivity.this).load(mWebViewInfo.getShare_imageUrl()).asBitmap().into(200, 200).get();
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;

            // 发送请求消息到微博，唤起微博分享界面
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            mWeiboShareAPI.sendRequest(BannerToNetActivity.this, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the QQ SDK so it reaches listener; mTencent is set by initQQ in
        // onCreate.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }
}
