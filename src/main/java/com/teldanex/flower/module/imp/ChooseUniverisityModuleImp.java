/*
 * Looks up universities by name and records the chosen school by its numeric id. Both methods
 * build a Retrofit Call through the inherited serverAPI. Each passes it, with the caller's
 * callback, to a new Request around the Context stored at construction.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IChooseUniversityModule;
import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.FuzzySearchBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class ChooseUniverisityModuleImp extends BaseModule implements IChooseUniversityModule {
    private Context context;

    public ChooseUniverisityModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void fuzzySearchUniversity(String schoolName, IResponseCallback<FuzzySearchBackInfo> iResponseCallback) {
        // CompleteModuleImp calls the same reqUniversity endpoint. schoolName is sent exactly as
        // given, with no empty or null check here.
        Call<FuzzySearchBackInfo> call = serverAPI.reqUniversity(schoolName);
        Request<FuzzySearchBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addSchool(int school_id, IResponseCallback<CompleteInfoBackInfo> iResponseCallback) {
        Call<CompleteInfoBackInfo> call = serverAPI.addSchool(school_id);
        Request<CompleteInfoBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

}
