/*
 * Callback that hands over the entered text once input is finished.
 */
package com.welbebex.brazil.control;

public interface DialogInputListener {
    void OnInputFinish(String content);
}
