/*
 * Publishes a comment on a topic, optionally with images. sendComments posts the text plus a
 * comma-separated string of image keys. sendCommentsAndImgs first uploads each local image through
 * QiniuManager and collects the returned keys. Once the number of keys equals the number of paths,
 * it joins them with getStrFromList and calls sendComments. The clickable flag blocks a new send
 * while one is pending, and the callbacks restore it.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IEditCommentsModule;
import com.teldanex.flower.module.bean.AddComments1BackInfo;
import com.teldanex.flower.module.imp.EditCommentsModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.LogUtils;
import com.teldanex.flower.utils.PhotosManager;
import com.teldanex.flower.utils.QiniuManager;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IEditCommentsView;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter层
 * 处理评论编辑的表示逻辑
 */
public class EditCommentsPresenter extends BasePresenter {
    private IEditCommentsView mEditCommentsView;
    private IEditCommentsModule mEditCommentsModule;
    /**
     * True when no send is pending; both public methods check this flag and clear it before
     * starting work.
     */
    private boolean clickable = true;

    public EditCommentsPresenter(IEditCommentsView editCommentsView) {
        mEditCommentsView = editCommentsView;
        mEditCommentsModule = new EditCommentsModuleImp((Context) editCommentsView);
    }

    /**
     * 发送评论
     *
     * @param topicId 话题ID
     * @param content 内容
     * @param imgpaths 图片路径，以逗号分隔
     */
    public void sendComments(String topicId, String content, String imgpaths) {
        // A null reply skips the view but still restores the guard.
        if (clickable) {
            clickable = false;
            mEditCommentsModule.send1Comments(topicId, content, imgpaths, new IResponseCallback<AddComments1BackInfo>() {
                @Override
                public void onSuccess(AddComments1BackInfo data) {
                    if (data != null) {
                        mEditCommentsView.showSendSuccess(data);
                    }
                    clickable = true;
                }

                @Override
                public void onFailure(Throwable t) {
                    // A new DialogManager is built on the view cast to Context just to dismiss the
                    // loading dialog, so the view must be a Context.
                    new DialogManager((Context) mEditCommentsView).dissMissJuHuaDialog();
                    ToastUtils.showShort(BaseApplication.getContext(), "发送失败，请检查网络连接!");
                    clickable = true;
                }
            });
        }
    }


    /**
     * 发送评论
     *
     * @param topicId       话题ID
     * @param content       内容
     * @param imgsPathList 图片的Path集合
     */
    public void sendCommentsAndImgs(final String topicId, final String content, final List<String> imgsPathList) {
        if (clickable) {
            clickable = false;
            // Keys are added in the order onCompleteLoading fires, not by their index in
            // imgsPathList.
            final List<String> imgPath = new ArrayList<>();
            final QiniuManager qiniuManager = new QiniuManager(BaseApplication.getContext());

            for (int i = 0; i < imgsPathList.size(); i++) {
                // One upload is started per path, and each completion adds its key without
                // checking info.
                qiniuManager.uploadImgWithProgress(imgsPathList.get(i), new QiniuManager.OnUploadListener() {
                    @Override
                    public void onCompleteLoading(String key, ResponseInfo info, JSONObject res) {
                        // Restoring the guard here is what lets the later sendComments call pass
                        // its own clickable check; if it stayed false, the text would never be
                        // sent.
                        clickable = true;
                        imgPath.add(key);
                        // For example, with three paths the third completion makes the size 3,
                        // equal to 3, and triggers the single send, while the first two
                        // completions only append.
                        if (imgPath.size() == imgsPathList.size()) {                    //获取到图片地址列表
                            String path = getStrFromList(imgPath);

                            //上传评论文本和图片地址
                            sendComments(topicId, content, path);
                            // The shared PhotosManager list is cleared once the send has been
                            // started, not after it succeeds.
                            PhotosManager.clearImgPthList();
                            LogUtils.i("批量图片路径:" + path);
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
        }
    }

    /**
     * 将字符串列表拼接为一个字符串
     *
     * @param strList 字符串列表
     * @return 拼接后的字符串
     */
    private String getStrFromList(List<String> strList) {
        // For example, [a, b, c] gives "a,b,c", because a comma follows every element except the
        // last.
        String path = "";
        for (int j = 0; j < strList.size(); j++) {
            if (j == strList.size() - 1) {
                path += strList.get(j);
            } else {
                path += strList.get(j) + ",";
            }
        }
        return path;
    }
}
