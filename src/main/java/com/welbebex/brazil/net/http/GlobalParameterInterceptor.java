/*
 * Adds the app's common headers to each request passing through OkHttp: always Connection close,
 * and for a non-empty path the language, time zone, app type and version code, plus token and uid
 * on routes outside a no-login list. The URL is rebuilt from its own parts and the method and body
 * are carried over, so only headers change.
 */
package com.welbebex.brazil.net.http;

import android.text.TextUtils;

import com.welbebex.brazil.BuildConfig;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.LanguageUtil;
import com.welbebex.brazil.util.StrUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class GlobalParameterInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        HttpUrl httpUrl;

        Request originRequest = chain.request();
        // 获取原请求的url 的所有参数
        HttpUrl.Builder urlBuilder = originRequest.url().newBuilder()
                .scheme(originRequest.url().scheme())
                .host(originRequest.url().host());
        Request.Builder reqBuilder = originRequest.newBuilder()
                //设置请求方式
                .method(originRequest.method(), originRequest.body());

        // Asks the server to close the connection after each response instead of keeping it alive.
        reqBuilder.addHeader("Connection", "close");

        if(!TextUtils.isEmpty(originRequest.url().encodedPath())){
            // Suffix checks are case-sensitive, so autoLogin needs its own test beside login; any
            // path ending in one of these names, such as /user/login, goes out without token or
            // uid.
            String encodedPath = originRequest.url().encodedPath();
            // 需授权的路由设置header
            if(!(encodedPath.endsWith("getSystemConfig") || encodedPath.endsWith("login") || encodedPath.endsWith("getCountry")
                    || encodedPath.endsWith("autoLogin") || encodedPath.endsWith("phoneCode") || encodedPath.endsWith("getCharge")
                    || encodedPath.endsWith("getShopList") || encodedPath.endsWith("findAdImgs") || encodedPath.endsWith("findCardCoupons"))){
                reqBuilder.addHeader("token", DataManager.getInstance().getToken());
                // A missing user sends an empty uid rather than skipping the header.
                reqBuilder.addHeader("uid", DataManager.getInstance().getUser()!=null ? DataManager.getInstance().getUser().getUid(): "");
            }
            String serveLanguage = DataManager.getInstance().getServeLanguage();
            // When no server language is stored, devices not set to en-US default to "ar"; on
            // en-US the stored value is sent as is.
            if(StrUtil.isEmpty(serveLanguage) && !LanguageUtil.getLanguageEnv().equals("en-US")){
                serveLanguage = "ar";
            }
            reqBuilder.addHeader("languagetype", serveLanguage);
            reqBuilder.addHeader("zone", DateUtil.getLocaleTimeZone());
            reqBuilder.addHeader("apptype", "0");
            reqBuilder.addHeader("appversion", String.valueOf(BuildConfig.VERSION_CODE));
        }

        httpUrl = urlBuilder.build();
        // 构建新的request
        Request newRequest = reqBuilder.url(httpUrl).build();

        return chain.proceed(newRequest);
    }
}
