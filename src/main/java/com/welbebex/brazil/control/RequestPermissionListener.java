/*
 * Result callback for a permission request: one call on grant, and one call with the list of
 * denied permissions.
 */
package com.welbebex.brazil.control;

import java.util.List;

public interface RequestPermissionListener {
    /**
     * 授权权限后的回调
     */
    void onGranted();

    /**
     * 拒绝权限后的回调
     *
     * @param permissions:拒绝的权限记录
     */
    void onDenied(List<String> permissions);
}
