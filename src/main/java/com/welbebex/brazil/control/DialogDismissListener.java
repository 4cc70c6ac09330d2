/*
 * Single callback run when a dialog is dismissed; it carries no data.
 */
package com.welbebex.brazil.control;

public interface DialogDismissListener {
    void onDismiss();
}
