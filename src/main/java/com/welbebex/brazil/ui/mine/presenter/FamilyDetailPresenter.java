/*
 * Drives the detail page of one circle member. The member set through setCurrentMember supplies
 * the id for bill paging and edits and the uid for paying, and each request method is skipped
 * while that member is null. Each edit records the changed field in modifyType, so the shared
 * GlobalResponse success can be reported for the right field. onSuccess routes results by response
 * type, and onFault routes them by response name.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.CircleMember;
import com.welbebex.brazil.entity.CircleRecord;
import com.welbebex.brazil.net.response.FamilyRecordResponse;
import com.welbebex.brazil.net.response.GlobalResponse;
import com.welbebex.brazil.net.response.PayCircleResponse;
import com.welbebex.brazil.ui.mine.contract.FamilyContract;
import com.welbebex.brazil.ui.mine.model.FamilyModel;
import com.welbebex.brazil.util.DialogUtil;

import java.util.List;

public class FamilyDetailPresenter extends BaseMvpPresenter<FamilyContract.IFamilyDetailView> implements
        FamilyContract.IFamilyDetailPresenter {


    private FamilyModel model = null;
    private Activity mContext = null;
    /** 选中的成员*/
    private CircleMember member = null;
    /** 修改的类型 1關係 2額度*/
    private int modifyType = 0;

    public FamilyDetailPresenter(Activity context) {
        mContext = context;
        model = new FamilyModel();
    }

    public int getModifyType() {
        return modifyType;
    }

    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }

    @Override
    public void getRecordList(String uid, int pageNo) {
        if(member!=null) {
            // No loading dialog is shown for paging, but onSuccess still calls onLoadingFinish.
            addSubscribeUntilStop(model.loadMemberRecord(uid, member.getId(), pageNo, this));
        }
    }

    @Override
    public void modifyLimit(String buyUID, Double limit) {
        if (member != null) {
            // Set before sending, so a GlobalResponse from this edit reports type 2; a
            // relationship edit started before this one answers overwrites it.
            setModifyType(2);
            DialogUtil.getInstance().showLoading(mContext);
            // limit is unboxed to the model's double, so a null limit throws NullPointerException
            // here; the relationship goes out empty.
            addSubscribeUntilStop(model.modifyFamilyMember(member.getId(), limit, "", this));
        }
    }

    @Override
    public void modifyRelationship(String buyUID, String relationship) {
        if (member != null) {
            setModifyType(1);
            DialogUtil.getInstance().showLoading(mContext);
            // The balance goes out as 0 while only the relationship is being changed.
            addSubscribeUntilStop(model.modifyFamilyMember(member.getId(), 0, relationship, this));
        }
    }



    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        if (response instanceof FamilyRecordResponse) {
            FamilyRecordResponse.Record record = ((FamilyRecordResponse) response).getData();
            if (record != null) {
                List<CircleRecord> recordList = record.getList();
                // The cost fills totalAmount and the remaining value fills memberBalance; a null
                // data block refreshes nothing.
                getView().refreshRecordList(record.getCost(), record.getRamain(), record.getOrderType(), record.getOrderNo(), recordList);
            }
        } else if (response instanceof PayCircleResponse) {
            getView().setPayResult(true);
        } else if (response instanceof GlobalResponse) {
            getView().setModifyResult(getModifyType(), true);
        }
    }

    @Override
    public void onFault(String responseName, int errorCode, String errorMessage) {
        getView().onLoadingFinish();
        // Ends a pending pull and takes back the page of a failed load-more.
        getView().stopPullLoad();
        if (errorMessage != null) {
            getView().showMsg(errorMessage);
        }
        // Only a failed payment is matched by name, and it reports false through setPayResult.
        if (PayCircleResponse.class.getSimpleName().equals(responseName)) {
            getView().setPayResult(false);
        }
        // 88888: 网络请求失败
        if (errorCode == 88888) {
            // A network failure that also carries a non-null message shows both that message and
            // this network string.
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        }
    }

    @Override
    public void setCurrentMember(CircleMember currentMember) {
        member = currentMember;
    }

    @Override
    public void payMemberOrder(String orderNo) {
        if (member != null) {
            DialogUtil.getInstance().showLoading(mContext);
            addSubscribeUntilStop(model.payMemberOrder(orderNo, member.getUid(), this));
        }
    }
}
