/*
 * Builds the single Retrofit instance and the IServerAPI proxy shared by all callers. serverAPI is
 * created in a static initializer, so loading the class runs getRetrofit and getOkHttpClient,
 * which read BaseApplication.getContext(). The application context must therefore exist before
 * this class is first touched. The OkHttp client persists cookies in shared preferences, caches
 * responses on disk and rewrites each outgoing request through one interceptor.
 */
package com.teldanex.flower.module.retrofit;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.utils.APPUtils;
import com.teldanex.flower.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * Has no initializer, so it is still null when serverAPI's static initializer calls
     * getRetrofit, which builds it there.
     */
    private static Retrofit sRetrofit;
    public static IServerAPI serverAPI = getRetrofit().create(IServerAPI.class);
    private RetrofitFactory() {

    }

    public static IServerAPI getServerAPIInstance(){
       return serverAPI;
    }
    private static Retrofit getRetrofit() {
        if (sRetrofit == null) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl("https://app-server.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build();
        }
        return sRetrofit;
    }

    private static  OkHttpClient getOkHttpClient() {
        //cookie持久化存储问题
        CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(BaseApplication.getContext()));
        //设置okhttp的缓存
        File cacheFile = new File(BaseApplication.getContext().getCacheDir(), "response");
        // The cache limit is in bytes: 1024 * 1024 * 10 = 10,485,760, i.e. 10 MiB, kept in the
        // "response" folder of the app cache directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10);
        //提供okhttp客户端
        return new OkHttpClient.Builder()
                .readTimeout(7000, TimeUnit.MILLISECONDS)
                .connectTimeout(7000, TimeUnit.MILLISECONDS)
                .cache(cache)
                .cookieJar(cookieJar)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // 设置了 flower.server 时请求改发到该服务器（保留路径和参数）
                        HttpUrl server = HttpUrl.parse(System.getProperty("flower.server", ""));
                        HttpUrl url = server == null ? chain.request().url() : chain.request().url().newBuilder()
                                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                        // Token and device id are read from stored preferences on every request,
                        // so a newly saved token applies to the next call without rebuilding the
                        // client.
                        okhttp3.Request request = chain.request().newBuilder().url(url)
                                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                                .addHeader("Connection", "keep-alive")
                                .addHeader("Accept", "*/*")
                                .addHeader("token", SPUtils.getString(BaseApplication.getContext(), "token", ""))
                                .addHeader("device", SPUtils.getString(BaseApplication.getContext(), "deviceId", ""))
                                .addHeader("deviceType", "2")
                                .addHeader("APIVersion", APPUtils.getVersionName(BaseApplication.getContext()))
                                .addHeader("ApiUpCode", "4")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }
}
