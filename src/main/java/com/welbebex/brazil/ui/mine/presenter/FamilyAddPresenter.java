/*
 * Adds one family circle member: addFamilyMember packs the form values into a MemberRequest, shows
 * the loading dialog and sends the request through FamilyModel with this presenter as the
 * listener. On a FamilyAddResponse it hides the loading dialog, shows the success string and
 * finishes the Activity; on failure it hides the loading dialog and shows an error.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.net.request.MemberRequest;
import com.welbebex.brazil.net.response.FamilyAddResponse;
import com.welbebex.brazil.ui.mine.contract.FamilyContract;
import com.welbebex.brazil.ui.mine.model.FamilyModel;
import com.welbebex.brazil.util.DialogUtil;

public class FamilyAddPresenter extends BaseMvpPresenter<FamilyContract.IFamilyAddView> implements
        FamilyContract.IFamilyAddPresenter {


    private FamilyModel model = null;
    private Activity mContext = null;

    public FamilyAddPresenter(Activity context) {
        mContext = context;
        model = new FamilyModel();
    }


    @Override
    public void addFamilyMember(String buyUID, String countryCode, String number, String relationship, double quota) {
        MemberRequest memberRequest = new MemberRequest();
        // The type is fixed at 0 for every add sent from here.
        memberRequest.setType(0);
        // The circle id comes from buyUID and pCode from countryCode. Keep this mapping in line
        // with FamilyContract.
        memberRequest.setCircleId(buyUID);
        memberRequest.setpCode(countryCode);
        memberRequest.setPhone(number);
        memberRequest.setRelat(relationship);
        memberRequest.setBalance(quota);
        DialogUtil.getInstance().showLoading(mContext);
        // Registered with the destroy-scoped helper, unlike the stop-scoped one that the other
        // family presenters use.
        addSubscribeUntilDestroy(model.addFamilyMember(memberRequest, this));
    }

    @Override
    public void onSuccess(Object response) {
        // Any other response type is ignored and leaves the loading dialog showing.
        if (response instanceof FamilyAddResponse) {
            getView().onLoadingFinish();
            getView().showMsg(mContext.getString(R.string.d_family_add_success));
            mContext.finish();
        }
    }

    @Override
    public void onFault(String responseName, int errorCode, String errorMessage) {
        getView().onLoadingFinish();
        // 88888: 网络请求失败
        if (errorCode == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        } else {
            // Any code other than 88888 shows the server's message as it was received.
            getView().showMsg(errorMessage);
        }
    }
}
