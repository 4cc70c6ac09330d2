/*
 * Builds Retrofit instances for arbitrary base URLs on the shared OkHttp client, so the app can
 * call several servers. Only get and clear use the per-URL map; create, getApiService and
 * getGoogleService build a new Retrofit on every call.
 */
package com.welbebex.brazil.net.http;

import com.welbebex.brazil.net.APIService;
import com.welbebex.brazil.net.GoogleService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {
    private static ApiRetrofit apiInstance;
    private Map<String, Retrofit> mApiRetrofits;

    public ApiRetrofit() {
        if (mApiRetrofits == null) {
            mApiRetrofits = new HashMap<>();
        }
    }

    public static ApiRetrofit getInstance() {
        if (apiInstance == null) {
            synchronized (ApiRetrofit.class) {
                if (apiInstance == null) {
                    apiInstance = new ApiRetrofit();
                }
            }
        }
        return apiInstance;
    }

    /**
     * Each call builds a new Retrofit with its own Gson converter and RxJava 2 adapter, while the
     * OkHttp client, and with it GlobalParameterInterceptor and the timeouts, is shared.
     */
    private Retrofit getItem(String baseUrl) {
        return new Retrofit.Builder()
                .client(OkClientManager.getInstance())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void clear() {
        if (mApiRetrofits != null) {
            mApiRetrofits.clear();
        }
    }

    public <T> T create(String baseUrl, Class<T> clazz) {
        return getItem(baseUrl).create(clazz);
    }


    public Retrofit get(String baseUrl) {
        if (mApiRetrofits == null) {
            mApiRetrofits = new HashMap<>();
        }
        // A base URL seen before returns the stored instance, so repeated calls with the same
        // string reuse one Retrofit.
        if (mApiRetrofits.containsKey(baseUrl)) {
            return mApiRetrofits.get(baseUrl);
        } else {
            // Retrofit rejects a base URL whose path does not end in "/", so such a URL throws
            // here and nothing is stored.
            Retrofit retrofit = getItem(baseUrl);
            mApiRetrofits.put(baseUrl, retrofit);
            return retrofit;
        }
    }

    public APIService getApiService(String baseUrl) {
        return getItem(baseUrl).create(APIService.class);
    }

    public GoogleService getGoogleService(String baseUrl) {
        return getItem(baseUrl).create(GoogleService.class);
    }

}
