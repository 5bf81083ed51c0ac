/*
 * Declares share-detail calls: loading a share, commenting and replying, liking comments and
 * shares, concern changes, deleting replies, comments or shares, listing shares, collecting and
 * reporting, with every result going to a callback.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.InterestShare;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface IShareDetailModule {
    void getShareDetail(String shareId, String myId, IResponseCallback<ShareDetail> callback);

    void addShareComment(String shareId, String content, IResponseCallback<AddShareCommentBackInfo> callback);

    /**
     * A reply targets a comment id and names the user being replied to.
     */
    void addShareReply(String commentId, String replyUserId, String content, IResponseCallback<AddShareReplyBackInfo> callback);

    void addCommentLike(String commentId, IResponseCallback<SimpleBackInfo> callback);

    void addShareLike(String shareId, IResponseCallback<SimpleBackInfo> callback);

    void addConcern(String userId, IResponseCallback<SimpleBackInfo> callback);

    void cancleConcern(String userId, IResponseCallback<SimpleBackInfo> callback);

    void deleteReply(String replyId, IResponseCallback<SimpleBackInfo> callback);

    void deleteComment(String commentId, IResponseCallback<SimpleBackInfo> callback);

    void deleteShare(String banterId, IResponseCallback<SimpleBackInfo> callback);

    /**
     * Unlike the other calls, this one takes distinctId and token explicitly, with offset and
     * limit passed as strings.
     */
    void getShareList(String distinctId, String token, String offset, String limit, IResponseCallback<InterestShare> interestShareIResponseCallback);

    /**
     * addCollection and deleteCollection form a pair keyed by share id.
     */
    void addCollection(String shareId, IResponseCallback<SimpleBackInfo> callback);

    void deleteCollection(String shareId, IResponseCallback<SimpleBackInfo> callback);

    /**
     * A report carries free-text content for the share.
     */
    void addReport(String shareId, String content, IResponseCallback<SimpleBackInfo> callback);

}
