/*
 * Backs the encounter feature: fetching users near a location, liking or unliking one, saving sex
 * and distance settings, loading one person's images and sending a chat message. Each of the five
 * methods builds a Retrofit Call through the serverAPI inherited from BaseModule. It wraps the
 * Context stored at construction in a fresh Request and passes the Call and the caller's callback
 * to requestServer. No state other than that Context is kept between calls.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IEncounterModule;
import com.teldanex.flower.module.bean.EncounterBean;
import com.teldanex.flower.module.bean.EncounterLoveBean;
import com.teldanex.flower.module.bean.EncounterUserBean;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class EncountermoduleImp extends BaseModule implements IEncounterModule {

    private Context context;

    public EncountermoduleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getEncounter(String userId, float latitude, float longitude, String lastId, String extra, IResponseCallback<EncounterBean> iResponseCallback) {
        // Coordinates, lastId and extra travel unchanged. This class neither validates them nor
        // remembers the last id between loads.
        Call<EncounterBean> call = serverAPI.getEncounter(userId, latitude, longitude, lastId, extra);
        Request<EncounterBean> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void likeOrUnlikeEncounter(String user_id_lovee, String lon_id, int type, IResponseCallback<EncounterLoveBean> iResponseCallback) {
        // type is forwarded as an int without checks. Which values mean like and unlike is defined
        // outside this class.
        Call<EncounterLoveBean> call = serverAPI.likeOrUnlikeEncounter(user_id_lovee, lon_id, type);
        Request<EncounterLoveBean> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void setEncounter(int sex, int distance, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // sex and distance are raw ints; no unit conversion or range check is applied here.
        Call<SimpleBackInfo> call = serverAPI.setEncounter(sex, distance);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void getAllImgsOfPerson(String user_id_loved, IResponseCallback<EncounterUserBean> iResponseCallback) {
        Call<EncounterUserBean> call = serverAPI.getAllImgsOfPerson(user_id_loved);
        Request<EncounterUserBean> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void encounterChat(String content, String to_user_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.encounterChat(content, to_user_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

}
