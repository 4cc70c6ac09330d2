/*
 * Pairs an empty base view interface with a base presenter interface that is an
 * OnResponseListener.
 */
package com.welbebex.brazil.base;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.net.http.OnResponseListener;

public class BaseContract {

    public interface IBaseView extends IView {
    }

    public interface IBasePresenter extends OnResponseListener {
    }
}
