/*
 * Receives the ShareDetail to show, plus one success callback for each add or delete of a comment
 * or reply. Adds return their own bean types, while both deletes return SimpleBackInfo.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.SimpleBackInfo;

/**
 * 分享详情底部评论
 */

public interface ICommentsView {
    void showData(ShareDetail shareDetail);

    void showAddShareCommentSuccess(AddShareCommentBackInfo addShareCommentBackInfo);

    void showAddShareReplySuccess(AddShareReplyBackInfo addShareReplyBackInfo);

    void showDeleteCommentSuccess(SimpleBackInfo simpleBackInfo);

    void showDeleteReplySuccess(SimpleBackInfo simpleBackInfo);

    /**
     * Takes no argument, so an implementation cannot tell which request failed.
     */
    void onFailure();

}
