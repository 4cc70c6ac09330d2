/*
 * Shows one merchant's detail screen, using the merchant id passed in the "data" extra. initData
 * reads the id and the user's saved location, then asks the presenter for details, billing rule
 * and recommendations. Each result comes back through setDetail, setBillRule or setRecommend,
 * which fill the banners, text fields and cabinet list. setDetail also stores the address and
 * website that the click handler later uses to open the map or the web page. Scanning is allowed
 * only when a user is stored in DataManager, and then the presenter checks the borrow state.
 */
package com.welbebex.brazil.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.qs.market.banner.MBanner;
import com.qs.market.banner.transformers.Transformer;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.BannerInfo;
import com.welbebex.brazil.entity.BillRuleInfo;
import com.welbebex.brazil.entity.McDetailsInfo;
import com.welbebex.brazil.ui.home.contract.MerchantContract;
import com.welbebex.brazil.ui.home.present.MCDetailPresenter;
import com.welbebex.brazil.ui.rent.RentScanActivity;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.MapJumpUtil;
import com.welbebex.brazil.util.MathUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailActivity extends BaseActivity<MCDetailPresenter> implements MerchantContract.IDetailView {

    private static final String TAG = "MerchantDetailActivity";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * User location read once in initData; when null, setDetail skips the distance and address, so
     * the distance click has no address to open.
     */
    private LatLng latLng = null;
    private String merchantId = null;
    private double merchantLng = 0d, merchantLat = 0d;
    /**
     * Set only by setDetail, and only when latLng is non-null; the map click does nothing while
     * this is empty.
     */
    private String address;
    /**
     * Starts as an empty list in initData and is replaced by setDetail only when the presenter
     * supplies at least one banner.
     */
    private List<BannerInfo> urlList = null;
    /**
     * Website from the last setDetail call, passed unchanged to MerchantH5Activity, which shows
     * nothing when it is empty.
     */
    private String webUrl;

    private CabinetAdapter mAdapter = null;

    @BindView(R.id.detail_banner)
    MBanner detail_banner;
    @BindView(R.id.detail_name)
    TextView detail_name;
    @BindView(R.id.ll_freeLayout)
    LinearLayout ll_freeLayout;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_length)
    TextView tv_length;
    @BindView(R.id.tv_contacts)
    TextView tv_contacts;
    @BindView(R.id.tv_website)
    TextView tv_website;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.tv_billRule)
    TextView tv_billRule;
    @BindView(R.id.rcv_list_cabinet)
    RecyclerView list_cabinet;
    @BindView(R.id.recommend_banner)
    MBanner recommend_banner;

    /**
     * Opens the screen for merchant id; FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an
     * existing instance in the task instead of stacking another one.
     */
    public static void startAction(Activity activity, String id) {
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and removed in onDestroy, so the cache holds this screen only while it
        // is alive.
        ActivityCacheManager.addActivity(this);
        urlList = new ArrayList<>();
        latLng = DataManager.getInstance().getLatLng();
        merchantId = getIntent().getStringExtra("data");
        // Without an id none of the three loads is started, and the views keep their layout
        // defaults.
        if (StrUtil.isEmpty(merchantId)) {
            return;
        }
        // Three separate requests whose results arrive through setDetail, setBillRule and
        // setRecommend; no order between them is assumed.
        getPresenter().loadDetails(merchantId);
        getPresenter().loadBillRule(merchantId);
        getPresenter().loadRecommend(merchantId);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setWhiteTitle(toolbar, toolbarBack, toolbarTitle, getString(R.string.title_merchant_detail));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        detail_banner.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recommend_banner.setLayoutParams(params1);

        detail_banner.setPageTransformer(Transformer.Default);
        detail_banner.setOnItemClickListener(new MBanner.OnItemClickListener() {
            @Override
            public void onItemClick(MBanner banner, Object mode, View view, int position) {

            }
        });
        detail_banner.loadImage(new MBanner.MBannerAdapter() {
            @Override
            public void loadBanner(MBanner banner, Object mode, View view, int position) {
                // Items are the BannerInfo list handed to setBannerData in setDetail, and each
                // page view is cast directly to ImageView; a null image path shows the default
                // image instead of calling Glide.
                BannerInfo bannerInfo = (BannerInfo) mode;
                if (bannerInfo.getImgPath() != null) {
                    Glide.with(MerchantDetailActivity.this)
                            .load(bannerInfo.getImgPath())
                            .placeholder(R.mipmap.ic_offers_default)
                            .error(R.mipmap.ic_offers_default)
                            .into((ImageView) view);
                } else {
                    ((ImageView) view).setImageResource(R.mipmap.ic_offers_default);
                }
            }
        });

        recommend_banner.setOnItemClickListener(new MBanner.OnItemClickListener() {
            @Override
            public void onItemClick(MBanner banner, Object mode, View view, int position) {

            }
        });

        recommend_banner.loadImage(new MBanner.MBannerAdapter() {
            @Override
            public void loadBanner(MBanner banner, Object mode, View view, int position) {
                // Recommend pages use the item_recommend_banner layout given in setRecommend, so
                // the image is looked up inside each page view rather than cast from it.
                ImageView recommend_iv = view.findViewById(R.id.recommend_iv);
                BannerInfo bannerInfo = (BannerInfo) mode;
                if (bannerInfo.getImgPath() != null) {
                    Glide.with(MerchantDetailActivity.this)
                            .load(bannerInfo.getImgPath())
                            .placeholder(R.mipmap.ic_offers_default)
                            .error(R.mipmap.ic_offers_default)
                            .into(recommend_iv);
                } else {
                    recommend_iv.setImageResource(R.mipmap.ic_offers_default);
                }
            }
        });

        list_cabinet.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list_cabinet.addItemDecoration(new RcvGridDecoration(0));
        // Turns off nested scrolling so this list does not handle scrolling separately from an
        // enclosing scrolling parent.
        list_cabinet.setNestedScrollingEnabled(false);

    }


    @Override
    protected void bindView() {
        // Registers this activity as the presenter's view so its callbacks (setDetail, showMsg and
        // the others) reach this screen.
        getPresenter().attachView(this);
    }

    @Override
    protected MCDetailPresenter bindPresenter() {
        return new MCDetailPresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, which pairs with the addActivity call in initData.
        ActivityCacheManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onLoadingFinish() {
        // Hides the loading dialog shown through the shared DialogUtil instance.
        DialogUtil.getInstance().dismissLoading();
    }

    /**
     * One handler for the four clickable views wired by the view binding; the view id selects the
     * action.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_length, R.id.tv_website, R.id.tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_length:
                // Both checks are needed: address is filled only when a location existed at
                // setDetail time, so a missing location or empty address makes the click do
                // nothing.
                if (latLng == null) return;
                if (!StrUtil.isEmpty(address)) {
                    MapJumpUtil.jumpToGoogleMap(this, address);
                }
                break;
            case R.id.tv_website:
                MerchantH5Activity.startAction(this, webUrl);
                break;
            case R.id.tv_scan:
                // A signed-out user gets a toast and the presenter is never asked to check the
                // borrow state.
                if (DataManager.getInstance().getUser() == null) {
                    ToastUtil.showToast(this, getString(R.string.d_user_null));
                    return;
                }
                getPresenter().checkBorrowState();
                break;
            default:
                break;
        }

    }

    @Override
    public void setBillRule(BillRuleInfo billRuleInfo) {
        String billRule = billRuleInfo.getDescription();
        tv_billRule.setText(billRule);
        // A free period of 0 hides the free-time row; any other value, for example 30, is placed
        // into the ScanQR_Rule_feelMinute format string and shown.
        int freeMin = billRuleInfo.getFeelMinute();
        if (freeMin == 0) {
            ll_freeLayout.setVisibility(View.GONE);
        } else {
            ll_freeLayout.setVisibility(View.VISIBLE);
            String content = String.format(getResources().getString(R.string.ScanQR_Rule_feelMinute), freeMin);
            tv_content.setText(content);
        }
    }

    @Override
    public void setDetail(McDetailsInfo detailInfo, List<BannerInfo> urlList) {
        webUrl = detailInfo.getWebsite();
        // Each empty field is shown as an empty string instead of leaving a stale or null value in
        // the view.
        detail_name.setText(StrUtil.isEmpty(detailInfo.getName()) ? "" : detailInfo.getName());
        tv_time.setText(StrUtil.isEmpty(detailInfo.getOpen_time()) ? "" : detailInfo.getOpen_time());
        tv_contacts.setText(StrUtil.isEmpty(detailInfo.getContacts()) ? "" : detailInfo.getContacts());
        tv_website.setText(StrUtil.isEmpty(detailInfo.getWebsite()) ? "" : detailInfo.getWebsite());
        tv_address.setText(StrUtil.isEmpty(detailInfo.getAddress()) ? "" : detailInfo.getAddress());
        // Distance, coordinates and address are stored only when the user location exists;
        // otherwise tv_length keeps its layout text.
        if (latLng != null) {
            merchantLng = detailInfo.getLng();
            merchantLat = detailInfo.getLat();
            address = detailInfo.getAddress();
            // The merchant's longitude and latitude go first and the user's second, matching the
            // order of MathUtil.getLongDistance; its returned string is shown as is.
            String length = MathUtil.getLongDistance(detailInfo.getLng(), detailInfo.getLat(),
                    latLng.longitude, latLng.latitude);
            tv_length.setText(length);
        }
        // A null or empty list leaves the banner as it was. Auto-play starts only with two or more
        // pages, so one image stays still and two images rotate.
        if (urlList != null && urlList.size() > 0) {
            this.urlList = urlList;
            detail_banner.setBannerData(urlList);
            detail_banner.setAutoPlayAble(urlList.size() > 1);
        }
        List<McDetailsInfo.Cabinet> cabinetList = detailInfo.getCabinet();
        if (cabinetList != null && cabinetList.size() > 0) {
            // A new adapter is built on every call with a non-empty list; with no cabinets the
            // list keeps any earlier adapter or none.
            mAdapter = new CabinetAdapter(MerchantDetailActivity.this,
                    cabinetList);
            list_cabinet.setAdapter(mAdapter);
        }
    }

    @Override
    public void setRecommend(final List<BannerInfo> recommendList) {

        // Clip-children mode is switched on before the data is set, so the recommend pages are
        // laid out in that mode.
        recommend_banner.setIsClipChildrenMode(true);
        recommend_banner.setBannerData(R.layout.item_recommend_banner, recommendList);

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void startRentBank() {
        // Starts the rent scan screen with fixed arguments 0, "" and 0d.
        RentScanActivity.startAction(this, 0, "", 0d);
    }

    /**
     * Binds each cabinet entry to layout_item_cabinet, showing its serial number, used count and
     * free count.
     */
    private class CabinetAdapter extends RcvSingleAdapter<McDetailsInfo.Cabinet> {

        public CabinetAdapter(Context context, List<McDetailsInfo.Cabinet> datas) {
            super(context, R.layout.layout_item_cabinet, datas);
        }

        @Override
        public void onBindView(RcvHolder rcvHolder, McDetailsInfo.Cabinet entity, int position) {
            // An empty serial number shows the fixed text "Machine ID"; the counts go to their
            // text views unchanged.
            rcvHolder.setTvText(R.id.cabinet_item_sno, StrUtil.isEmpty(entity.getSno()) ? "Machine ID" : entity.getSno())
                    .setTvText(R.id.cabinet_item_rentNum, entity.getUsedCount())
                    .setTvText(R.id.cabinet_item_returnNum, entity.getFreeCount());
        }
    }

}
