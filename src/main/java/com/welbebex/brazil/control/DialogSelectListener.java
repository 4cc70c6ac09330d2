/*
 * Two-choice dialog callback, with one method per button and no data passed.
 */
package com.welbebex.brazil.control;

public interface DialogSelectListener {
    //取消
    void onCancel();
    //确定
    void onDefine();
}
