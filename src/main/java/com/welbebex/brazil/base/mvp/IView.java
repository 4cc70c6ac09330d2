package com.welbebex.brazil.base.mvp;

/**
 * Base of every view contract. Presenters report messages and the end of loading through it.
 */
public interface IView {

    /** 显示提示信息 */
    void showMsg(String msg);

    /** 加载结束 */
    void onLoadingFinish();
}
