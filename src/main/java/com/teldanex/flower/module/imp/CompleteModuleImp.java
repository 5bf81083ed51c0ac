/*
 * Submits a user's profile details and searches universities by name. Both methods build a
 * Retrofit Call from the inherited serverAPI. Each passes it, with the caller's callback, to a
 * fresh Request around the stored Context.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ICompleteInfoModule;
import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.FuzzySearchBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class CompleteModuleImp extends BaseModule implements ICompleteInfoModule {
    private Context context;

    public CompleteModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void fuzzySearchUniversity(String schoolName, IResponseCallback<FuzzySearchBackInfo> iResponseCallback) {
        Call<FuzzySearchBackInfo> call = serverAPI.reqUniversity(schoolName);
        Request<FuzzySearchBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }


    @Override
    public void CompleteInfo(String header_img, String nickname, int sex, int school_id, String edu_year, int type,
                             String invite_code, IResponseCallback<CompleteInfoBackInfo> iResponseCallback) {
        // All seven profile values go out in one call, in this parameter order. sex, school_id and
        // type are plain ints, so any int value is passed through without a range check here.
        Call<CompleteInfoBackInfo> call = serverAPI.reqCompleteInfo(header_img, nickname, sex, school_id, edu_year, type, invite_code);
        Request<CompleteInfoBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

}
