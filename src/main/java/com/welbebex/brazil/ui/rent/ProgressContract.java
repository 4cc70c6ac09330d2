/*
 * Pairs the rent-progress view's timer and polling callbacks with the presenter's borrow and
 * order-query calls; the presenter also receives replies as an OnResponseListener.
 */
package com.welbebex.brazil.ui.rent;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.net.http.OnResponseListener;

public class ProgressContract {
    public interface IProgressView extends IView {
        void startProgress();
        void stopProgress(String message);
        void queryOrder();
    }

    public interface IProgressPresenter extends OnResponseListener {
        void borrowOne(String deviceSNO);
        void queryOrder();
    }

}
