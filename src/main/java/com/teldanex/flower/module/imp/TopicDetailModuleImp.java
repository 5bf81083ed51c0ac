/*
 * Implements the topic detail calls on top of the inherited serverAPI. Each method asks serverAPI
 * for a Retrofit Call built from its arguments, wraps a new Request around the stored Context, and
 * passes the call and callback to requestServer. The only state kept between calls is the Context,
 * so the methods can be called in any order.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ITopicDetailModule;
import com.teldanex.flower.module.bean.AddPriseBackInfo;
import com.teldanex.flower.module.bean.OtherPersonlBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.TopicDetailInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class TopicDetailModuleImp extends BaseModule implements ITopicDetailModule {
    /**
     * Context given at construction and handed to every Request this module creates; the module
     * holds it for its whole lifetime.
     */
    private Context context;

    public TopicDetailModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqTopicDetailCommentsList(String topicID, int index, IResponseCallback<TopicDetailInfo> iResponseCallback) {
        // index is passed through unchanged alongside the topic id; this method neither checks nor
        // adjusts it.
        Call<TopicDetailInfo> call = serverAPI.reqTopicDetailCommentsList(topicID, index);
        // A new Request is created for each call rather than shared, so separate calls never reuse
        // a request object.
        Request<TopicDetailInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void placeCommentsToTop(String topic_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.reqPlaceToTop(topic_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteTopicComments(String topic_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // This deletion is keyed by a topic id, whereas deleteUserComments deletes by comment id.
        Call<SimpleBackInfo> call = serverAPI.reqDeleteTopicComment(topic_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void reqPersonalInfo(String userID, int index, IResponseCallback<OtherPersonlBackInfo> iResponseCallback) {
        // userID and index are forwarded unchanged; the callback receives the profile together
        // with its related topics.
        Call<OtherPersonlBackInfo> call = serverAPI.reqPersonalInfo(userID, index);
        Request<OtherPersonlBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void reportTopic(String topic_id, String info_code, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // info_code is forwarded as given along with the topic id, and its value is not checked
        // here.
        Call<SimpleBackInfo> call = serverAPI.reportTopic(topic_id, info_code);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteUserComments(String comment_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.reqDeleteUserComment(comment_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void add1Prise(String comment_id, IResponseCallback<AddPriseBackInfo> iResponseCallback) {
        // add1Prise and cancle1Prise take the same comment id, so the caller must track the like
        // state to know which one to call.
        Call<AddPriseBackInfo> call = serverAPI.add1Prise(comment_id);
        Request<AddPriseBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void cancle1Prise(String comment_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.cancle1Prise(comment_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }
}
