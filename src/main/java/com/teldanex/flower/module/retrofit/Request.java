/*
 * Runs a Retrofit call asynchronously and routes its outcome to an IResponseCallback. Callers use
 * requestServer, which hands off to request. The enqueued callback turns non-2xx responses into
 * failures. For BaseBean bodies it checks the status first, so session and network statuses go to
 * UIManager instead of the caller. The Context given at construction is only used to build those
 * UIManager instances.
 */
package com.teldanex.flower.module.retrofit;

import android.content.Context;

import com.teldanex.flower.base.BaseBean;
import com.teldanex.flower.utils.UIManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述 请求服务器请求
 */
public class Request<T> {
    private Context context;

    public Request(Context context) {
        this.context = context;
    }

    public  void requestServer(Call<T> call, final IResponseCallback<T> iResponseCallback) {
        request(call, iResponseCallback);
    }

    private  void request(Call<T> call, final IResponseCallback<T> iResponseCallback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A non-2xx reply becomes a failure whose message carries the code and reason,
                // e.g. a 404 gives "HTTP 404 Not Found".
                if (response != null && !response.isSuccessful()) {
                    iResponseCallback.onFailure(new Exception("HTTP " + response.code() + " " + response.message()));
                } else if (response != null) {
                    T t = response.body();
                    if (t instanceof BaseBean) {//处理token
                        final BaseBean baseBean = (BaseBean) t;
                        // For statuses -1, 401, 402 and 403 the caller's callback is never
                        // invoked, so callers must not wait on it in those cases.
                        switch (baseBean.getStatus()) {
                            case -1:
                                new UIManager(context,baseBean).handleNetNotWell();
                                break;
                            case 401:
                                new UIManager(context,baseBean).handleTokenInvalid();
                                break;
                            case 402:
                                new UIManager(context,baseBean).handleLoginOnOtherDevice();
                                break;
                            case 403:
                                new UIManager(context,baseBean).handleTokenIsNull();
                                break;
                            default:
                                iResponseCallback.onSuccess(t);
                                break;
                        }
                    } else {
                        // A null body also lands here, since null is never an instanceof BaseBean.
                        iResponseCallback.onSuccess(t);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                iResponseCallback.onFailure(t);
            }
        });
    }
}
