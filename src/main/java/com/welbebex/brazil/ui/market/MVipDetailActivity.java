/*
 * Shows the detail screen for one membership card. initToolBar reads the card id from the "id"
 * intent extra and takes one snapshot of the device location, then asks VipDetailPresenter to load
 * the card; the presenter answers through setMemberCard, showMsg and onLoadingFinish.
 * setMemberCard fills the header texts and images and, when the card lists stores, installs
 * StoreAdapter. The adapter reads the activity's location field to show a distance for each store
 * and a tap that opens the store address in Google Maps.
 */
package com.welbebex.brazil.ui.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.McStore;
import com.welbebex.brazil.entity.VipCardDetail;
import com.welbebex.brazil.ui.market.contract.VipContract;
import com.welbebex.brazil.ui.market.presenter.VipDetailPresenter;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.MapJumpUtil;
import com.welbebex.brazil.util.MathUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MVipDetailActivity extends BaseActivity<VipDetailPresenter> implements VipContract.IVipDetailView {
    private static final String TAG = "MVipDetailActivity";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.vipCard_detail_bg)
    ImageView iv_detailBg;
    @BindView(R.id.vipCard_detail_logo)
    CircleImageView iv_detailLogo;
    @BindView(R.id.vipCard_detail_name)
    TextView tv_detailName;
    @BindView(R.id.vipCard_detail_Type)
    TextView tv_Type;
    @BindView(R.id.vipCard_detail_cardNo)
    TextView tv_cardNo;
    @BindView(R.id.vipCard_detail_exp)
    TextView tv_exp;
    @BindView(R.id.vipCard_detail_time)
    TextView tv_openTime;
    @BindView(R.id.vipCard_detail_contacts)
    TextView tv_contacts;
    @BindView(R.id.vipCard_detail_website)
    TextView tv_website;
    @BindView(R.id.vipCard_detail_address)
    TextView tv_address;
    @BindView(R.id.vipCard_detail_list)
    RecyclerView rcy_list;
    @BindView(R.id.vipCard_detail_head)
    LinearLayout vipCardDetailHead;
    /**
     * Card id taken from the launching intent; stays null when the extra is absent, and then no
     * load request is made.
     */
    private String currentId = null;
    /**
     * Location snapshot taken once in initToolBar and read by StoreAdapter rows; null makes every
     * row show "--" with no tap action.
     */
    private Location location = null;

    /**
     * Puts the card id under the key "id", the same key initToolBar reads back.
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of this screen in
     * the task.
     */
    public static void startAction(Activity activity, String id) {
        Intent intent = new Intent(activity, MVipDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void bindView() {
        // Registers this activity as the presenter's view, so the presenter can deliver results
        // through the IVipDetailView callbacks.
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        setBlueTitle(toolbar, toolbarTitle, getString(R.string.title_vip_detail), true);

        if (getIntent() != null) {
            // getStringExtra returns null when the intent has no "id" extra, which the check
            // before the request relies on.
            currentId = getIntent().getStringExtra("id");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcy_list.setLayoutManager(manager);
        rcy_list.addItemDecoration(new RcvGridDecoration(0));

        // Read once and never refreshed, so distances reflect where the device was when the screen
        // opened. It is read before the request so rows bound later can use it.
        location = DataManager.getInstance().getLocation();

        // Without an id the views keep their layout defaults and no loading callback is triggered.
        if (currentId != null) {
            getPresenter().getMemberCard(currentId);
        }
    }

    @Override
    public void onLoadingFinish() {
        // Called by the presenter when the request ends, whether it succeeded or not, to close the
        // shared loading dialog.
        DialogUtil.getInstance().dismissLoading();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setMemberCard(VipCardDetail cardDetail) {
        // Missing name, card number and expiry become empty text, while the contact block below
        // uses "--" as its placeholder.
        tv_detailName.setText(StrUtil.isEmpty(cardDetail.getMerchName()) ? "" : cardDetail.getMerchName());

        String cardNo = !StrUtil.isEmpty(cardDetail.getMerchNo()) ? cardDetail.getMerchNo() : "";
        // The string resource carries the placeholder that receives the card number; a missing
        // number still shows the label with an empty value.
        tv_cardNo.setText(String.format(getString(R.string.VipCard_page_CardNo), cardNo));

        String exp = "";
        if (cardDetail.getCardExptime() != null) {
            // A null expiry leaves exp empty, so the formatted label shows no date.
            exp = DateUtil.getStringByFormat(cardDetail.getCardExptime(), "yyyy-MM-dd");
        }
        tv_exp.setText(String.format(getString(R.string.VipCard_page_Exp), exp));
        // Images are loaded only when a URL is present; otherwise the ImageView keeps whatever the
        // layout gives it.
        if (cardDetail.getMerchLogo() != null) {
            Glide.with(this).asBitmap().load(cardDetail.getMerchLogo()).into(iv_detailLogo);
        }

        if (cardDetail.getMerchDate() != null) {
            String image = cardDetail.getMerchDate();
            // CenterCrop runs first and RoundedCorners second, so the corners are rounded on the
            // cropped bitmap. In the reverse order the crop would cut the rounded corners away.
            // The radius passed to RoundedCorners is in pixels.
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(8));
            Glide.with(this).load(image).apply(options).into(iv_detailBg);
        }

        tv_openTime.setText(StrUtil.isEmpty(cardDetail.getOpenTime()) ? "--" : cardDetail.getOpenTime());
        tv_contacts.setText(StrUtil.isEmpty(cardDetail.getMerchPhone()) ? "--" : cardDetail.getMerchPhone());
        tv_website.setText(StrUtil.isEmpty(cardDetail.getMerchURL()) ? "--" : cardDetail.getMerchURL());
        tv_address.setText(!StrUtil.isEmpty(cardDetail.getMerchAddr()) ?cardDetail.getMerchAddr() : "--" );

        List<McStore> addressList = cardDetail.getMerchNetwork();
        // The adapter is installed only for a non-empty store list; with null or no stores the
        // RecyclerView has no adapter and shows no rows.
        if (addressList != null && addressList.size() > 0) {
            StoreAdapter mAdapter = new StoreAdapter(this, addressList);
            rcy_list.setAdapter(mAdapter);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected VipDetailPresenter bindPresenter() {
        return new VipDetailPresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_vipcard_detail;
    }

    /**
     * Non-static inner class, so each row can read the activity's location field and use the
     * activity context for the map jump.
     */
    private class StoreAdapter extends RcvSingleAdapter<McStore> {

        public StoreAdapter(Context context, List<McStore> list) {
            super(context, R.layout.item_vip_store, list);
        }

        @Override
        public void onBindView(RcvHolder rcvHolder, McStore mcStore, int position) {
            rcvHolder.setTvText(R.id.store_tv_name, StrUtil.isEmpty(mcStore.getNetworkName()) ? "" : mcStore.getNetworkName());
            rcvHolder.setTvText(R.id.store_tv_address, !StrUtil.isEmpty(mcStore.getNetworkAddr()) ? mcStore.getNetworkAddr() : "");
            TextView tv_distance = rcvHolder.findView(R.id.store_tv_length);
            // A distance needs the device location and both store coordinates. getLng and getLat
            // return boxed values, so the null checks must come before the unboxing below.
            if (location != null && mcStore.getLng() != null && mcStore.getLat() != null) {
                double longitude = mcStore.getLng();
                double latitude = mcStore.getLat();
                String address = mcStore.getNetworkAddr();
                // Arguments go store longitude, store latitude, then device longitude, device
                // latitude; the result is already a display string.
                String distance = MathUtil.getLongDistance(longitude, latitude, location.getLongitude(), location.getLatitude());
                tv_distance.setText(distance);
                // The map is opened by searching the address text, not the coordinates. The tap
                // does nothing unless both captured coordinates are set (non-zero).
                tv_distance.setOnClickListener(v -> {
                    if (location != null && longitude != 0 && latitude != 0) {
                        MapJumpUtil.jumpToGoogleMap(getContext(), address);
                    }
                });
            } else {
                tv_distance.setText("--");
                // Rows are recycled, so the listener must be removed here. Otherwise a row that
                // earlier showed a store with coordinates would keep that store's map tap.
                tv_distance.setOnClickListener(null);
            }
        }
    }
}
