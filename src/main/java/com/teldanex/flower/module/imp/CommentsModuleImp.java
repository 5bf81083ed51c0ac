/*
 * Handles the comments on a shared post: loading its details, liking a comment, adding a comment
 * or a reply, and deleting comments or replies. All six methods follow one path. A Retrofit Call
 * is built from the serverAPI inherited from BaseModule, a new Request is created around the
 * Context stored by the constructor, and requestServer receives the Call together with the
 * caller's callback. The methods share only that Context, so they can be called in any order.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.ICommentsModule;
import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class CommentsModuleImp extends BaseModule implements ICommentsModule {

    private Context context;

    public CommentsModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getShareDetail(String share_id, String reply_id, IResponseCallback<ShareDetail> iResponseCallback) {
        Call<ShareDetail> call = serverAPI.reqShareDetail(share_id, reply_id);
        Request<ShareDetail> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addCommentLike(String reply_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // Likes are addressed by reply_id, the same kind of id that deleteComment and deleteReply
        // take.
        Call<SimpleBackInfo> call = serverAPI.addCommentLike(reply_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addShareComment(String share_id, String content, IResponseCallback<AddShareCommentBackInfo> iResponseCallback) {
        Call<AddShareCommentBackInfo> call = serverAPI.addShareComment(share_id, content);
        Request<AddShareCommentBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addShareReply(String reply_1_id, String reply_2_id, String content, IResponseCallback<AddShareReplyBackInfo> iResponseCallback) {
        // Both parent ids and the content are passed through unchanged.
        Call<AddShareReplyBackInfo> call = serverAPI.addShareReply(reply_1_id, reply_2_id, content);
        Request<AddShareReplyBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteComment(String reply_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // deleteComment and deleteReply take the same kind of id but hit different endpoints. The
        // caller must pick the one that matches the item being removed.
        Call<SimpleBackInfo> call = serverAPI.deleteComment(reply_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteReply(String reply_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.deleteReply(reply_id);
        Request<SimpleBackInfo> request = new Request<>(context);
        request.requestServer(call, iResponseCallback);
    }
}
