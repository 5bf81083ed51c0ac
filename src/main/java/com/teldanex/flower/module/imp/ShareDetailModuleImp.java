/*
 * Backs a share detail view: it loads a share and a related share list, and sends likes, follows,
 * comments, replies, collections, deletions and reports to the server. Every method uses the same
 * three steps: get a Retrofit Call from the inherited serverAPI, wrap it in a new Request built
 * from the stored context, and pass the call and callback to requestServer. The class keeps no
 * state beyond that context and imposes no call order itself; each method is a separate request.
 * Replies reach the caller only through the callback.
 */
package com.teldanex.flower.module.imp;

import android.content.Context;

import com.teldanex.flower.base.BaseModule;
import com.teldanex.flower.module.IShareDetailModule;
import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.InterestShare;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;

import retrofit2.Call;

public class ShareDetailModuleImp extends BaseModule implements IShareDetailModule {

    private Context context;

    public ShareDetailModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getShareDetail(String share_id, String reply_id, IResponseCallback<ShareDetail> iResponseCallback) {
        // share_id and reply_id go together to reqShareDetail, so the detail request carries a
        // reply id as well as the share id.
        Call<ShareDetail> call = serverAPI.reqShareDetail(share_id, reply_id);
        Request<ShareDetail> request = new Request<ShareDetail>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addShareLike(String share_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.addShareLike(share_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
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
        Call<SimpleBackInfo> call = serverAPI.cancleConcern(user_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addCommentLike(String reply_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // Likes a comment rather than the share: the id sent to addCommentLike is a reply_id.
        Call<SimpleBackInfo> call = serverAPI.addCommentLike(reply_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addShareComment(String share_id, String content, IResponseCallback<AddShareCommentBackInfo> iResponseCallback) {
        // Replies with AddShareCommentBackInfo rather than the SimpleBackInfo used by the plain
        // add and delete actions.
        Call<AddShareCommentBackInfo> call = serverAPI.addShareComment(share_id, content);
        Request<AddShareCommentBackInfo> request = new Request<AddShareCommentBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addShareReply(String reply_1_id, String reply_2_id, String content, IResponseCallback<AddShareReplyBackInfo> iResponseCallback) {
        // Both reply ids are Strings forwarded in the order reply_1_id, then reply_2_id, so
        // swapping them at the call site would not be caught by the compiler.
        Call<AddShareReplyBackInfo> call = serverAPI.addShareReply(reply_1_id, reply_2_id, content);
        Request<AddShareReplyBackInfo> request = new Request<AddShareReplyBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteShare(String share_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.deleteShare(share_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addCollection(String share_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // addCollection and deleteCollection act on the same share_id; each is an independent
        // request, and neither one checks the current state first.
        Call<SimpleBackInfo> call = serverAPI.addCollection(share_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteCollection(String share_id, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.deleteCollection(share_id);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteComment(String replyId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // deleteComment and deleteReply both take a replyId and differ only in which serverAPI
        // method they call.
        Call<SimpleBackInfo> call = serverAPI.deleteComment(replyId);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteReply(String replyId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.deleteReply(replyId);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void addReport(String share_id, String reportCode, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // reportCode is sent as a String alongside share_id, with no check on its value here.
        Call<SimpleBackInfo> call = serverAPI.addReport(share_id, reportCode);
        Request<SimpleBackInfo> request = new Request<SimpleBackInfo>(context);
        request.requestServer(call, iResponseCallback);
    }

    @Override
    public void getShareList(String share_id, String type, String last_id, String last_time, IResponseCallback<InterestShare> iResponseCallback) {
        // All four values are Strings forwarded to reqInterestShare in the order share_id, type,
        // last_id, last_time; the reply is parsed as InterestShare.
        Call<InterestShare> call = serverAPI.reqInterestShare(share_id, type, last_id, last_time);
        Request<InterestShare> request = new Request<InterestShare>(context);
        request.requestServer(call, iResponseCallback);
    }
}
