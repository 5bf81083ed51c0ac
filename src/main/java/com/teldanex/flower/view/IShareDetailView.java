/*
 * Share detail screen contract: it receives the detail and related share list, plus success
 * callbacks for adding or deleting comments, replies, likes, collections and concerns, and for
 * deleting the share.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.InterestShare;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.SimpleBackInfo;

public interface IShareDetailView {
    void showData(ShareDetail data);
    void showShareListData(InterestShare data);
    void showAddShareCommentSuccess(AddShareCommentBackInfo data);
    void showAddShareLikeSuccess(SimpleBackInfo data);
    void showDeleteShareSuccess(SimpleBackInfo data);
    void showAddShareReplySuccess(AddShareReplyBackInfo data);
    void showAddCollectionSuccess(SimpleBackInfo data);
    void showDeleteCollectionSuccess(SimpleBackInfo data);
    void showDeleteCommentSuccess(SimpleBackInfo data);
    void showDeleteReplySuccess(SimpleBackInfo data);
    void showAddConcernSuccess(SimpleBackInfo data);
    void showCancleConcernSuccess(SimpleBackInfo data);
    /**
     * One failure callback shared by every request above; it does not say which request failed.
     */
    void onFailure();
}
