/*
 * Publishes or edits a share post with images, and publishes a single-image encounter post. Images
 * upload one at a time through QiniuManager. Each success records the uploaded key with the source
 * width and height in imgConfigs, then uploads the next index. After the last image, a release
 * step builds the index-picture fields and a JSON array of the configs and calls the module. A
 * clickable flag is cleared when a flow starts and set again on every upload failure, server reply
 * or transport failure, so repeated requests are dropped while one is in progress. The manager
 * passed to each public entry point is stored and reused by the upload helpers.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IReleaseShareModule;
import com.teldanex.flower.module.bean.Location;
import com.teldanex.flower.module.bean.ReleaseShareBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.UploadImgConfig;
import com.teldanex.flower.module.imp.ReleaseShareModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.NumUtils;
import com.teldanex.flower.utils.QiniuManager;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IReleaseShareView;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ReleaseSharePresenter extends BasePresenter{
    private IReleaseShareModule mReleaseShareModule;
    private IReleaseShareView mReleaseShareView;
    /**
     * While false, releaseShare, editShare and releaseEncounter return immediately without
     * starting anything.
     */
    private boolean clickable = true; //防止多次调用
    private QiniuManager qiniuManager;
    /**
     * Uploaded image configs, rebuilt empty at the start of each share flow. Entries are appended
     * in input order because the uploads run strictly one after another.
     */
    private List<UploadImgConfig> imgConfigs;

    public ReleaseSharePresenter(IReleaseShareView iReleaseShareView) {
        this.mReleaseShareModule = new ReleaseShareModuleImp(iReleaseShareView.getCon());
        this.mReleaseShareView = iReleaseShareView;
    }

    /**
     * Lets the view re-enable requests itself, for example after it abandons an upload.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void releaseShare(QiniuManager manager, final String title, final String content, final List<UploadImgConfig> imgConfigList, final int shareType, final Location location, final String isPublic, final int classify, final int activityType){
        if(!clickable) {
            return;
        }
        clickable = false;
        this.qiniuManager = manager;
        // A fresh list per request keeps images recorded by an earlier attempt out of this one.
        imgConfigs = Collections.synchronizedList(new ArrayList<UploadImgConfig>());
        upload(0, title, content, imgConfigList, shareType, location, isPublic, classify, activityType);
    }

    /**
     * Same guard and setup as releaseShare, but the chain ends in the module's editShare with
     * shareId and without activityType.
     */
    public void editShare(QiniuManager manager, final String shareId, final String title, final String content, final List<UploadImgConfig> imgConfigList, final int shareType, final Location location, final String isPublic, final int classify) {
        if(!clickable) {
            return;
        }
        clickable = false;
        this.qiniuManager = manager;
        imgConfigs = Collections.synchronizedList(new ArrayList<UploadImgConfig>());
        upload(shareId, 0, title, content, imgConfigList, shareType, location, isPublic, classify);
    }

    //上传图片
    private void upload(final int position, final String title, final String content, final List<UploadImgConfig> imgConfigList, final int shareType, final Location location, final String isPublic, final int classify, final int activityType){
        // With no images, the post is released at once and the image array sent is "[]".
        if(imgConfigList.isEmpty()) {
            release(title, content, shareType, location, isPublic, classify, activityType);
        }else {
            // Only the image at position is uploaded here. The next upload starts from inside this
            // callback, so with three images the chain runs 0, 1, 2 and then releases.
            qiniuManager.uploadImgWithCancle(imgConfigList.get(position).getImageUrl(), new QiniuManager.OnUploadListener() {
                @Override
                public void onCompleteLoading(String key, ResponseInfo info, JSONObject res) {
                    if(info.isOK()) {
                        UploadImgConfig config = new UploadImgConfig();
                        config.setImageUrl(key);
                        // Width and height are copied from the source entry; only the URL is
                        // replaced by the key the upload returned.
                        config.setWidth(imgConfigList.get(position).getWidth());
                        config.setHeight(imgConfigList.get(position).getHeight());
                        imgConfigs.add(config);
                        // For a list of size 3, positions 0 and 1 recurse and position 2 triggers
                        // the release.
                        if(position + 1 < imgConfigList.size()) {
                            upload(position + 1, title, content, imgConfigList, shareType, location, isPublic, classify, activityType);
                        }else {
                            release(title, content, shareType, location, isPublic, classify, activityType);
                        }
                    }else {
                        // A failed upload ends the chain without releasing and re-enables
                        // requests. Configs already appended stay in the list until the next flow
                        // replaces it.
                        clickable = true;
                        mReleaseShareView.onFailed();
                    }
                }

                @Override
                public void onLoading(String key, double percent) {

                }

                @Override
                public void onCancleLoading() { }
            });
        }

    }

    //上传图片
    private void upload(final String shareId, final int position, final String title, final String content, final List<UploadImgConfig> imgConfigList, final int shareType, final Location location, final String isPublic, final int classify){
        // Same sequential chain as the new-share upload, but shareId is carried through to the
        // edit release.
        if(imgConfigList.isEmpty()) {
            release(shareId, title, content, shareType, location, isPublic, classify);
            return;
        }
        qiniuManager.uploadImgWithCancle(imgConfigList.get(position).getImageUrl(), new QiniuManager.OnUploadListener() {
            @Override
            public void onCompleteLoading(String key, ResponseInfo info, JSONObject res) {
                if(info.isOK()) {
                    UploadImgConfig config = new UploadImgConfig();
                    config.setImageUrl(key);
                    config.setWidth(imgConfigList.get(position).getWidth());
                    config.setHeight(imgConfigList.get(position).getHeight());
                    imgConfigs.add(config);
                    if(position + 1 < imgConfigList.size()) {
                        upload(shareId, position + 1, title, content, imgConfigList, shareType, location, isPublic, classify);
                    }else {
                        release(shareId, title, content, shareType, location, isPublic, classify);
                    }
                }else {
                    clickable = true;
                    mReleaseShareView.onFailed();
                }
            }

            @Override
            public void onLoading(String key, double percent) {

            }

            @Override
            public void onCancleLoading() { }
        });

    }

    /** 发布遇见圈图片*/
    public void upload(String imgUrl, final String imgDesc, final String lat, final String lng){
        // Relies on qiniuManager having been set by an earlier entry point, normally
        // releaseEncounter. The uploaded key becomes the encounter image URL.
        qiniuManager.uploadImgWithCancle(imgUrl, new QiniuManager.OnUploadListener() {
            @Override
            public void onCompleteLoading(String key, ResponseInfo info, JSONObject res) {
                if(info.isOK()) {
                    publishEncounter(key, imgDesc, lat, lng);
                }else {
                    // On a failed upload, publishEncounter is never called, so requests are
                    // re-enabled here instead.
                    clickable = true;
                    mReleaseShareView.onFailed();
                }
            }

            @Override
            public void onLoading(String key, double percent) {

            }

            @Override
            public void onCancleLoading() {

            }
        });
    }

    /** 发布遇见圈*/
    public void releaseEncounter(QiniuManager manager, String imgUrl, final String imgDesc, final String lat, final String lng) {
        if(!clickable) {
            return;
        }
        clickable = false;
        this.qiniuManager = manager;
        // Unlike the share flows, imgConfigs is not used: the single image key goes straight to
        // publishEncounter.
        upload(imgUrl, imgDesc, lat, lng);
    }

    //发布编辑分享
    private void release(String shareId, String title, String content, int shareType, Location location, String isPublic, int classify) {
        // The first uploaded image becomes the index picture. With no images, the path stays empty
        // and both sizes stay 0.
        String indexPicPath = "";
        int indexPicWidth = 0;
        int indexPicHeight = 0;
        if (!imgConfigs.isEmpty()) {
            indexPicPath = imgConfigs.get(0).getImageUrl();
            indexPicWidth = Integer.valueOf(imgConfigs.get(0).getWidth());
            indexPicHeight = Integer.valueOf(imgConfigs.get(0).getHeight());
        }
        // Joins each config's JSON with commas inside brackets: two images give "[a,b]", and none
        // gives "[]".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for(int i = 0; i < imgConfigs.size(); i++) {
            String imgConfigJson = NumUtils.getImgConfigJson(imgConfigs.get(i));
            stringBuilder.append(imgConfigJson);
            if(i != imgConfigs.size() - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]");

        // Location text, time, latitude and longitude are all read from the Location object at
        // this point, so it must be present when an edit is sent.
        mReleaseShareModule.editShare(shareId, indexPicPath, indexPicWidth, indexPicHeight, title, content, stringBuilder.toString(), shareType, location.getLocation(), location.getLocation_time(), location.getLat(), location.getLon(), isPublic, classify, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // A non-zero status toasts the server message but, unlike the new-share path, does
                // not call onFailed.
                if(data.getStatus() == 0) {
                    mReleaseShareView.showEditShareSuccess(data);
                }else {
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
                // Requests are re-enabled after any server reply, whatever its status.
                clickable = true;
            }

            @Override
            public void onFailure(Throwable t) {
                mReleaseShareView.onFailed();
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
                clickable = true;
            }
        });
    }

    //发布分享
    private void release(String title, String content, int shareType, Location location, String isPublic, int classify, int activityType) {
        // Builds the same index picture and JSON image array as the edit release, then calls
        // releaseShare with the extra activityType.
        String indexPicPath = "";
        int indexPicWidth = 0;
        int indexPicHeight = 0;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");

        if (!imgConfigs.isEmpty()) {
            indexPicPath = imgConfigs.get(0).getImageUrl();
            indexPicWidth = Integer.valueOf(imgConfigs.get(0).getWidth());
            indexPicHeight = Integer.valueOf(imgConfigs.get(0).getHeight());
        }

        for(int i = 0; i < imgConfigs.size(); i++) {
            String imgConfigJson = NumUtils.getImgConfigJson(imgConfigs.get(i));
            stringBuilder.append(imgConfigJson);
            if(i != imgConfigs.size() - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]");

        mReleaseShareModule.releaseShare(indexPicPath, indexPicWidth, indexPicHeight, title, content, stringBuilder.toString(), shareType, location.getLocation(), location.getLocation_time(), location.getLat(), location.getLon(), isPublic, classify, activityType, new IResponseCallback<ReleaseShareBackInfo>() {
            @Override
            public void onSuccess(ReleaseShareBackInfo data) {
                if(data.getStatus() == 0) {
                    mReleaseShareView.showReleaseShareSuccess(data);
                }else {
                    // A rejected new share calls onFailed on the view and also toasts the server's
                    // message.
                    mReleaseShareView.onFailed();
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
                // Reset after either branch so the user can retry or post again.
                clickable = true;
            }

            @Override
            public void onFailure(Throwable t) {
                mReleaseShareView.onFailed();
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
                clickable = true;
            }
        });
    }

    //发布遇见圈
    public void publishEncounter(String img_url, String img_desc, String lat, String lng) {
        // Called after the encounter upload, with the uploaded key as img_url. Status 0 informs
        // the view and toasts success; other statuses only call onFailed.
        mReleaseShareModule.publishEnconunter(img_url, img_desc, lat, lng, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if(data.getStatus() == 0) {
                    mReleaseShareView.handlePublishEncounter(data);
                    ToastUtils.showShort(BaseApplication.getContext(), "发布成功");
                }else {
                    mReleaseShareView.onFailed();
                }
                // This is the last step of the encounter flow, so the guard is cleared whatever
                // the status.
                clickable = true;
            }

            @Override
            public void onFailure(Throwable t) {
                mReleaseShareView.onFailed();
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
                clickable = true;
            }
        });
    }


}
