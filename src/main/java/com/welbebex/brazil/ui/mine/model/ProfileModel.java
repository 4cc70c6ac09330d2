/*
 * Sends profile requests through the shared API service: fetching the profile, updating one field,
 * uploading an avatar image and binding an external platform account. Each call goes through
 * joinSubscribe with the given listener and returns the resulting Disposable.
 */
package com.welbebex.brazil.ui.mine.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.APIService;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileModel extends BaseMvpModel {

    private static final long serialVersionUID = -3635749001345283884L;

    /** 獲取用户信息*/
    public Disposable getProfileInfo(OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().getProfileInfo(), listener);
    }

    /** 更新资料*/
    public Disposable updateProfile(String key, Object value, OnResponseListener listener) {
        // Each call sends only one key and one value; RequestUtil.parseData builds the request
        // data from them.
        return joinSubscribe(ApiEngine.getInstance().getApiService().updateProfit(RequestUtil.parseData(key, value)), listener);
    }

    /** 上传头像*/
    public Disposable uploadHead(String filePath, OnResponseListener listener) {
        File file = new File(filePath);
        RequestBody mFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), mFile);
        return joinSubscribe(ApiEngine.getInstance().create(APIService.class).uploadHeadFile(part), listener);
    }

    /** 绑定第三方*/
    public Disposable bindPlatform(String type, String openId, OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().bindPlatform(type, openId), listener);
    }
  
}
