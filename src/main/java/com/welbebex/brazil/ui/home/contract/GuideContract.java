/*
 * Pairs a guide view, which shows a list of strings and toggles SKIP, with a presenter that is
 * also a response listener.
 */
package com.welbebex.brazil.ui.home.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class GuideContract {

    public interface IGuideView extends IView{

        void refreshPage(List<String> srcList);

        void showSKIP(boolean isShow);
    }

    public interface IGuidePresenter extends OnResponseListener{

        void getGuideInfo();

        void upLoadPhone();
    }

}
