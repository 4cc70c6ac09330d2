/*
 * Holds one Retrofit set up for the main server, with Gson parsing and RxJava 2 call adapters, and
 * hands out service proxies from it; the shared instance is built lazily on the common OkHttp
 * client.
 */
package com.welbebex.brazil.net.http;

import com.welbebex.brazil.net.APIService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 数据请求接口封装
 */
public class ApiEngine {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built engine to other
     * threads.
     */
    private static volatile ApiEngine apiInstance;
    private Retrofit mApiRetrofit;

    public ApiEngine(OkHttpClient client) {

        mApiRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("brazil.server", "https://www.service-host.example/brazil/"))
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiEngine getInstance() {
        if (apiInstance == null) {
            synchronized (ApiEngine.class) {
                if (apiInstance == null) {
                    apiInstance = new ApiEngine(OkClientManager.getInstance());
                }
            }
        }
        return apiInstance;
    }

    public <T> T create(Class<T> clazz) {
        return mApiRetrofit.create(clazz);
    }

    public APIService getApiService() {
        return mApiRetrofit.create(APIService.class);
    }

}
