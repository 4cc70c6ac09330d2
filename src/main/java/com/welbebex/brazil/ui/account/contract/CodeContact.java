/*
 * Declares the calls between the country code picker and its presenter, which also receives
 * network responses as an OnResponseListener. PhoneCodeActivity implements the view side, and from
 * it calls only findSearch, loadCountryCode and getLocalHotSelect.
 */
package com.welbebex.brazil.ui.account.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.CountryInfo;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

/**
 * <pre>
 *     desc   : 手机区号契约
 * </pre>
 */
public class CodeContact {

    public interface ICodeView extends IView {

        /**
         * Carries search results, which PhoneCodeActivity shows in place of the current rows.
         */
        void findList(List<String> result);

        /**
         * PhoneCodeActivity answers this by calling getLocalHotSelect.
         */
        void findLocalFinish();

        /**
         * Brings the hot countries; PhoneCodeActivity builds its list only on this call.
         */
        void refreshHot(List<CountryInfo> data);

        /**
         * Carries the full code list that search results later replace.
         */
        void refreshList(List<String> result);
    }

    public interface ICodePresenter extends OnResponseListener {

        void findSearch(String content);

        void getHotSelect();

        void getLocalHotSelect();

        void loadCountryCode();

        void loadLocalCode();

        void saveHotSelect(String code);
    }
}
