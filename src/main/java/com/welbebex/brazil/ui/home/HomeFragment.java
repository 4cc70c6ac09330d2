/*
 * Runs the app's home screen. It shows a Google map of merchants grouped into clusters, a card for
 * the tapped merchant, a panel for the user's current order, and a help menu. Map, location and
 * order data come back from HomePresenter through the MainContract.IHomeView methods, and EventBus
 * events with codes 101, 110 and 111 also update the order panel. A bound PollingService is
 * reached through an AIDL proxy; its message callback makes the presenter query the rent again,
 * and setQueryService connects or disconnects it. On resume, the first launch opens the guide.
 * Later resumes go through the location permission, then the maintenance popup, then the version
 * check, and then the coupon prompt and polling start.
 */
package com.welbebex.brazil.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.gyf.immersionbar.ImmersionBar;
import com.welbebex.brazil.BuildConfig;
import com.welbebex.brazil.IConnetctionAidlService;
import com.welbebex.brazil.MessageReceiveLister;
import com.welbebex.brazil.R;
import com.welbebex.brazil.aidlservice.PollingService;
import com.welbebex.brazil.base.BaseFragment;
import com.welbebex.brazil.control.DialogContactListener;
import com.welbebex.brazil.control.DialogDismissListener;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.control.RequestPermissionListener;
import com.welbebex.brazil.entity.BusEntity;
import com.welbebex.brazil.entity.IPCMessage;
import com.welbebex.brazil.entity.Maintain;
import com.welbebex.brazil.entity.MerchantInfo;
import com.welbebex.brazil.entity.OrderState;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.ui.GuideImgActivity;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.home.contract.MainContract;
import com.welbebex.brazil.ui.home.present.HomePresenter;
import com.welbebex.brazil.ui.market.CouponsActivity;
import com.welbebex.brazil.ui.pay.OrderPayActivity;
import com.welbebex.brazil.ui.rent.RentScanActivity;
import com.welbebex.brazil.ui.wallet.CardAddActivity;
import com.welbebex.brazil.util.AppUtil;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.MapJumpUtil;
import com.welbebex.brazil.util.MathUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.welbebex.brazil.util.animator.SpringScaleInterpolator;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type parameter ties BaseFragment to HomePresenter, which bindPresenter creates and
 * bindView attaches. OnMapReadyCallback lets the fragment receive the map from
 * SupportMapFragment.getMapAsync.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements MainContract.IHomeView, OnMapReadyCallback {
    private static final String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.home_tv_contact)
    TextView menu_contact;
    @BindView(R.id.home_tv_introduction)
    TextView menu_introduction;
    @BindView(R.id.home_tv_cooperation)
    TextView menu_cooperation;
    /**
     * The order, damage and loss buttons below are enabled together by setMenuFunction, and only
     * while an order of type 1 is shown.
     */
    @BindView(R.id.home_tv_question)
    Button menu_question;
    @BindView(R.id.home_tv_order)
    Button menu_order;
    @BindView(R.id.home_tv_damage)
    Button menu_damage;
    @BindView(R.id.home_tv_loseBank)
    Button menu_loseBank;
    /**
     * Shown only for orders of type 1, together with iv_mList. The pay button takes its place for
     * every other type.
     */
    @BindView(R.id.ll_orderRule)
    LinearLayout ll_order_rule;
    @BindView(R.id.home_iv_logo)
    ImageView iv_m_logo;
    @BindView(R.id.home_order)
    LinearLayout home_order;
    @BindView(R.id.home_cv_merchant)
    CardView cv_merchant;
    @BindView(R.id.home_tv_name)
    TextView tv_m_name;
    @BindView(R.id.home_tv_content)
    TextView tv_m_content;
    @BindView(R.id.home_tv_address)
    TextView tv_m_address;
    @BindView(R.id.home_tv_length)
    TextView tv_m_length;
    @BindView(R.id.home_tv_returnNum)
    TextView tv_m_returnNum;
    @BindView(R.id.home_tv_rentNum)
    TextView tv_m_rentNum;
    @BindView(R.id.home_tv_return)
    TextView tv_m_return;
    @BindView(R.id.home_tv_rent)
    TextView tv_m_rent;
    @BindView(R.id.home_orderPay)
    TextView tv_orderPay;
    @BindView(R.id.home_iv_help)
    ImageView homeMenuHelp;
    @BindView(R.id.home_iv_location)
    ImageView homeIvLocation;
    @BindView(R.id.home_ll_menu)
    LinearLayout ll_menu;
    @BindView(R.id.home_ll_function)
    RelativeLayout homeLlFunction;
    @BindView(R.id.home_list)
    RelativeLayout home_list;
    @BindView(R.id.iv_mList)
    ImageView iv_mList;
    @BindView(R.id.home_order_no)
    TextView tv_orderNo;
    @BindView(R.id.home_order_cost)
    TextView tv_orderCost;
    @BindView(R.id.home_order_state)
    TextView tv_orderState;
    @BindView(R.id.home_cost_time)
    TextView tv_costTime;
    @BindView(R.id.home_order_ruler)
    TextView tv_rentRuler;
    @BindView(R.id.home_ll_number)
    LinearLayout ll_m_number;
    @BindView(R.id.home_ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.home_iv_vip)
    ImageView iv_vip;
    @BindView(R.id.home_cost_tx)
    TextView tx_orderCost;
    @BindView(R.id.home_ruler_tx)
    TextView tv_rulerTx;

    /**
     * Counted in milliseconds. It starts as the time since the order's creatime, each
     * UpdateTimeRunnable tick adds 1000, and it is divided by 1000 before formatting.
     */
    private long durationTime;   //当前使用时长
    /**
     * Kept so that a running bounce can be cancelled before a new one starts, and again on pause.
     */
    private TranslateAnimation springAnimation;
    private GoogleMap mMap;
    private CameraPosition cameraPosition;
    private FragmentManager manager = null;
    /**
     * Set only by setClickMerchant. While it is null, the detail, address and navigation clicks do
     * nothing.
     */
    private MerchantInfo currentMer = null;
    /**
     * Created in onMapReady. Until then setMapReady and refreshMap skip all map work.
     */
    private ClusterManager<MerchantInfo> mClusterManager;
    /**
     * Becomes true in setMapReady. saveMyLocation checks it so that a location arriving before
     * setup finished still wires the map listeners.
     */
    private boolean isMapReady = false;
    /**
     * Null until onServiceConnected. Every use checks for null, so calls made before the binding
     * completes are silently skipped.
     */
    private IConnetctionAidlService iConnectionAidlServiceProxy;
    private float currentLevel = 10.0f; // Google 地图默认当前缩放程度
    /**
     * These three dialogs are dismissed and dropped in onPause so that none stays open over
     * another screen.
     */
    private Dialog contactDialog;
    private Dialog maintainDialog;
    private Dialog promoDialog;
    /**
     * Set to true only when the location permission is granted. onResume uses it to choose between
     * recentering and reloading, or asking for the permission again.
     */
    private boolean isPermission = false;
    private ServiceConnection connection;
    /**
     * Guards against overlapping merchant loads. refreshBranchList sets it, and refreshMap,
     * onPause and initData clear it.
     */
    private boolean isLoadData = false;
    /**
     * Cached login state. onPause and startReLogin set it to null, and onResume reads it again
     * from DataManager so that a login or logout made elsewhere is picked up.
     */
    private UserInfo user = null;
    /**
     * Uses the looper of the thread that builds the fragment. The timer ticks and the AIDL
     * callback are posted here so that their UI and presenter work runs on that thread.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private OrderState currentOrder = null; //当前订单
    /**
     * Created once on the first type 1 order and reused. Earlier posts are always removed before
     * it is scheduled again, so only one tick chain runs.
     */
    private UpdateTimeRunnable runnable = null;
    /**
     * Copied from the order cost in refreshOrder, or 0 when the cost is null. It is passed to
     * ReportLossActivity.
     */
    private double reportCost = 0 ; // 上报丢失时使用的订单费用
    /**
     * Binder calls arrive on a binder thread, not the UI thread. The callback ignores the message
     * body and only posts a rent query to the handler.
     */
    private final MessageReceiveLister messageReceiveLister = new MessageReceiveLister.Stub() {
        @Override
        public void onReceiveMessage(IPCMessage msg) throws RemoteException {
                handler.post(()-> getPresenter().queryRent());
        }
    };

    @Override
    protected void bindView() {
        // Gives the presenter this view so that its results can call refreshMap, refreshOrder and
        // the other view methods.
        getPresenter().attachView(this);
    }

    /**
     * Only a version code above this app's own with a non-empty version shows the force-version dialog.
     * Otherwise a logged-in user gets the coupon check and polling is started.
     */
    @Override
    public void findForceVersion(String version, int versionCode) {
        // For example, with this build at version code 20, a result of 21 with "2.1" shows the
        // dialog. A result of 21 with an empty version, or of 20 with any version, goes to the
        // else branch.
        if (versionCode > BuildConfig.VERSION_CODE && !StrUtil.isEmpty(version)) {
            DialogUtil.getInstance().showForceVersion(getActivity(), version);
        } else {
            // With no cached user, neither the coupon check nor polling runs, so a logged-out
            // start ends the startup chain here.
            if(user != null){
                getPresenter().findCouponNotify();
                setQueryService(true);
            }
        }
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. It must stay registered for onEventMsgReceive
        // to get order events while the fragment lives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Each fresh data load resets the merchant-load guard and rereads the user before the
        // service is bound.
        super.initData();
        isLoadData = false;
        user = DataManager.getInstance().getUser();
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Turns the raw binder into the AIDL proxy. The listener is registered straight
                // away, although setQueryService still decides whether the service is connected.
                iConnectionAidlServiceProxy = IConnetctionAidlService.Stub.asInterface(service);
                if (iConnectionAidlServiceProxy != null) {
                    try {
                        iConnectionAidlServiceProxy.registerIMessageReceiveLister(messageReceiveLister);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only logs. The proxy field keeps its last value, so later calls may still reach
                // a dead binder and land in the RemoteException handlers.
                Log.e(TAG, "onServiceDisconnected: start service failed");
            }
        };
        // BIND_AUTO_CREATE creates PollingService if it is not running. requireNonNull throws if
        // the fragment is not attached to an activity.
        Objects.requireNonNull(getActivity()).bindService(new Intent(getActivity(), PollingService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar icons with 0.2 alpha let the bar stay readable over the light map.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        // The map fragment is nested, so it is found through the child fragment manager. Its
        // callback reaches onMapReady asynchronously.
        super.initView();
        manager = getChildFragmentManager();
        SupportMapFragment mapFragment = (SupportMapFragment) manager.findFragmentById(R.id.main_map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        // Starting state: the list button is shown, while the order panel, merchant card and menu
        // are hidden. The order buttons stay disabled until refreshOrder shows a type 1 order.
        home_list.setVisibility(View.VISIBLE);
        home_order.setVisibility(View.GONE);
        cv_merchant.setVisibility(View.GONE);
        ll_menu.setVisibility(View.GONE);
        setMenuFunction(false);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.home_iv_logo, R.id.home_tv_length, R.id.home_tv_address, R.id.home_ll_number, R.id.home_iv_location, R.id.home_tv_contact,
            R.id.home_iv_help, R.id.home_tv_order, R.id.home_tv_damage, R.id.home_tv_loseBank, R.id.home_orderPay, R.id.home_tv_cooperation, R.id.home_tv_introduction,
            R.id.home_list, R.id.home_tv_question, R.id.iv_mList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The logo, address and number row all open the detail of the merchant last picked on
            // the map.
            case R.id.home_iv_logo:
            case R.id.home_tv_address:
            case R.id.home_ll_number:
                if (currentMer != null) {
                    MerchantDetailActivity.startAction(getActivity(), currentMer.getId());
                }
                break;
            case R.id.iv_mList:
            case R.id.home_list:
                MerchantListActivity.startAction(getActivity());
                break;
            case R.id.home_tv_length:
                if (currentMer != null) {
                    MapJumpUtil.jumpToGoogleMap(getActivity(), currentMer.getAddress());
                }
                break;
            case R.id.home_iv_location:
                // Without Google Play services the map and fused location cannot work, so the tap
                // only shows a toast.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) != ConnectionResult.SUCCESS) {
                    ToastUtil.showToast(getActivity(), getString(R.string.d_map_not_support));
                    break;
                }
                // Zooms to level 16 on the stored position and reloads the merchants. This skips
                // the isLoadData guard, so it can run even while another load is pending. The
                // loading dialog is closed by onLoadingFinish.
                LatLng latLng = DataManager.getInstance().getLatLng();
                if (latLng != null && mMap != null) {
                    CameraPosition cameraPosition =
                            new CameraPosition.Builder().target(latLng).zoom(16).build();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    mMap.moveCamera(cameraUpdate);
                    DialogUtil.getInstance().showLoading(getActivity());
                    getPresenter().loadMerchant(latLng.longitude, latLng.latitude, 25);
                } else {
                    ToastUtil.showToast(getActivity(), getString(R.string.d_map_location_error));
                }
                break;
            case R.id.home_tv_contact:
                // Calling needs CALL_PHONE, so the contact dialog opens only after the permission
                // is granted.
                checkCallPermission();
                break;
            case R.id.home_iv_help:
                // Toggles the help menu and hides the merchant card. It then restarts a bounce on
                // the bottom bar: a 20 pixel downward shift over 1600 ms with a spring
                // interpolator. setFillAfter keeps the bar at its end position.
                ll_menu.setVisibility(ll_menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (cv_merchant.getVisibility() == View.VISIBLE) {
                    cv_merchant.setVisibility(View.GONE);
                }
                if (springAnimation != null) {
                    springAnimation.cancel();
                }
                springAnimation = new TranslateAnimation(0, 0, 0, 20);
                springAnimation.setFillAfter(true);
                springAnimation.setDuration(1600);
                springAnimation.setInterpolator(new SpringScaleInterpolator(0.1F));
                ll_bottom.startAnimation(springAnimation);
                break;
            case R.id.home_tv_order:
                if (currentOrder != null) {
                    // Passes 1 with the order number and cost. The meaning of 1 is defined by
                    // RentScanActivity.
                    RentScanActivity.startAction(getActivity(), 1, currentOrder.getOrderno(), currentOrder.getCost());
                }
                break;
            case R.id.home_tv_damage:
                if(currentOrder != null){
                    ReportDamageActivity.startAction(getActivity(),currentOrder.getOrderno(),currentOrder.getCabintno());
                }
                break;
            case R.id.home_tv_cooperation:
                // Reads the user from DataManager, not from the cached field, so a login made
                // since the last resume is seen. Returning here has the same effect as the break.
                if (DataManager.getInstance().getUser() == null) {
                    ToastUtil.showToast(getActivity(), getString(R.string.d_user_null));
                    return;
                }
                AssociateH5Activity.startAction(getActivity());
                break;
            case R.id.home_tv_introduction:
                if (DataManager.getInstance().getUser() == null) {
                    ToastUtil.showToast(getActivity(), getString(R.string.d_user_null));
                    return;
                }
                InstructionH5Activity.startAction(getActivity());
                break;
            case R.id.home_tv_question:
                QuestionH5Activity.startAction(getActivity());
                break;
            case R.id.home_tv_loseBank:
                // Type 3 opens the loss report with false, and any other type with true. This is
                // the same choice that startReportLost makes.
                if (currentOrder == null) {
                    return;
                }
                if(currentOrder.getType() == 3){
                    ReportLossActivity.startAction(getActivity(),currentOrder.getOrderno(),reportCost,false);
                }else {
                    ReportLossActivity.startAction(getActivity(),currentOrder.getOrderno(),reportCost,true);
                }
                break;
            case R.id.home_orderPay:
                // Type 2 opens payment with 3. It pays trueAmount when that is above 0, and the
                // cost otherwise: trueAmount 0 with cost 12.5 pays 12.5. Type 3 opens the loss
                // report. For any type, the panel is then cleared, and a later query or event can
                // fill it again.
                if (currentOrder != null && currentOrder.getCost() != null) {
                    if (currentOrder.getType() == 2) {
                        OrderPayActivity.startAction(getActivity(), 3, currentOrder.getOrderno(),
                                currentOrder.getTrueAmount() > 0 ? currentOrder.getTrueAmount() : currentOrder.getCost(),
                                currentOrder.getSalesTax() , false);
                    } else if (currentOrder.getType() == 3) {
                        startReportLost();
                    }
                    refreshOrder(null);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Teardown: events stop, pending timer ticks are removed, and the service is disconnected
        // and the listener removed while the binding still exists. unbindService then releases the
        // binding.
        EventBus.getDefault().unregister(this);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (iConnectionAidlServiceProxy != null) {
            try {
                iConnectionAidlServiceProxy.disconnet();
                iConnectionAidlServiceProxy.unregisterIMessageReceiveLister(messageReceiveLister);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Objects.requireNonNull(getActivity()).unbindService(connection);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsgReceive(BusEntity event) {
        // Code 101 carries an OrderState and shows it. Codes 110 and 111 stop polling and clear
        // the order, and 111 also opens the used report when it carries a non-empty order
        // number.
        if (event.getCode() == 101) {
            // Code 101 must carry an OrderState, because the cast throws on any other message
            // type.
            OrderState result = (OrderState) event.getMsg();
            refreshOrder(result);
        } else if(event.getCode() == 111){
            setQueryService(false);
            refreshOrder(null);
            String orderNo = (String) event.getMsg();
            if (!StrUtil.isEmpty(orderNo)) {
                startReportUsed(orderNo);
            }
        } else if (event.getCode() == 110){
            setQueryService(false);
            refreshOrder(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible. A one-off order query is sent only for a
        // logged-in user whose polling service reports not connected. When it is connected,
        // nothing is queried here.
        if (!isHidden()) {
            try {
                if (user != null && iConnectionAidlServiceProxy != null && !iConnectionAidlServiceProxy.isConneted()) {
                    getPresenter().queryOrder();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadingFinish() {
        // Closes the loading dialog opened, for example, by the location button.
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (mMap != null) {
            // The style JSON is read through the class loader as a resource, and
            // try-with-resources closes the stream. On an IOException the map keeps its default
            // style.
            try (InputStream styleStream = getClass().getClassLoader().getResourceAsStream("assets/map_style.json")) {
                String json = IOUtils.toString(styleStream, "UTF-8");
                MapStyleOptions style = new MapStyleOptions(json);
                mMap.setMapStyle(style);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // With animation on, markers move smoothly when clusters split or merge. The renderer
            // decides the grouping and the icons.
            mClusterManager = new ClusterManager<>(getActivity(), mMap);
            mClusterManager.setAnimation(true);
            mClusterManager.setRenderer(new MerchantRenderer(getActivity(), mMap, mClusterManager));
            mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MerchantInfo>() {
                @Override
                public boolean onClusterItemClick(MerchantInfo item) {
                    // Asks the presenter for the merchant at the tapped item's position. Returning
                    // true marks the click as handled, so the default marker behavior does not
                    // run.
                    getPresenter().getSelectMerchant(item.getPosition().longitude, item.getPosition().latitude);
                    return true;
                }
            });
            // Without fine location, setup stops before setMapReady. saveMyLocation finishes it
            // later if a location still arrives.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            setMapReady();
            // A location already stored in DataManager is used at once. Otherwise the fused
            // provider is asked asynchronously.
            Location location = DataManager.getInstance().getLocation();
            if (location != null) {
                refreshMyLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            } else {
                providerLocation();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops polling and clears the order panel and the cached user.
        // onResume rebuilds all of them.
        setQueryService(false);
        refreshOrder(null);
        user = null;
        isLoadData = false;
        // Each dialog is dismissed only while it shows, but the three fields are set to null only
        // in that case.
        if (maintainDialog != null && maintainDialog.isShowing()) {
            maintainDialog.dismiss();
            maintainDialog = null;
        }
        if (contactDialog != null && contactDialog.isShowing()) {
            contactDialog.dismiss();
            contactDialog = null;
        }
        if (promoDialog != null && promoDialog.isShowing()) {
            promoDialog.dismiss();
            promoDialog = null;
        }
        if(springAnimation != null){
            springAnimation.cancel();
        }
        if(ll_menu.getVisibility() == View.VISIBLE){
            ll_menu.setVisibility(View.GONE);
        }
        if(cv_merchant.getVisibility() == View.VISIBLE){
            cv_merchant.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the user from DataManager only when the cache was cleared, which always happens
        // after onPause.
        if (user == null) {
            user = DataManager.getInstance().getUser();
        }
        // A logged-in user gets an immediate order query while visible, and polling is started
        // even when hidden. Without a user, the order panel is cleared.
        if(user != null){
            if(!isHidden()){
                getPresenter().queryOrder();
            }
            setQueryService(true);
        }else {
            refreshOrder(null);
        }
        // The first launch shows the guide and skips the permission and location steps. The resume
        // after returning from the guide takes the else branch.
        if (DataManager.getInstance().isFirstLaunch()) {
            DataManager.getInstance().setFirstLaunch(false);
            GuideImgActivity.startAction(getActivity());
        } else {
            if (isPermission) {
                // A null stored point leaves the camera where it is and skips the merchant reload,
                // but the coupon check still runs.
                LatLng latLng = DataManager.getInstance().getLatLng();
                refreshMyLocation(latLng);
                // The coupon check is skipped while the maintenance dialog shows, because closing
                // that dialog starts the version check, which ends in the coupon check.
                if (maintainDialog == null || !maintainDialog.isShowing()) {
                    getPresenter().findCouponNotify();
                }
                if(!isHidden() && latLng != null){
                    refreshBranchList(latLng.longitude, latLng.latitude);
                }
            } else {
                // The permission prompt starts the maintenance and version chain whether it is
                // granted or denied.
                checkPermission();
            }
        }
    }

    private void checkCallPermission() {
        // A denial shows the rationale dialog. A grant opens the contact dialog.
        requestPermission(new String[]{Manifest.permission.CALL_PHONE}, new RequestPermissionListener() {
            @Override
            public void onDenied(List<String> permissions) {
                DialogUtil.getInstance().showRationaleDialog(getActivity(), R.string.d_permission_notify, null);
            }

            @Override
            public void onGranted() {
                showContactWindow();
            }
        });
    }

    private void checkMaintain() {
        // The app_popup config string is parsed as a Maintain object. Closing its dialog starts
        // the version check.
        SystemConfig config = DataManager.getInstance().getSystemConfig();
        if (config != null && !StrUtil.isEmpty(config.getApp_popup())) {
            try {
                Maintain maintain = GsonUtil.getObject(config.getApp_popup(), Maintain.class);
                maintainDialog = DialogUtil.getInstance().showMaintainDialog(getActivity(), maintain, new DialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        getPresenter().getForceVersion();
                    }
                });
                maintainDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getPresenter().getForceVersion();
        }
    }

    private void checkPermission() {
        // Both outcomes continue into checkMaintain. Only a grant sets isPermission and starts
        // locating.
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new RequestPermissionListener() {
            @Override
            public void onDenied(List<String> permissions) {
                showMsg(getString(R.string.d_permission_location));
                checkMaintain();
            }

            @Override
            public void onGranted() {
                isPermission = true;
                checkMaintain();
                initLocation();
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void initLocation() {
        // Returns only when both fine and coarse location are denied. One granted permission is
        // enough to continue.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        @SuppressLint("MissingPermission")
        Location currentLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));
        Log.d("home", "---currentLocation ok: " + (null != currentLocation));
        // Only a last-known fix with both longitude and latitude set (non-zero) is used directly. A
        // null fix or a zero value falls through to the fused provider.
        if (currentLocation != null && currentLocation.getLongitude() != 0 && currentLocation.getLatitude() != 0) {
            saveMyLocation(currentLocation);
        } else {
            providerLocation();
        }
    }

    @SuppressLint("MissingPermission")
    private void providerLocation() {
        try {
            FusedLocationProviderClient providerClient = LocationServices.getFusedLocationProviderClient(getActivity());
            providerClient.getLastLocation().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Location result = task.getResult();
                    if (result != null) {
                        saveMyLocation(result);
                    }
                }
            });
        } catch (SecurityException e) {
            // The exception message is passed as the log message, with the literal format string
            // as the tag.
            Log.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * For example, two location callbacks arriving close together send only one loadMerchant
     * request, until refreshMap clears the flag.
     */
    private void refreshBranchList(double lon, double lat) {
        if (!isLoadData) {
            isLoadData = true;
            getPresenter().loadMerchant(lon, lat, 25);
        }
    }

    @Override
    public void refreshMap(List<MerchantInfo> list) {
        // The guard is cleared even when no cluster manager exists yet, so the next location can
        // load again.
        isLoadData = false;
        if (mClusterManager != null) {
            // Old markers are always removed. An empty list leaves no items and skips the call to
            // cluster().
            mClusterManager.clearItems();
            if (list.size() > 0) {
                mClusterManager.addItems(list);
                mClusterManager.cluster();
            }
        }
    }

    @Override
    public void refreshOrder(OrderState result) {
        // A non-null order is stored here and in DataManager, and the list button is swapped for
        // the order panel.
        if (result != null) {
            currentOrder = result;
            DataManager.getInstance().setCurrentOrder(currentOrder);
            home_list.setVisibility(View.INVISIBLE);
            home_order.setVisibility(View.VISIBLE);
            iv_vip.setVisibility(result.getVip_order() == 1 ? View.VISIBLE : View.INVISIBLE);
            tv_orderNo.setText(StrUtil.isEmpty(result.getOrderno()) ? "" : result.getOrderno());
            // A null cost shows as 0 and also sets reportCost to 0.
            double orderCost = result.getCost() == null ? 0d : result.getCost();
            reportCost = orderCost;
            tv_orderCost.setText(" R$ " + StrUtil.doubleFormatTow(orderCost));
            // Any pending tick is removed first, so refreshing the same order repeatedly never
            // stacks two timer chains.
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            if (result.getType() == 1) {
                ll_order_rule.setVisibility(View.VISIBLE);
                iv_mList.setVisibility(View.VISIBLE);
                tv_orderPay.setVisibility(View.GONE);
                tv_orderState.setText(getString(R.string.Home_OrderRenting));
                tx_orderCost.setText(getString(R.string.Home_OrderUseingMoney));
                tv_rentRuler.setText(result.getDescription());
                setMenuFunction(true);
                // Assumes creatime is in epoch milliseconds. An order created 90,000 ms ago shows
                // 91 seconds after the first tick, since the tick adds 1000 and divides by 1000.
                durationTime = System.currentTimeMillis() - result.getCreatime();
                if (runnable == null) {
                    runnable = new UpdateTimeRunnable();
                }
                handler.postDelayed(runnable, 1000);
            } else if(result.getType() == 2) {
                ll_order_rule.setVisibility(View.GONE);
                iv_mList.setVisibility(View.GONE);
                tv_orderPay.setVisibility(View.VISIBLE);
                tv_orderState.setText(getString(R.string.Home_OrderWaitToPay));
                tx_orderCost.setText(getString(R.string.Home_OrderMoney));
                setMenuFunction(false);
                if (result.getUsetime() != null) {
                    tv_costTime.setText(DateUtil.formatTime(result.getUsetime(), 0));
                }
                tv_orderPay.setText(getString(R.string.Home_OrderGoToPay));
            }else {
                ll_order_rule.setVisibility(View.GONE);
                iv_mList.setVisibility(View.GONE);
                tv_orderPay.setVisibility(View.VISIBLE);
                tv_orderState.setText(getString(R.string.Home_OrderWaitToReport));
                tx_orderCost.setText(getString(R.string.Home_OrderMoney));
                setMenuFunction(false);
                if (result.getUsetime() != null) {
                    tv_costTime.setText(DateUtil.formatTime(result.getUsetime(), 0));
                }
                tv_orderPay.setText(getString(R.string.Home_OrderReportLost));
            }
        } else {
            // Clearing the order does not reset reportCost or the cost text. A later order
            // overwrites both.
            currentOrder = null;
            // No order is left to time, so the tick chain stops.
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            home_list.setVisibility(View.VISIBLE);
            home_order.setVisibility(View.GONE);
            tv_orderNo.setText("");
            tv_costTime.setText("");
            tv_orderState.setText("");
            tx_orderCost.setText("");
            setMenuFunction(false);
        }
    }

    private void refreshMyLocation(LatLng point) {
        // Does nothing until both a point and the map exist. Otherwise it centers at zoom level
        // 15.
        if (point == null || mMap == null) {
            return;
        }
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));

    }

    private void saveMyLocation(Location location) {
        // Stores the raw Location and its LatLng. Both later feed the location button, onResume
        // and the merchant distance.
        DataManager.getInstance().setLocation(location);
        try {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            DataManager.getInstance().setLatLng(latLng);
            refreshMyLocation(latLng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishes map setup when the location arrives after onMapReady returned early for lack of
        // permission.
        if (!isMapReady) {
            setMapReady();
        }
        // The merchant load goes through the isLoadData guard, so repeated fixes do not flood the
        // presenter.
        refreshBranchList(location.getLongitude(), location.getLatitude());
    }

    private void setMapReady() {
        // Only runs after onMapReady created the cluster manager, which means mMap is set too.
        if (mClusterManager != null) {
            isMapReady = true;
            try {
                mMap.setMyLocationEnabled(true);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // The 130 pixel bottom padding moves the map's UI and camera center up from the bottom
            // edge.
            currentLevel = 10;
            mMap.setPadding(0, 0, 0, 130);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setCompassEnabled(false);
            // The cluster manager listens for camera idle, to recluster after zoom or pan, and for
            // marker clicks, which it passes to the item click listener.
            mMap.setOnCameraIdleListener(mClusterManager);
            mMap.setOnMarkerClickListener(mClusterManager);
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // A tap on bare map hides the merchant card and the help menu.
                    if (cv_merchant.getVisibility() == View.VISIBLE) {
                        cv_merchant.setVisibility(View.GONE);
                    }
                    if (ll_menu.getVisibility() == View.VISIBLE){
                        ll_menu.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void setMenuFunction(boolean enabled) {
        // Each button is both disabled and made non-clickable, so the click handler cannot fire
        // from them.
        menu_order.setEnabled(enabled);
        menu_order.setClickable(enabled);
        menu_damage.setEnabled(enabled);
        menu_damage.setClickable(enabled);
        menu_loseBank.setEnabled(enabled);
        menu_loseBank.setClickable(enabled);
    }

    @Override
    public void setClickMerchant(MerchantInfo result) {
        currentMer = result;
        // The logo loads only for a non-empty image URL while attached. Otherwise the image view
        // keeps whatever it showed before.
        if(!StrUtil.isEmpty(result.getImg()) && getActivity() != null){
            Glide.with(getActivity())
                    .asBitmap()
                    .load(result.getImg())
                    .placeholder(R.mipmap.icon_place_merchant)
                    .into(iv_m_logo);
        }
        tv_m_name.setText(StrUtil.isEmpty(result.getName()) ? "" : result.getName());
        tv_m_address.setText(StrUtil.isEmpty(result.getAddress()) ? "" : result.getAddress());
        String distance = null;
        try {
            // The distance runs from the stored user position to the merchant. It falls back to "0
            // Km" with no stored position, an empty result, or an exception.
            if (DataManager.getInstance().getLatLng() != null) {
                distance = MathUtil.getLongDistance(DataManager.getInstance().getLatLng().longitude
                        , DataManager.getInstance().getLatLng().latitude, result.getLng(), result.getLat());
            }
            tv_m_length.setText(StrUtil.isEmpty(distance) ? "0 Km" : distance);
        } catch (Exception e) {
            tv_m_length.setText("0 Km");
            e.printStackTrace();
        }
        // A null free-minute value or null counts display as 0.
        int feelMinute = result.getFeelMinute() == null ? 0 : result.getFeelMinute();
        tv_m_content.setText(String.format(getString(R.string.l_merchant_content), feelMinute));
        tv_m_returnNum.setText(result.getFreeCount() == null ? "0" : String.valueOf(result.getFreeCount()));
        tv_m_rentNum.setText(result.getUsedCount() == null ? "0" : String.valueOf(result.getUsedCount()));
        // Showing the card hides the help menu, so the two never overlap.
        cv_merchant.setVisibility(View.VISIBLE);
        if (ll_menu.getVisibility() == View.VISIBLE){
            ll_menu.setVisibility(View.GONE);
        }
    }

    /**
     * Non-static, so it can use the fragment's getResources for the marker icons.
     */
    class MerchantRenderer extends DefaultClusterRenderer<MerchantInfo> {

        public MerchantRenderer(Context context, GoogleMap map, ClusterManager<MerchantInfo> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster<MerchantInfo> cluster) {
            // More than 8 items draw one cluster bubble. Eight nearby merchants show as 8 markers,
            // and 9 as one bubble.
            return cluster.getSize() > 8;
        }

        @Override
        protected void onBeforeClusterItemRendered(@NonNull MerchantInfo item, @NonNull MarkerOptions markerOptions) {
            super.onBeforeClusterItemRendered(item, markerOptions);
            Bitmap defBitmap;
            // isMallCoupon 0 picks the normal icon, and any other value the coupon icon. The
            // bitmap is decoded on every render.
            if (item.getIsMallCoupon() == 0) {
                defBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_normal);
            } else {
                defBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_coupon);
            }
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(defBitmap));
        }
    }

    private void showContactWindow() {
        // The built-in email and phone are used only when the config or its fields are null. A
        // non-null empty value still replaces them.
        String email = "contact@mail.example";
        String phone = "+55 11900000000";
        SystemConfig config = DataManager.getInstance().getSystemConfig();
        if (config != null) {
            if (config.getCompany_email() != null) {
                email = config.getCompany_email();
            }
            if (config.getContact() != null) {
                phone = config.getContact();
            }
        }
        // An open contact dialog is closed first, so repeated taps keep only one showing.
        if(contactDialog != null && contactDialog.isShowing()){
            contactDialog.dismiss();
        }
        contactDialog = DialogUtil.getInstance().showContactDialog(getActivity(), email, phone, new DialogContactListener() {
            @Override
            public void callEmail(String email) {
                AppUtil.callEmail(getActivity(), email);
            }

            @Override
            public void callPhone(String phone) {
                AppUtil.callPhone(getActivity(), phone);
            }
        });
        contactDialog.show();
    }

    @Override
    public void setQueryService(boolean isBind) {
        // Connects and registers only when the proxy exists and reports not connected, so repeated
        // calls do not reconnect. Before the service binds, both branches do nothing.
        if (isBind) {
            try {
                if (iConnectionAidlServiceProxy != null && !iConnectionAidlServiceProxy.isConneted()) {
                    iConnectionAidlServiceProxy.connet();
                    iConnectionAidlServiceProxy.registerIMessageReceiveLister(messageReceiveLister);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "setQueryService: Connect Field");
                e.printStackTrace();
            }
        } else {
            try {
                // Disconnects only a connected service. Calling this while already stopped is
                // harmless.
                if (iConnectionAidlServiceProxy != null && iConnectionAidlServiceProxy.isConneted()) {
                    iConnectionAidlServiceProxy.disconnet();
                    iConnectionAidlServiceProxy.unregisterIMessageReceiveLister(messageReceiveLister);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "setQueryService: break Field");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showExCardDialog() {
        // Confirm opens the card screen, and cancel only closes the dialog.
        DialogUtil.getInstance().showNotifyDialog(getActivity(), getString(R.string.tx_notice),
                getString(R.string.WalletAddCard_page_please_add),
                getString(R.string.tx_add_card),
                getString(R.string.tx_cancel), new DialogSelectListener() {
                    @Override
                    public void onDefine() {
                        CardAddActivity.startAction(getActivity());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void showMsg(String msg) {
        // Messages are dropped while the fragment is hidden, so background results do not toast
        // over other tabs.
        if(!isHidden()){
            ToastUtil.showToast(getActivity(), msg);
        }
    }

    @Override
    public void showPromoNotify() {
        // An open promo dialog is replaced. Choosing any entry opens the coupons screen.
        if(promoDialog != null && promoDialog.isShowing()){
            promoDialog.dismiss();
        }
        promoDialog = DialogUtil.getInstance().showCouponDialog(getActivity(), index -> {
            CouponsActivity.startAction(getActivity());
        });
        // Closing the promo dialog, by any path, starts the expiring-card check.
        promoDialog.setOnDismissListener(dialog -> getPresenter().findPromptExpireCards());
        promoDialog.show();
    }

    @Override
    public void startReLogin() {
        // The cached user is dropped, so onResume reads the login state again after the login
        // screen returns.
        user = null;
        Log.e(TAG, "Login Main_Home");
        LoginActivity.startAction(getActivity());
    }

    @Override
    public void startReportLost() {
        // Requires a current order, because currentOrder is read without a null check.
        if(currentOrder.getType() == 3){
            ReportLossActivity.startAction(getActivity(),currentOrder.getOrderno(),reportCost,false);
        }else{
            ReportLossActivity.startAction(getActivity(),currentOrder.getOrderno(),reportCost,true);
        }
    }

    @Override
    public void startReportUsed(String orderNo) {
        Log.e(TAG, "is two ----" );
        // Opens the used-order report for the given order number.
        ReportUsedActivity.startAction(getActivity(),orderNo);
    }

    @Override
    protected HomePresenter bindPresenter() {
        // The presenter is built with the host activity as its context, which is null if the
        // fragment is not attached.
        return new HomePresenter(getActivity());
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * 每秒刷新订单使用时长
     */
    class UpdateTimeRunnable implements Runnable {
        /**
         * Time keeps advancing while the fragment is hidden, and only the text update is skipped.
         * The chain keeps rescheduling itself until refreshOrder or onDestroy removes it.
         */
        @Override
        public void run() {
            durationTime += 1000;
            if (!isHidden()){
                tv_costTime.setText(DateUtil.formatTime(durationTime / 1000, 0));
            }
            handler.postDelayed(this, 1000);
        }
    }

}
