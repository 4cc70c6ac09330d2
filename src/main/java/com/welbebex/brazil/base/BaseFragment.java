/*
 * Supplies the shared base for MVP fragments. Lifecycle, visibility and configuration events are
 * forwarded to a SimpleImmersionProxy. Once the host activity is created, it runs initCreate,
 * bindView, initView and initData in that order. Permissions are requested through the fragment
 * itself and answered to one stored listener under the same all-granted rule as BaseActivity.
 */
package com.welbebex.brazil.base;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.welbebex.brazil.base.mvp.BaseMVPFragment;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.control.RequestPermissionListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<T extends BaseMvpPresenter> extends BaseMVPFragment<T> implements SimpleImmersionOwner {
    /**
     * The proxy only works if each lifecycle and visibility callback below is forwarded to it.
     * immersionBarEnabled returning true turns it on for every subclass.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);
    /**
     * Request code this fragment's listener answers to. Results with other codes skip it.
     */
    private int PERMISSION_CODE = 995;
    private RequestPermissionListener mListener;//权限申请

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
        // These hooks run from onActivityCreated, so getActivity() is set while they run.
        initCreate(savedInstanceState);
        bindView();
        initView();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is forwarded from both setUserVisibleHint and onHiddenChanged, so the proxy
        // sees paging as well as show and hide.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    protected void initCreate(Bundle savedInstanceState) {
    }

    /**
     * 设置布局
     */
    protected void initView() {
    }

    /**
     * 在initView 之后
     */
    protected void initData() {
    }


    /**
     * 启动权限申请
     */
    protected void requestPermission(String[] permission, RequestPermissionListener listener) {
        // Replaces any earlier listener, as in BaseActivity, so only the latest request's listener
        // hears back.
        mListener = listener;
        //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPerrrmissionList中
        List<String> mPermissionList = new ArrayList<>();
        for (String perm : permission) {
            // When the fragment has no activity, no permission is collected. The list then stays
            // empty and onGranted is called without asking.
            if (getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(perm);
            }
        }

        if (!mPermissionList.isEmpty()) {
            //动态请求mPermissionList中未授予的权限
            requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), PERMISSION_CODE);
        } else {
            // 权限已被授予
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 权限请求结果
        if (requestCode == PERMISSION_CODE) {
            // Same rule as the activity: onGranted only when every permission was granted.
            if (BaseActivity.allGranted(grantResults)) {
                // Permission Granted
                if (mListener != null) {
                    mListener.onGranted();
                }
            } else {
                List<String> mPermissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grant = grantResults[i];
                    String permission = permissions[i];
                    if (grant == PackageManager.PERMISSION_DENIED) {
                        mPermissionList.add(permission);
                    }
                }

                // An empty results array leaves this list empty, so neither callback is called for
                // it.
                if (mListener != null && mPermissionList.size() > 0) {
                    mListener.onDenied(mPermissionList);
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
