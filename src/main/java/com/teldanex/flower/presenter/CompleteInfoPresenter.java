/*
 * Submits a profile-completion form in two stages. complete() first uploads the cropped image
 * through QiniuManager, and only when that upload reports OK does uploadToCompanyServer send the
 * returned key together with the form fields read from the view. A failed upload and a failed
 * submit both end in the view's onFailure, so no submit happens without an uploaded image key.
 * getData separately runs a fuzzy university search for the given text and pushes the results to
 * the view, ignoring failures.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.ICompleteInfoModule;
import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.FuzzySearchBackInfo;
import com.teldanex.flower.module.imp.CompleteModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.PhotosManager;
import com.teldanex.flower.utils.QiniuManager;
import com.teldanex.flower.view.ICompleteInfoView;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public class CompleteInfoPresenter extends BasePresenter {
    private ICompleteInfoView mCompleteInfoView;
    private ICompleteInfoModule mCompleteInfoModule;

    public CompleteInfoPresenter(ICompleteInfoView completeInfoView) {
        mCompleteInfoView = completeInfoView;
        mCompleteInfoModule = new CompleteModuleImp((Context) completeInfoView);
    }

    public void complete() {
        // A new manager is created on each call, and the image path comes from PhotosManager, so
        // the cropped image must already be saved when complete() is called.
        QiniuManager qiniuManager = new QiniuManager(BaseApplication.getContext());
        qiniuManager.uploadImgWithProgress(PhotosManager.getCropImgPath(), new QiniuManager.OnUploadListener() {
            @Override
            public void onCompleteLoading(String key, ResponseInfo info, JSONObject res) {
                // isOK() gates the second stage, and what the server receives is the upload key,
                // not the local file path.
                if (info.isOK()) {
                    uploadToCompanyServer(key);
                } else {
                    mCompleteInfoView.onFailure();
                }
            }

            // Progress and cancel events are ignored, so the view gets no upload progress.
            @Override
            public void onLoading(String key, double percent) {
            }

            @Override
            public void onCancleLoading() {

            }
        });
    }

    private void uploadToCompanyServer(String key) {
        // Form values are read from the view only now, after the upload has finished, so edits
        // made during the upload are included.
        mCompleteInfoModule.CompleteInfo(key, mCompleteInfoView.getNickName(), mCompleteInfoView.getSex(),
                mCompleteInfoView.getSchoolID(), mCompleteInfoView.getUniversityYear(),
                mCompleteInfoView.getType(), mCompleteInfoView.getInvitaionCode(), new IResponseCallback<CompleteInfoBackInfo>() {
                    @Override
                    public void onSuccess(CompleteInfoBackInfo data) {
                        // Only a null check is made here and the status is not, so showOnComplete
                        // receives both accepted and rejected replies.
                        if (data != null) {
                            mCompleteInfoView.showOnComplete(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mCompleteInfoView.onFailure();
                    }
                });
    }

    /**
     * s.toString() turns the input's CharSequence into the query, and each call sends its own
     * request.
     */
    public void getData(CharSequence s) {
        mCompleteInfoModule.fuzzySearchUniversity(s.toString(), new IResponseCallback<FuzzySearchBackInfo>() {
            @Override
            public void onSuccess(FuzzySearchBackInfo data) {
                if (data != null) {
                    mCompleteInfoView.showUniversity(data.getData());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
