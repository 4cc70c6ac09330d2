/*
 * Pairs a launch view, which is told which class to start next, with a presenter that fetches
 * country and system config and checks for a first launch.
 */
package com.welbebex.brazil.ui.home.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.net.http.OnResponseListener;

public class LaunchContract {

    public interface ILaunchView extends IView{

        void startNext(Class<?> tClass);
    }

    public interface ILaunchPresenter extends OnResponseListener{

        void getCountry();

        void getSystemConfig();

        void checkIsFirst();
    }

}
