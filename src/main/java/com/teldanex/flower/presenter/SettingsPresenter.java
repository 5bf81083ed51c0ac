/*
 * Sends settings-screen requests to a settings module and turns each asynchronous reply into a
 * view call, a caller callback or a short toast. These requests are the version check, the
 * feedback count, marking feedback read and adding an invite code. A reply with status 0 counts as
 * success; any other status shows the server's message, and a transport failure shows a fixed
 * network-error toast. The presenter keeps the view it was built with, and it builds the module
 * from that same view.
 */
package com.teldanex.flower.presenter;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.module.ISettingsModule;
import com.teldanex.flower.module.bean.FeedBackNumBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.VersionInfo;
import com.teldanex.flower.module.imp.SettingsModuleImp;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ISettingsView;

public class SettingsPresenter {

	private ISettingsView mSettingsView;
	private ISettingsModule mSettingsModule;

	public SettingsPresenter(ISettingsView settingsView) {
		// The view is cast to Context to build the module, so a view that is not also a Context
		// throws ClassCastException here.
		this.mSettingsModule = new SettingsModuleImp((Context) settingsView);
		this.mSettingsView = settingsView;
	}

	/**
	 * The result goes to the supplied callback rather than to the view. A null reply is dropped
	 * without any toast.
	 */
	public void checkUpdata(OnUpdataCallback onUpdataCallback) {
		mSettingsModule.reqVersionInfo(new IResponseCallback<VersionInfo>() {
			@Override
			public void onSuccess(VersionInfo data) {
				if (data != null) {
					if (data.getStatus() == 0) {
						onUpdataCallback.callback(data);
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
	 * A successful reply is ignored whatever it contains; only a failed request is reported, by
	 * toast.
	 */
	public void markFeedBackRead() {
		mSettingsModule.markFeedBackRead(new IResponseCallback<Object>() {
			@Override
			public void onSuccess(Object data) {
			}

			@Override
			public void onFailure(Throwable t) {
				ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
			}
		});
	}
	
	public void getFeedBackNum() {
		mSettingsModule.getFeedBackNum(new IResponseCallback<FeedBackNumBackInfo>() {
			@Override
			public void onSuccess(FeedBackNumBackInfo data) {
				if (data.getStatus() == 0) {
					mSettingsView.showGetFeedBackNumSuccess(data);
				} else {
					ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable t) {
				ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
			}
		});
	}
	
	/**
	 * The server message is toasted on every successful reply, so on status 0 the user sees both
	 * the view update and the message.
	 */
	public void addInvitecode(String invitecode) {
		mSettingsModule.addInvitecode(invitecode, new IResponseCallback<SimpleBackInfo>() {
			@Override
			public void onSuccess(SimpleBackInfo data) {
				if (data.getStatus() == 0) {
					mSettingsView.showAddInvitecodeSuccess(data);
				}
				ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
			}

			@Override
			public void onFailure(Throwable t) {
				ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接!");
			}
		});
	}

	/**
	 * Receives the VersionInfo only when the reply is non-null with status 0.
	 */
	public interface OnUpdataCallback {

		public void callback(VersionInfo versionInfo);
	}
}
