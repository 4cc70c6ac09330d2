/*
 * Marker view type shared by all payment screens' view contracts.
 */
package com.welbebex.brazil.ui.pay.contract;

import com.welbebex.brazil.base.mvp.IView;

public interface IPayView extends IView {
}
