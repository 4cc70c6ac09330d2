/*
 * Declares contracts for two report screens. One uploads picked images, checks a device number
 * with verBigCabinet, and submits order or damage reports. The other submits a usage report and
 * fetches a lost-device price. Presenters extend OnResponseListener, so they can be passed as
 * listeners to ReportModel.
 */
package com.welbebex.brazil.ui.home.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.ReportRequest;

import java.util.List;

public class ReportContract {

    public interface IReportView extends IView {

        void setNetImgList(List<String> strList);

        void refreshPick(List<String> pathList);

        void setDeviceType(boolean isBig, int layerNum);

        void reportFinish();
    }

    public interface IReportPresenter extends OnResponseListener {

        void uploadImgFile(List<String> pathList);

        void reportOrderContent(ReportRequest report);

        void verBigCabinet(String deviceNo);

        void reportDamageContent(ReportRequest report);

    }

    public interface IReportUseView extends IView {

        /**
         * Called once the usage report finishes, with isSuccess marking the outcome.
         */
        void reportSuccess(boolean isSuccess);

        void refreshOrderCost(double cost);
    }

    public interface IReportUsePresenter extends OnResponseListener {

        /**
         * isFail is an int, which matches the int parameter of ReportModel.reportUse.
         */
        void reportUseContent(String orderId, int isFail);

        void getLostDevicePrice(String orderNo);

    }

}
