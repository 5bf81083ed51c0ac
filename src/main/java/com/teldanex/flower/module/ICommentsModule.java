/*
 * Comment-thread calls around a share: fetch its detail for a user, add, like and delete comments,
 * and add and delete replies. Adding a comment or a reply returns a dedicated bean, while likes
 * and deletions reply with SimpleBackInfo.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

/**
 * 评论下传的模块
 */

public interface ICommentsModule {
    void getShareDetail(String shareId, String userId, IResponseCallback<ShareDetail> callback);
    void deleteComment(String commentId,IResponseCallback<SimpleBackInfo> callback);
    void addShareComment(String shareId,String content,IResponseCallback<AddShareCommentBackInfo> callback);
    void addCommentLike(String commentId,IResponseCallback<SimpleBackInfo> callback);
    /**
     * Unlike addShareComment, this takes a replyId as well as the shareId and the text.
     */
    void addShareReply(String shareId,String replyId,String content,IResponseCallback<AddShareReplyBackInfo> callback);
    void deleteReply(String replyId,IResponseCallback<SimpleBackInfo> callback);
}
