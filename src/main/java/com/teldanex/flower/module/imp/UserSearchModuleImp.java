/*
 * Searches users by keyword, and follows or unfollows a user. Every method gets a Retrofit Call
 * from the inherited serverAPI, wraps it in a new Request bound to the stored context, and passes
 * the call and callback to requestServer, returning nothing itself.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IUserSearchModule;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.UserSearchBean;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class UserSearchModuleImp extends BaseModule implements IUserSearchModule {

    private Context context;

    public UserSearchModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getSearchUsers(String keyword, int type, String last_id, IResponseCallback<UserSearchBean> iResponseCallback) {
        // keyword, type and last_id go to reqUserSearchList unchanged, the same shape as the share
        // search in NewestModuleImp.getSearchShares.
        Call<UserSearchBean> call = serverAPI.reqUserSearchList(keyword, type, last_id);
        Request<UserSearchBean> request = new Request<UserSearchBean>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addConcern(String user_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addConcern(user_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void cancleConcern(String user_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // Uses the same id and reply type as addConcern; only the endpoint differs.
        Call<SimpleBackInfo> call = serverAPI.cancleConcern(user_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }
}
