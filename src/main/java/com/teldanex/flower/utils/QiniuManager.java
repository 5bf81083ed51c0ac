/*
 * Uploads local image files to Qiniu storage. Each upload first asks the app server for an upload
 * token through Retrofit, then hands the file to the one UploadManager built in the constructor.
 * The file is stored under a freshly built key, and results go to an OnUploadListener with the key
 * prefixed into a URL string. The three upload methods differ only in the UploadOptions they pass:
 * none, a progress handler, or progress plus a cancellation signal that reads the isCancelled
 * field set through setCancelled.
 */
package com.teldanex.flower.utils;

import android.content.Context;

import com.teldanex.flower.module.bean.QiNiuToken;
import com.teldanex.flower.module.retrofit.IResponseCallback;
import com.teldanex.flower.module.retrofit.Request;
import com.teldanex.flower.module.retrofit.RetrofitFactory;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import retrofit2.Call;

public class QiniuManager {
	
	private Context context;
	private UploadManager uploadManager;
	
	/**
	 * One flag shared by every cancel-capable upload started from this instance; the cancellation
	 * signal reads it each time the SDK polls, not once at start.
	 */
	private boolean isCancelled = false;
	
	public QiniuManager(Context context) {
		super();
		this.context = context;
		// 设置了 flower.server 时上传到该服务器，且不上报上传日志
		String server = System.getProperty("flower.server");
		Config.isRecord = server == null;
		uploadManager = server == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
				.zone(new FixedZone(new ServiceAddress(server), new ServiceAddress(server))).build());
	}

	public void uploadImg(String imgPath,OnUploadListener listener) {
		// The key is built before the token request so the same value reaches put once the token
		// arrives.
		final String key = "com.zhilida.xiaohua."+ RandomUtils.GenerateGUID();
		final OnUploadListener onUploadListener = listener;
		final String imgUrl = imgPath;
		
		getQiNiuToken(new OnTokenCallback() {

			@Override
			public void callback(String token) {
				uploadManager.put(imgUrl, key, token,
						new UpCompletionHandler() {
							@Override
							public void complete(String key, ResponseInfo info, JSONObject res) {
								// Called whatever the outcome, so the listener must inspect info
								// to tell success from failure.
								onUploadListener.onCompleteLoading("http://uploads.example/"+key, info, res);
							}
						}, null);
			}
		});
	}

	public void uploadImgWithProgress(String imgPath, OnUploadListener listener) {
		final String key = "com.zhilida.xiaohua." + RandomUtils.GenerateGUID();
		final OnUploadListener onUploadListener = listener;
		final String imgUrl = imgPath;

		getQiNiuToken(new OnTokenCallback() {
			
			@Override
			public void callback(String token) {
				// The options carry no custom params or mime type and no CRC check, only a
				// progress handler and no cancellation signal.
				uploadManager.put(imgUrl, key, token,
						new UpCompletionHandler() {

							@Override
							public void complete(String key, ResponseInfo info, JSONObject res) {
								onUploadListener.onCompleteLoading("http://uploads.example/"+key, info, res);
							}
						}, new UploadOptions(null, null, false, 
								new UpProgressHandler() {							
									@Override
									public void progress(String key, double percent) {
										// The percent comes straight from the SDK, which reports
										// it as a fraction rather than 0 to 100.
										onUploadListener.onLoading("http://uploads.example/"+key, percent);
									}
								}, null));
			}
		});
	}
	
	public void uploadImgWithCancle(String imgPath, OnUploadListener listener) {
		final String key = "com.zhilida.xiaohua." + RandomUtils.GenerateGUID();
		final OnUploadListener onUploadListener = listener;
		final String imgUrl = imgPath;

		// The flag is reset before the token request, so a cancel left over from an earlier upload
		// does not abort this one; setCancelled(true) before this call is therefore lost.
		isCancelled = false;
		
		getQiNiuToken(new OnTokenCallback() {

			@Override
			public void callback(String token) {
				uploadManager.put(imgUrl, key, token, new UpCompletionHandler() {

					@Override
					public void complete(String key, ResponseInfo info,
							JSONObject res) {
						onUploadListener.onCompleteLoading("http://uploads.example/"+key, info, res);
					}
				}, new UploadOptions(null, null, false, new UpProgressHandler() {
							@Override
							public void progress(String key, double percent) {
								onUploadListener.onLoading("http://uploads.example/"+key, percent);
							}
						}, new UpCancellationSignal() {

							@Override
							public boolean isCancelled() {
								// Returns the live field value, so setCancelled(true) during the
								// upload takes effect at the SDK's next check.
								return isCancelled;
							}
						}));			
			}
		});
	}

	/**
	 * Builds the token call for each upload, so no token is cached between uploads, and lets
	 * Request run it and deliver the response to the callback.
	 */
	private void getQiNiuToken(IResponseCallback<QiNiuToken> callback) {
		Call<QiNiuToken> qiNiuToken = RetrofitFactory.getServerAPIInstance().reqQiNiuToken();
		new Request<QiNiuToken>(context).requestServer(qiNiuToken, callback);
	}

	/**
	 * Reduces the server response to a single token string, possibly null, for the upload methods.
	 */
	private void getQiNiuToken(final OnTokenCallback callback) {
		getQiNiuToken(new IResponseCallback<QiNiuToken>() {

			@Override
			public void onSuccess(QiNiuToken data) {
				// A null response, a nonzero status or a missing token passes a null token on, so
				// the upload manager reports an invalid-token result to the listener.
				if (data != null) {
					if (data.getStatus() == 0 && data.getToken()!=null) {
						callback.callback(data.getToken());
					} else {
						ToastUtils.showShort(context, data.getMessage());
						callback.callback(null);
					}
				} else {
					callback.callback(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				// On network failure a toast is shown and a null token is passed on.
				ToastUtils.showShort(context, "获取数据失败,请检查网络连接！");
				callback.callback(null);
			}
		});
	}
	
	/**
	 * Only affects uploads started with uploadImgWithCancle, since the other methods pass no
	 * cancellation signal.
	 */
	public void setCancelled(boolean isCancelled){
		this.isCancelled = isCancelled;
	}

	private interface OnTokenCallback {
		void callback(String token);
	}

	/**
	 * Receives both progress and completion with the key already turned into a URL string.
	 */
	public interface OnUploadListener {
		void onLoading(String key, double percent);

		void onCompleteLoading(String key, ResponseInfo info, JSONObject res);
		
		void onCancleLoading();
	}
}
