/*
 * Loads a user's personal page and sends follow, unfollow and share-like actions to the server.
 * Every method follows one pattern: obtain a Retrofit Call from the inherited serverAPI, create a
 * new Request with the stored context, and pass the call and the caller's callback to
 * requestServer. Nothing is returned; the only shared state is the context captured at
 * construction.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IPersonalInfoModule;
import com.teldanex.flower.module.bean.PersonalPage;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class PersonalInfoModuleImp extends BaseModule implements IPersonalInfoModule {

    private Context context;

    public PersonalInfoModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getPersonalPage(String userId, String shareId, IResponseCallback<PersonalPage> iResponseCallback) {
        // userId and shareId go together to reqPersonalPage in this order, so the page request
        // carries a share id as well as the user id.
        Call<PersonalPage> call = serverAPI.reqPersonalPage(userId, shareId);
        Request<PersonalPage> request = new Request<PersonalPage>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addConcern(String userId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // addConcern and cancleConcern take the same user id and reply type; they differ only in
        // which serverAPI endpoint they call.
        Call<SimpleBackInfo> call = serverAPI.addConcern(userId);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void cancleConcern(String userId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.cancleConcern(userId);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addShareLike(String share_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addShareLike(share_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }
}
