/*
 * Shares one web page (title, text, link and picture address) to QQ, a WeChat chat, WeChat Moments
 * or Weibo from a sheet of four targets. Calls go in order: the setters, then build() to create
 * and register the three service clients, then create() for the sheet. That order matters because
 * each share method uses the clients that build() makes. A tap dismisses the sheet, shows a
 * loading dialog and starts the share. QQ is called directly with the picture address, while
 * WeChat and Weibo first download the picture through Glide on a worker thread and then send from
 * the main thread.
 */
package com.teldanex.flower.custom.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.teldanex.flower.R;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.utils.DialogHelper;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Share sheet (dialog_share) that shares a web page to QQ, WeChat friends, Moments or Weibo by
 * itself. with(activity).title(..).content(..).url(..).bitmapResUrl(..).build() prepares the
 * shares, create() gives the sheet. A loading dialog shows while the share app is being opened;
 * the caller ends it with cancelLoading() when it comes back to the front.
 */
public class ShareDialogBuilder {

    /**
     * Service ids passed to the three SDK clients in build().
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * 微信缩略图边长（px）
     */
    private static final int WECHAT_THUMB_SIZE = 40;
    /**
     * 微博配图边长（px）
     */
    private static final int WEIBO_IMAGE_SIZE = 200;

    private Activity mActivity;
    /**
     * Share data from the chained setters. Any value left unset stays null and is handed to the
     * services as null.
     */
    private String mTitle;
    private String mContent;
    private String mUrl;
    private String mBitmapResUrl;

    /**
     * Service clients; they stay null until build() runs.
     */
    private Tencent mTencent;
    private IWXAPI mWXAPI;
    private IWeiboShareAPI mWeiboShareAPI;
    /**
     * At most one loading dialog is referenced at a time: showLoading replaces it and
     * cancelLoading hides it.
     */
    private ProgressDialog mLoadingDialog;

    /**
     * QQ reports its result here. Every outcome (complete, error, cancel) first closes the loading
     * dialog and then shows a short toast. QQ is the only target with a result callback in this
     * class.
     */
    private final IUiListener mQQShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            cancelLoading();
            ToastUtils.showShort(mActivity, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            cancelLoading();
            ToastUtils.showShort(mActivity, "分享失败");
        }

        @Override
        public void onCancel() {
            cancelLoading();
            ToastUtils.showShort(mActivity, "取消分享");
        }
    };

    private ShareDialogBuilder(Activity activity) {
        mActivity = activity;
    }

    public static ShareDialogBuilder with(Activity activity) {
        return new ShareDialogBuilder(activity);
    }

    public ShareDialogBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public ShareDialogBuilder content(String content) {
        mContent = content;
        return this;
    }

    public ShareDialogBuilder url(String url) {
        mUrl = url;
        return this;
    }

    /**
     * @param bitmapResUrl 分享配图的地址
     */
    public ShareDialogBuilder bitmapResUrl(String bitmapResUrl) {
        mBitmapResUrl = bitmapResUrl;
        return this;
    }

    /**
     * Registers the app with the three share services.
     */
    public ShareDialogBuilder build() {
        // Creates new clients on every call, replacing any earlier ones. WeChat and Weibo are each
        // registered right after creation.
        mTencent = Tencent.createInstance(QQ_APP_ID, mActivity);
        mWXAPI = WXAPIFactory.createWXAPI(mActivity, WECHAT_APP_ID, true);
        mWXAPI.registerApp(WECHAT_APP_ID);
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mActivity, WEIBO_APP_KEY);
        mWeiboShareAPI.registerApp();
        return this;
    }

    /**
     * The share sheet. Each target closes the sheet and starts its share.
     */
    public AlertDialog create() {
        // The dialog is final so that each of the four handlers can dismiss it before sharing,
        // leaving the loading dialog alone on screen.
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        View view = View.inflate(mActivity, R.layout.dialog_share, null);
        view.findViewById(R.id.share_to_qq).setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                dialog.dismiss();
                shareToQQ();
            }
        });
        view.findViewById(R.id.share_to_wechat).setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                dialog.dismiss();
                // Both WeChat targets share one message builder and differ only in scene: Session
                // for a chat, Timeline for Moments.
                shareToWechat(SendMessageToWX.Req.WXSceneSession);
            }
        });
        view.findViewById(R.id.share_to_pengyouquan).setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                dialog.dismiss();
                shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        view.findViewById(R.id.share_to_weibo).setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                dialog.dismiss();
                shareToWeibo();
            }
        });
        dialog.setView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // The sheet draws its own background, as in DialogManager.alertShareDialog.
            window.setBackgroundDrawableResource(R.drawable.shape_window_trans);
            // A fixed width of dip2px(340) and content height, rather than a share of the screen.
            window.setLayout(PxdipUtils.dip2px(mActivity, 340), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Ends the loading dialog of a share, if one is showing.
     */
    public void cancelLoading() {
        // Does nothing when no loading dialog exists or it is already hidden, so callers may call
        // it more than once.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void showLoading(String message) {
        // Hides any earlier loading dialog first, so that a second share started quickly does not
        // leave the first dialog showing with nothing referring to it.
        cancelLoading();
        mLoadingDialog = DialogHelper.getProgressDialog(mActivity, message, true);
        mLoadingDialog.show();
    }

    private void shareToQQ() {
        showLoading("正在打开QQ...");
        Bundle params = new Bundle();
        // The default type is a link share carrying the title, summary, target page and picture
        // address set below.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, mTitle);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mContent);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, mUrl);
        // QQ fetches the picture itself from its address.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, mBitmapResUrl);
        // The result arrives in mQQShareListener, which ends the loading dialog.
        mTencent.shareToQQ(mActivity, params, mQQShareListener);
    }

    /**
     * @param scene SendMessageToWX.Req.WXSceneSession 好友，WXSceneTimeline 朋友圈
     */
    private void shareToWechat(final int scene) {
        showLoading("正在打开微信...");
        // Glide's get() blocks until the picture is loaded, so it runs on a worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = mUrl;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = mTitle;
                msg.description = mContent;
                // The picture is requested at 40 x 40 px for the thumbnail. If loading fails, the
                // message is sent without a thumbnail.
                Bitmap thumb = loadBitmap(WECHAT_THUMB_SIZE);
                if (thumb != null) {
                    msg.setThumbImage(thumb);
                }
                // Sending is posted to the main thread once the picture step has finished, whether
                // or not it succeeded. No result callback is attached, so the loading dialog waits
                // for cancelLoading().
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // 用transaction唯一标识一个请求
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = scene;
                        mWXAPI.sendReq(req);
                    }
                });
            }
        }).start();
    }

    private void shareToWeibo() {
        showLoading("正在打开微博...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                // The link goes in front of the text, as on the share detail screen.
                textObject.text = String.format("%s%s", mUrl, mContent);
                weiboMessage.textObject = textObject;
                // The Weibo picture is requested at 200 x 200 px and is attached only when loading
                // succeeds; otherwise only the text is sent.
                Bitmap bitmap = loadBitmap(WEIBO_IMAGE_SIZE);
                if (bitmap != null) {
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageObject(bitmap);
                    weiboMessage.imageObject = imageObject;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.multiMessage = weiboMessage;
                        // Sent through the activity with no result listener here, so the loading
                        // dialog is also left for cancelLoading() to end.
                        mWeiboShareAPI.sendRequest(mActivity, request);
                    }
                });
            }
        }).start();
    }

    /**
     * Loads the share picture at size x size on the calling (worker) thread.
     *
     * @return the picture, or null when it cannot be loaded; the share then goes without it
     */
    private Bitmap loadBitmap(int size) {
        try {
            // into(size, size) requests a size x size bitmap, and get() blocks until it is ready.
            // Any exception, including an interruption or a failed load, leads to null.
            return Glide.with(mActivity).load(mBitmapResUrl).asBitmap().into(size, size).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
