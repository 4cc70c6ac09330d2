/*
 * Manages the family member list: it loads members, asks whether another member may be added, and
 * deletes a member, each time showing the loading dialog and sending the request through
 * FamilyModel. onSuccess tells the three answers apart by response type. The delete position
 * stored in removeIndex links a GlobalResponse back to the row to remove.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.CircleMember;
import com.welbebex.brazil.net.response.FamilyListResponse;
import com.welbebex.brazil.net.response.FamilyStateResponse;
import com.welbebex.brazil.net.response.GlobalResponse;
import com.welbebex.brazil.ui.mine.contract.FamilyContract;
import com.welbebex.brazil.ui.mine.model.FamilyModel;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

import java.util.List;

public class FamilyListPresenter extends BaseMvpPresenter<FamilyContract.IFamilyListView> implements
        FamilyContract.IFamilyListPresenter {


    private FamilyModel model = null;
    private Activity mContext = null;
    /** 删除的记录 默认为6进行移除*/
    private int removeIndex = 6;

    public FamilyListPresenter(Activity context) {
        mContext = context;
        model = new FamilyModel();
    }

    @Override
    public void getCircleList() {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.getMemberList(this));
    }

    @Override
    public void checkAddMember() {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.checkAddMember(this));
    }

    @Override
    public void deleteMember(int deletePos, String numberId) {
        // Only one position is kept, so a second delete sent before the first answers replaces it,
        // and deleteSuccess for both deletes receives the later position.
        removeIndex = deletePos;
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.deleteMember(numberId, this));
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof FamilyListResponse) {
            List<CircleMember> memberList = ((FamilyListResponse) response).getData();
            if (memberList != null) {
                // A null member list leaves the view as it was.
                getView().setFamilyCircle(memberList);
            }
        } else if (response instanceof FamilyStateResponse) {
            // Success here always passes true; this presenter never calls addMemberState with
            // false.
            getView().addMemberState(true);
        } else if (response instanceof GlobalResponse) {
            getView().showMsg(mContext.getString(R.string.FamilyList_Alert_DeleteSuccess));
            getView().deleteSuccess(removeIndex);
        }
        // Runs after every branch, including response types not matched above.
        getView().onLoadingFinish();
    }



    @Override
    public void onFault(String responseName, int errorCode, String errorMessage) {
        getView().onLoadingFinish();
        // 88888: 网络请求失败
        if (errorCode == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        } else if(!StrUtil.isEmpty(errorMessage)){
            // If StrUtil.isEmpty reports the message as empty, nothing is shown.
            getView().showMsg(errorMessage);
        }
    }
}
