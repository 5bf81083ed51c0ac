/*
 * Drives a share detail screen through a share detail module, and routes each reply to the view,
 * to an adapter-supplied callback or to a toast. It loads a share and a list of related shares. It
 * also sends likes, follows, comments, replies, deletions, collections and reports. Most handlers
 * treat status 0 as success, but the follow and unfollow overloads that take an adapter callback
 * expect status 1 and 3. A single clickable flag guards the comment, reply, delete, collection and
 * report requests. While one of these is in flight, a call to any of them is dropped without
 * notice, and the flag is reset in their success and failure handlers.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.adapter.MyLikeAdapter;
import com.teldanex.flower.adapter.MyShareDetailCommentsAdapter;
import com.teldanex.flower.adapter.MyShareDetailShareAdapter;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IShareDetailModule;
import com.teldanex.flower.module.bean.AddShareCommentBackInfo;
import com.teldanex.flower.module.bean.AddShareReplyBackInfo;
import com.teldanex.flower.module.bean.InterestShare;
import com.teldanex.flower.module.bean.ShareDetail;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.ShareDetailModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IShareDetailView;

public class ShareDetailPresenter extends BasePresenter {

	private IShareDetailView mShareDetailView;
	private IShareDetailModule mShareDetailModule;
	/**
	 * Shared by eight write methods and false from the moment one sends its request until its
	 * callback runs. Because the reset happens only inside the callbacks, the flag stays false and
	 * every guarded call is dropped until that callback arrives.
	 */
	private boolean clickable = true;

	public ShareDetailPresenter(IShareDetailView shareDetailView) {
		this.mShareDetailView = shareDetailView;
		// The view is cast to Context for the module, so the view passed in must also be a
		// Context.
		mShareDetailModule = new ShareDetailModuleImp((Context) shareDetailView);
	}

	/**
	 * This load and getShareList are the only requests that also call the view's onFailure on a
	 * transport failure; the others only toast.
	 */
	public void getShareDetail(String share_id, String reply_id) {
		mShareDetailModule.getShareDetail(share_id, reply_id, new IResponseCallback<ShareDetail>() {
			@Override
			public void onSuccess(ShareDetail data) {
				if (data.getStatus() == 0) {
					mShareDetailView.showData(data);
				} else {
					ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable t) {
				mShareDetailView.onFailure();
				ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
			}
		});
	}

	/**
	 * Reports a share like to the view. The overload below sends the same request but reports
	 * success to a callback from the share adapter.
	 */
	public void addShareLike(String share_id) {
		mShareDetailModule.addShareLike(share_id, new IResponseCallback<SimpleBackInfo>() {

			@Override
			public void onSuccess(SimpleBackInfo data) {
				if (data.getStatus() == 0) {
					mShareDetailView.showAddShareLikeSuccess(data);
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

	public void addShareLike(String share_id, MyShareDetailShareAdapter.OnLikeClickCallbaack callbaack) {
		mShareDetailModule.addShareLike(share_id, new IResponseCallback<SimpleBackInfo>() {
			@Override
			public void onSuccess(SimpleBackInfo data) {
				if (data.getStatus() == 0) {
					callbaack.callback();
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
	 * Any non-null reply is passed to the view whatever its status, so the view must check the
	 * status itself; no server message is toasted here.
	 */
	public void addConcern(String user_id) {
		mShareDetailModule.addConcern(user_id, new IResponseCallback<SimpleBackInfo>() {
			@Override
			public void onSuccess(SimpleBackInfo data) {
				if (data != null) {
					mShareDetailView.showAddConcernSuccess(data);
				}
			}
			@Override
			public void onFailure(Throwable t) {
				ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
			}
		});
	}
	
	/**
	 * Like addConcern, any non-null reply goes to the view with no status check.
	 */
	public void cancleConcern(String user_id) {
		mShareDetailModule.cancleConcern(user_id, new IResponseCallback<SimpleBackInfo>() {
			@Override
			public void onSuccess(SimpleBackInfo data) {
				if (data != null) {
					mShareDetailView.showCancleConcernSuccess(data);
				}
			}
			@Override
			public void onFailure(Throwable t) {
				ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
			}
		});
	}
	
	/**
	 * The adapter callback runs only on status 0. On a non-zero status or a transport failure it
	 * is never called, and a toast is shown instead.
	 */
	public void addCommentLike(String reply_id, MyShareDetailCommentsAdapter.OnCommentLikeClickCallback onPriseClickCallback) {
		mShareDetailModule.addCommentLike(reply_id, new IResponseCallback<SimpleBackInfo>() {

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
	 * Guarded by clickable, so a second call while the first comment is pending sends nothing. For
	 * example, two quick taps produce one request and one comment.
	 */
	public void addShareComment(String share_id, String content) {
		if (clickable) {
			clickable = false;
			mShareDetailModule.addShareComment(share_id, content, new IResponseCallback<AddShareCommentBackInfo>() {

				@Override
				public void onSuccess(AddShareCommentBackInfo data) {
					if (data.getStatus() == 0) {
						mShareDetailView.showAddShareCommentSuccess(data);
					} else {
						ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
					}
					// Reset after either status is handled, so the next guarded request can be
					// sent.
					clickable = true;
				}

				@Override
				public void onFailure(Throwable t) {
					ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
					clickable = true;
				}
			});
		}
	}

	/**
	 * Both reply ids and the content go to the module unchanged. Uses the same clickable guard, so
	 * a pending comment also blocks a reply.
	 */
	public void addShareReply(String reply_1_id, String reply_2_id, String content) {
		if (clickable) {
			clickable = false;
			mShareDetailModule.addShareReply(reply_1_id, reply_2_id,
					content, new IResponseCallback<AddShareReplyBackInfo>() {
						@Override
						public void onSuccess(AddShareReplyBackInfo data) {
							if (data.getStatus() == 0) {
								mShareDetailView.showAddShareReplySuccess(data);
							} else {
								ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
							}
							clickable = true;
						}

						@Override
						public void onFailure(Throwable t) {
							ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
							clickable = true;
						}
					});
		}
	}
	
	/**
	 * Unlike the view-level addConcern, this overload checks the status. It fires the adapter
	 * callback only when the status equals 1; any other status, including 0, toasts the server
	 * message.
	 */
	public void addConcern(String user_id, MyLikeAdapter.OnConcernClickCallback onConcernClickCallback) {
		mShareDetailModule.addConcern(user_id, new IResponseCallback<SimpleBackInfo>() {
			@Override
			public void onSuccess(SimpleBackInfo data) {
				if (data.getStatus() == 1) {
					onConcernClickCallback.callback();					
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
	 * Fires the adapter callback only on status 3; every other status toasts the server message.
	 */
	public void cancleConcern(String user_id, MyLikeAdapter.OnConcernClickCallback onConcernClickCallback) {
		mShareDetailModule.cancleConcern(user_id, new IResponseCallback<SimpleBackInfo>() {
			@Override
			public void onSuccess(SimpleBackInfo data) {
				if (data.getStatus() == 3) {
					onConcernClickCallback.callback();					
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
	 * On any non-null reply the server message is toasted, so a status-0 delete shows both the
	 * view update and the message.
	 */
	public void deleteShare(String share_id) {
		if (clickable) {
			clickable = false;
			mShareDetailModule.deleteShare(share_id, new IResponseCallback<SimpleBackInfo>() {

				@Override
				public void onSuccess(SimpleBackInfo data) {
					if (data != null) {
						if (data.getStatus() == 0) {
							mShareDetailView.showDeleteShareSuccess(data);
						}
						ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
					}
					clickable = true;
				}

				@Override
				public void onFailure(Throwable t) {
					// Reset before the toast so that another guarded request can be sent right
					// after a failure.
					clickable = true;
					ToastUtils.showShort(BaseApplication.getContext(), "删除失败，请检查网络连接!");
				}
			});
		}
	}

	/**
	 * Adding and removing a collection share the clickable guard with the other writes, so a
	 * pending delete also blocks a collection request.
	 */
	public void addCollection(String share_id) {
		if (clickable) {
			clickable = false;
			mShareDetailModule.addCollection(share_id, new IResponseCallback<SimpleBackInfo>() {

				@Override
				public void onSuccess(SimpleBackInfo data) {
					if (data != null) {
						if (data.getStatus() == 0) {
							mShareDetailView.showAddCollectionSuccess(data);
						}
						ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
					}
					clickable = true;

				}

				@Override
				public void onFailure(Throwable t) {
					clickable = true;
					ToastUtils.showShort(BaseApplication.getContext(), "收藏失败，请检查网络连接!");
				}
			});
		}
	}

	public void deleteCollection(String share_id) {
		if (clickable) {
			clickable = false;

			mShareDetailModule.deleteCollection(share_id, new IResponseCallback<SimpleBackInfo>() {

				@Override
				public void onSuccess(SimpleBackInfo data) {
					if (data != null) {
						if (data.getStatus() == 0) {
							mShareDetailView.showDeleteCollectionSuccess(data);
						}
						ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
					}
					clickable = true;

				}

				@Override
				public void onFailure(Throwable t) {
					clickable = true;
					ToastUtils.showShort(BaseApplication.getContext(), "收藏失败，请检查网络连接!");
				}
			});
		}
	}

	/**
	 * Follows the same pattern as deleteReply below and differs only in the module call and the
	 * view method it reports to.
	 */
	public void deleteComment(String replyId) {
		if (clickable) {
			clickable = false;
			mShareDetailModule.deleteComment(replyId, new IResponseCallback<SimpleBackInfo>() {

				@Override
				public void onSuccess(SimpleBackInfo data) {
					if (data != null) {
						if (data.getStatus() == 0) {
							mShareDetailView.showDeleteCommentSuccess(data);
						}
						ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
					}
					clickable = true;

				}

				@Override
				public void onFailure(Throwable t) {
					clickable = true;
					ToastUtils.showShort(BaseApplication.getContext(), "删除失败，请检查网络连接!");
				}
			});
		}

	}

	/**
	 * The view hears only about status 0; every non-null reply also toasts the server message.
	 */
	public void deleteReply(String replyId) {
		if (clickable) {
			clickable = false;
			mShareDetailModule.deleteReply(replyId, new IResponseCallback<SimpleBackInfo>() {

				@Override
				public void onSuccess(SimpleBackInfo data) {
					if (data != null) {
						if (data.getStatus() == 0) {
							mShareDetailView.showDeleteReplySuccess(data);
						}
						ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
					}
					clickable = true;

				}

				@Override
				public void onFailure(Throwable t) {
					clickable = true;
					ToastUtils.showShort(BaseApplication.getContext(), "删除失败，请检查网络连接!");
				}
			});
		}

	}

	/**
	 * Reports have no view callback, so the only feedback is the server message or the failure
	 * toast.
	 */
	public void addReport(String share_id, String reportCode) {
		if (clickable) {
			clickable = false;
			mShareDetailModule.addReport(share_id, reportCode, new IResponseCallback<SimpleBackInfo>() {

				@Override
				public void onSuccess(SimpleBackInfo data) {
					if (data != null) {
						ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
					}
					clickable = true;
				}

				@Override
				public void onFailure(Throwable t) {
					clickable = true;
					ToastUtils.showShort(BaseApplication.getContext(), "举报失败，请检查网络连接!");
				}
			});
		}
	}

	/**
	 * All four arguments go to the module unchanged. A null reply is ignored, and a non-zero
	 * status toasts the server message.
	 */
	public void getShareList(String share_id, String type, String last_id, String last_time) {
		mShareDetailModule.getShareList(share_id, type, last_id, last_time, new IResponseCallback<InterestShare>() {
			@Override
			public void onSuccess(InterestShare data) {
				if (data != null) {
					if (data.getStatus() == 0) {
						mShareDetailView.showShareListData(data);
					} else {
						ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
					}
				}
			}

			@Override
			public void onFailure(Throwable t) {
				mShareDetailView.onFailure();
				ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
			}
		});
	}

}
