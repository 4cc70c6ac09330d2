/*
 * Sends report-screen requests: checking a device number, uploading images as one multipart batch,
 * submitting order, usage and damage reports, and fetching a lost-device price. Each method builds
 * its request from the arguments, passes it with the caller's listener to joinSubscribe, and
 * returns the Disposable; no state is shared between calls.
 */
package com.welbebex.brazil.ui.home.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.APIService;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.ReportRequest;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportModel extends BaseMvpModel{

    public Disposable verBigCabinet(String deviceNo, OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().verBigCabinet(deviceNo),listener);
    }

    public Disposable uploadImg(List<String> strList, OnResponseListener listener) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // One part is built per path, all under the form field "file" and each with the file's own
        // name; an empty list still builds the call, with no parts.
        for (String path : strList) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(body);
        }
        // The service here comes from ApiEngine.create(APIService.class), not getApiService() as
        // in the other methods.
        return joinSubscribe(ApiEngine.getInstance().create(APIService.class).uploadImageFiles(parts),listener);
    }

    public Disposable reportOrder(ReportRequest report, OnResponseListener listener) {
        // The request object is flattened into a string map before sending; reportDamage does the
        // same conversion but posts to reportPowerBank.
        Map<String, String> params = RequestUtil.parseData(report,ReportRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().reportOrder(params),listener);
    }

    public Disposable reportUse(String orderId, int isFail, OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().reportUse(orderId,isFail),listener);
    }

    public Disposable getLostDevicePrice(String orderId, OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().getLostDevicePrice(orderId),listener);
    }

    public Disposable reportDamage(ReportRequest report, OnResponseListener listener) {
        Map<String, String> params = RequestUtil.parseData(report,ReportRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().reportPowerBank(params),listener);
    }
}
