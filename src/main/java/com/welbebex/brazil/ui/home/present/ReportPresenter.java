/*
 * Handles the report screens: it submits order and damage reports, checks a cabinet's type by
 * device number and uploads images, all through ReportModel with this presenter as the callback.
 * Report and cabinet requests are held until the view is destroyed, while image uploads are held
 * only until it stops. Each success first closes loading, then dispatches by response class: a
 * GlobalResponse finishes the report, a VerBigResponse sets the device type and a FileUpResponse
 * hands back the uploaded image list.
 */
package com.welbebex.brazil.ui.home.present;

import android.app.Activity;
import android.util.Log;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.net.NetUtil;
import com.welbebex.brazil.net.request.ReportRequest;
import com.welbebex.brazil.net.response.FileUpResponse;
import com.welbebex.brazil.net.response.GlobalResponse;
import com.welbebex.brazil.net.response.VerBigResponse;
import com.welbebex.brazil.ui.home.contract.ReportContract;
import com.welbebex.brazil.ui.home.model.ReportModel;
import com.welbebex.brazil.util.DialogUtil;

import java.util.List;

public class ReportPresenter extends BaseMvpPresenter<ReportContract.IReportView>
        implements ReportContract.IReportPresenter{

    private Activity mContext;
    private ReportModel model;

    public ReportPresenter(Activity mContext){
        this.mContext = mContext;
        model = new ReportModel();
    }

    @Override
    public void onFault(String type, int code, String msg) {
        getView().onLoadingFinish();
        if(code == 88888){
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
            return;
        }
        // A null message is skipped, but an empty one is still passed to showMsg.
        if(msg != null){
            getView().showMsg(msg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        getView().onLoadingFinish();
        // Any GlobalResponse success ends the flow with reportFinish, whichever report call
        // produced it.
        if(result instanceof GlobalResponse){
            getView().reportFinish();
            return;
        }
        if(result instanceof VerBigResponse){
            VerBigResponse response = (VerBigResponse) result;
            if(response.getData()!= null){
                // Only a bigCabinet value of exactly 2 counts as a large cabinet; 1 or 3, for
                // example, give false.
                boolean isBigMc = response.getData().getBigCabinet().intValue() == 2;
                getView().setDeviceType(isBigMc,response.getData().getNum());
            }
            return;
        }
        if(result instanceof FileUpResponse){
            FileUpResponse response = (FileUpResponse) result;
            FileUpResponse.ImgBean bean = response.getData();
            // Missing data and a null image list both count as a failed upload and show the error
            // string.
            if(bean != null && bean.getImg() != null){
                getView().showMsg(mContext.getString(R.string.d_report_img_success));
                getView().setNetImgList(bean.getImg());
            }else{
                getView().showMsg(mContext.getString(R.string.d_report_img_error));
            }
            return;
        }
    }

    @Override
    public void reportOrderContent(ReportRequest reportRequest) {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilDestroy(model.reportOrder(reportRequest,this));
    }

    @Override
    public void reportDamageContent(ReportRequest reportRequest) {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilDestroy(model.reportDamage(reportRequest,this));
    }

    @Override
    public void verBigCabinet(String deviceNo) {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilDestroy(model.verBigCabinet(deviceNo,this));
    }

    @Override
    public void uploadImgFile(List<String> files) {
        // Checked before the loading dialog opens, so with no network the dialog never appears and
        // only the no-network message is shown.
        if(!NetUtil.isNetworkConnected()){
            getView().showMsg(mContext.getString(R.string.d_null_net));
            return;
        }
        DialogUtil.getInstance().showLoading(mContext);
        Log.i("report","---" + files.size());
        addSubscribeUntilStop(model.uploadImg(files,this));
    }
}
