/*
 * Handles a message list by fetching current and older messages, marking one message read and
 * marking all messages read. It does this through a message center module whose replies go to the
 * view or to a toast. Unlike the other presenters, it gets the module's context from the view's
 * getCon() rather than by a cast, so the view need not itself be a Context. Transport failures
 * always show the same network-error toast.
 */
package com.teldanex.flower.presenter;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BasePresenter;
import com.teldanex.flower.module.IMessageCenterModule;
import com.teldanex.flower.module.bean.MessageBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.imp.MessageCenterModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IShareMsgView;

public class ShareMsgPresenter extends BasePresenter{

	private IShareMsgView mIShareMsgView;
	private IMessageCenterModule iMessageCenterModule;
	
	public ShareMsgPresenter(IShareMsgView iMessageCenterView) {

		this.mIShareMsgView = iMessageCenterView;
		iMessageCenterModule = new MessageCenterModuleImp(iMessageCenterView.getCon());
	}
	
	/**
	 * A successful reply triggers nothing, whatever its status; only a transport failure is
	 * reported.
	 */
	public void markMessageRead(String mid) {
		iMessageCenterModule.markMessageRead(mid, new IResponseCallback<SimpleBackInfo>() {

			@Override
			public void onSuccess(SimpleBackInfo data) {
				if (data.getStatus() == 0) {
				}
			}

			@Override
			public void onFailure(Throwable t) {
				ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
			}
		});
	}
	
	
	public void clearMessages() {
		// Clearing is done by marking every message read. The view is told only on status 0, and a
		// non-zero status shows nothing at all.
		iMessageCenterModule.markMessageAllRead(new IResponseCallback<SimpleBackInfo>() {

			@Override
			public void onSuccess(SimpleBackInfo data) {
				if (data.getStatus() == 0) {
					mIShareMsgView.showClearSuccess(data);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
			}
		});
	}
	
	/**
	 * A null reply is ignored; a non-zero status toasts the server message instead of updating the
	 * list.
	 */
	public void getMessageList() {
		iMessageCenterModule.getMessageList(new IResponseCallback<MessageBackInfo>() {

			@Override
			public void onSuccess(MessageBackInfo data) {
				if (data != null) {
					if (data.getStatus() == 0) {
						mIShareMsgView.showMessageList(data);
					} else {
						ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
					}
				}
			}

			@Override
			public void onFailure(Throwable t) {
				ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
			}
		});
	}
	
	/**
	 * mid is passed to the module unchanged. Results go to showHistoryMessageList, kept apart from
	 * showMessageList.
	 */
	public void getHistoryMessageList(String mid) {
		iMessageCenterModule.getHistoryMessageList(mid, new IResponseCallback<MessageBackInfo>() {

			@Override
			public void onSuccess(MessageBackInfo data) {
				if (data != null) {
					if (data.getStatus() == 0) {
						mIShareMsgView.showHistoryMessageList(data);
					} else {
						ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
					}
				}
			}

			@Override
			public void onFailure(Throwable t) {
				ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
			}
		});
	}
}
