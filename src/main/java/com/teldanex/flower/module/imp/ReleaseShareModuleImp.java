/*
 * Publishes a new share, edits an existing one, and posts an encounter that carries an image and
 * coordinates. Each method forwards its arguments unchanged to a serverAPI method inherited from
 * BaseModule, wraps the resulting Retrofit Call in a new Request bound to the stored context, and
 * passes the call and callback to requestServer. Nothing is returned; the caller learns the result
 * from the callback.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IReleaseShareModule;
import com.teldanex.flower.module.bean.ReleaseShareBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class ReleaseShareModuleImp extends BaseModule implements IReleaseShareModule {

    private Context context;

    public ReleaseShareModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void editShare(String share_id, String indexPicPath, int indexPicWidth, int indexPicHeight, String title, String content, String imgConfigJson,
                          int share_type, String location, String location_time, String lat, String lon, String is_public, int classify, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // The fourteen values are passed by position, and several of them share a type, so the
        // order must match serverAPI.editShare exactly. For example, swapping lat and lon, which
        // are both Strings, would still compile.
        Call<SimpleBackInfo> call = serverAPI.editShare(share_id, indexPicPath, indexPicWidth, indexPicHeight, title,
                content, imgConfigJson, share_type, location, location_time, lat, lon, is_public, classify);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void releaseShare(String indexPicPath, int indexPicWidth, int indexPicHeight, String title, String content, String imgConfigJson,
                             int share_type, String location, String location_time, String lat, String lon, String is_public, int classify, int activity_type, IResponseCallback<ReleaseShareBackInfo> iResponseCallback) {
        // Takes the same fields as editShare without share_id and adds activity_type at the end.
        // The reply type is ReleaseShareBackInfo instead of SimpleBackInfo.
        Call<ReleaseShareBackInfo> call = serverAPI.publishShare(indexPicPath, indexPicWidth, indexPicHeight, title,
                content, imgConfigJson, share_type, location, location_time, lat, lon, is_public, classify,activity_type);
        Request<ReleaseShareBackInfo> request = new Request<ReleaseShareBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void publishEnconunter(String img_url, String img_desc, String lat, String lng, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // Coordinates are sent as the Strings lat and lng, unparsed and unchecked here.
        Call<SimpleBackInfo> call = serverAPI.addEncounter(img_url, img_desc, lat, lng);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }
}
