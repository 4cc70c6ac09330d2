/*
 * Lazily builds the one OkHttpClient shared by ApiEngine and ApiRetrofit, so requests from either
 * pass through GlobalParameterInterceptor. Connections get 15 seconds to open and 20 seconds for
 * each read or write, and failed connections are retried.
 */
package com.welbebex.brazil.net.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkClientManager {
    private static OkHttpClient okHttpClient;

    public static OkHttpClient getInstance() {
        if (okHttpClient == null) {
            synchronized (OkClientManager.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    //设置拦截器
                    builder.addInterceptor(new GlobalParameterInterceptor())
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true);
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }
}
