/*
 * Declares the scan screen's view callbacks (rule text, an error-device prompt taking a project
 * name, package name and URL, and restarting the scan) and its presenter's rule query and borrow
 * calls, whose replies arrive through OnResponseListener.
 */
package com.welbebex.brazil.ui.rent;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.net.http.OnResponseListener;

public class RentContract {
    public interface IScanView extends IView {
        void showRentRule(String rule);
        void showErrorDevice(String projectName,String packageName,String androidUrl);
        void reStartScan();
    }

    public interface IScanPresenter extends OnResponseListener {
        void queryRule(String deviceSNO,String qrResult);
        void borrowOne(String deviceSNO);
    }

}
