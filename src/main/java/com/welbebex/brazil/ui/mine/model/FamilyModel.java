/*
 * Wraps the family circle endpoints of the shared API service for the family presenters. Each
 * method builds one request through the ApiEngine singleton, hands it with the listener to the
 * inherited joinSubscribe, and returns the Disposable so the presenter can register it with its
 * subscription helpers. Results and errors come back through the listener's onSuccess and onFault.
 */
package com.welbebex.brazil.ui.mine.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.MemberRequest;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class FamilyModel extends BaseMvpModel {

    /** 添加家庭成员*/
    public Disposable addFamilyMember(MemberRequest memberRequest, OnResponseListener listener) {
        // Flattens the request object into a string map with RequestUtil.parseData before it is
        // sent.
        Map<String, String> param = RequestUtil.parseData(memberRequest, MemberRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().addFamilyMember(param), listener);
    }

    /** 是否允许添加家庭成员*/
    public Disposable checkAddMember(OnResponseListener listener) {
        // Takes no arguments; FamilyListPresenter treats a FamilyStateResponse from this call as
        // permission to add a member.
        return joinSubscribe(ApiEngine.getInstance().getApiService().checkAddCircle(), listener);
    }

    /** 删除家庭成员*/
    public Disposable deleteMember(String memberId, OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().deleteFamilyNumber(memberId), listener);
    }

    /** 获取家庭成员列表*/
    public Disposable getMemberList(OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().getFamilyCircle(), listener);
    }

    /** 加载家庭额度列表*/
    public Disposable loadCircleLimit(OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().getFamilyLimit(), listener);
    }

    /** 加载家庭成员账单记录*/
    public Disposable loadMemberRecord(String uid, String memberId, int pageNo, OnResponseListener listener) {
        // memberId goes before uid here, the reverse of this method's parameters. The third
        // argument is fixed at 1 and the page size at 20.
        return joinSubscribe(ApiEngine.getInstance().getApiService().getFamilyRecord( memberId, uid, 1, pageNo, 20), listener);
    }

    /** 修改家庭成员信息*/
    public Disposable modifyFamilyMember(String numberID, double balance, String relationShip, OnResponseListener listener) {
        // Balance and relationship always go out together; FamilyDetailPresenter passes an empty
        // relationship when changing the limit and a balance of 0 when changing the relationship.
        return joinSubscribe(ApiEngine.getInstance().getApiService().changeFamilyNumber(numberID, balance, relationShip), listener);
    }

    /** 支付家庭成员订单*/
    public Disposable payMemberOrder(String orderNo, String payUid, OnResponseListener listener) {
        // FamilyDetailPresenter passes the selected member's uid as payUid.
        return joinSubscribe(ApiEngine.getInstance().getApiService().payCircleOrder(orderNo, payUid), listener);
    }
  
}
