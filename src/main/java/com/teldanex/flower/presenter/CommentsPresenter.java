/*
 * Drives a comment thread screen: it loads a share with its replies, likes a comment, posts
 * comments and replies, and deletes either kind. Each method calls ICommentsModule with an
 * IResponseCallback that sends a status 0 reply to the view and otherwise toasts the server
 * message. The four write methods share the clickable flag. It is cleared before the request and
 * set again in both onSuccess and onFailure, so while one write is in flight, any other write call
 * on this presenter returns without doing anything. Loading and liking do not use the flag.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.adapter.MyCommentsAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.ICommentsModule;
import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.CommentsModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ICommentsView;

public class CommentsPresenter extends BasePresenter {
    private ICommentsModule mCommentsModule;
    private ICommentsView mCommentsView;
    /**
     * Shared in-flight guard for addShareComment, addShareReply, deleteComment and deleteReply,
     * where true means no write is pending.
     */
    private boolean clickable=true;

    public CommentsPresenter(ICommentsView commentsView) {
        mCommentsView = commentsView;
        mCommentsModule = new CommentsModuleImp((Context) commentsView);
    }

    /**
     * On a transport failure, the view's onFailure runs before the toast so the view can react to
     * the missing data.
     */
    public void getShareDetail(String share_id, String reply_id) {
        mCommentsModule.getShareDetail(share_id, reply_id, new IResponseCallback<ShareDetail>() {
            @Override
            public void onSuccess(ShareDetail data) {
                if (data.getStatus() == 0) {
                    mCommentsView.showData(data);
                } else {
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mCommentsView.onFailure();
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
            }
        });
    }

    /**
     * The adapter callback runs only on status 0, so the like shown in the list changes only after
     * the server accepts it, and an error changes nothing but shows a toast.
     */
    public void addCommentLike(String reply_id, final MyCommentsAdapter.OnCommentLikeClickCallback onPriseClickCallback) {
        mCommentsModule.addCommentLike(reply_id, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                if (data.getStatus() == 0) {
                    onPriseClickCallback.callback();
                } else {
                    ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");

            }
        });
    }

    /**
     * Posting is single-shot: a call made while another write is pending is dropped, not queued.
     * For example, tapping send twice quickly sends one request, because the second call sees
     * clickable as false.
     */
    public void addShareComment(String share_id, String content) {
        if (clickable){
            clickable=false;
            mCommentsModule.addShareComment(share_id, content, new IResponseCallback<AddShareCommentBackInfo>() {
                @Override
                public void onSuccess(AddShareCommentBackInfo data) {
                    if (data.getStatus() == 0) {
                        mCommentsView.showAddShareCommentSuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                    // The flag is restored after either branch, so a rejected post can be retried
                    // at once.
                    clickable=true;
                }

                @Override
                public void onFailure(Throwable t) {
                    ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
                    clickable=true;
                }
            });
        }
    }

    /**
     * Uses the same guard as addShareComment, and passes reply_1_id and reply_2_id through to the
     * module unchanged.
     */
    public void addShareReply(String reply_1_id, String reply_2_id, String content) {
        if (clickable){
            clickable=false;
            mCommentsModule.addShareReply(reply_1_id, reply_2_id, content, new IResponseCallback<AddShareReplyBackInfo>() {
                @Override
                public void onSuccess(AddShareReplyBackInfo data) {
                    if (data.getStatus() == 0) {
                        mCommentsView.showAddShareReplySuccess(data);
                    } else {
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                    clickable=true;
                }

                @Override
                public void onFailure(Throwable t) {
                    ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
                    clickable=true;
                }
            });
        }
    }



    /**
     * Deleting shares the write guard, so a delete cannot start while a post is pending, and a
     * post cannot start while a delete is pending.
     */
    public void deleteComment(String replyId) {
        if (clickable){
            clickable=false;
            mCommentsModule.deleteComment(replyId, new IResponseCallback<SimpleBackInfo>() {
                @Override
                public void onSuccess(SimpleBackInfo data) {
                    if (data != null) {
                        if (data.getStatus() == 0) {
                            mCommentsView.showDeleteCommentSuccess(data);
                        }
                        // The server message is toasted whatever the status, so a successful
                        // delete also gives feedback.
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                    // This is reset even when data is null, so a null reply does not leave later
                    // writes blocked.
                    clickable=true;
                }

                @Override
                public void onFailure(Throwable t) {
                    clickable=true;
                    ToastUtils.showShort(BaseApplication.getContext(), "删除失败，请检查网络连接!");
                }
            });
        }
    }

    /**
     * Mirrors deleteComment but calls the module's deleteReply and the view's
     * showDeleteReplySuccess.
     */
    public void deleteReply(String replyId) {
        if (clickable){
            clickable=false;
            mCommentsModule.deleteReply(replyId, new IResponseCallback<SimpleBackInfo>() {
                @Override
                public void onSuccess(SimpleBackInfo data) {
                    if (data != null) {
                        if (data.getStatus() == 0) {
                            mCommentsView.showDeleteReplySuccess(data);
                        }
                        ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
                    }
                    clickable=true;
                }

                @Override
                public void onFailure(Throwable t) {
                    clickable=true;
                    ToastUtils.showShort(BaseApplication.getContext(), "删除失败，请检查网络连接!");
                }
            });
        }
    }
}
