/*
 * Hosts the user's coupons in three tabs, each a CouponListFragment built with type 0, 1 or 2.
 * initToolBar sets the title and then builds the pager. The fragments go into a
 * FragmentPagerAdapter, the ViewPager takes that adapter, and the TabLayout is attached to the
 * pager before its tab labels are set. The presenter is a plain BasePresenter and the view
 * callbacks are empty, while each fragment does its own loading.
 */
package com.welbebex.brazil.ui.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.base.BaseContract;
import com.welbebex.brazil.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity<BasePresenter> implements BaseContract.IBaseView {

    @BindView(R.id.toolbar_back) ImageView toolbarBack;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.coupon_tab_layout) TabLayout tab_coupons;
    @BindView(R.id.coupon_vp_frag) ViewPager vp_pager;

    private List<Fragment> mFragmentList;
    private FragmentAdapter mAdapter;
    private final String[] mTitles = {"Platform coupons", "Merchant coupons", "Redeemed"};

    private void initTabLayout() {
        mFragmentList = new ArrayList<>();

        // Tab position matches the type code: position 0 gets type 0, position 1 type 1 and
        // position 2 type 2. The labels set below must follow this order.
        CouponListFragment platformFragment = CouponListFragment.getInstance(0);
        mFragmentList.add(platformFragment);

        CouponListFragment merchantFragment = CouponListFragment.getInstance(1);
        mFragmentList.add(merchantFragment);

        CouponListFragment redeemedFragment = CouponListFragment.getInstance(2);
        mFragmentList.add(redeemedFragment);

        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList, this);

        // A limit of 3 with three pages keeps every fragment alive, so all three are created up
        // front and each sends its first request at once.
        vp_pager.setOffscreenPageLimit(3);
        vp_pager.setAdapter(mAdapter);

        // The labels are set after this call because setupWithViewPager creates one tab per
        // adapter page; before that, getTabAt would return null.
        tab_coupons.setupWithViewPager(vp_pager, false);
        tab_coupons.getTabAt(0).setText(getString(R.string.MyCoupon_PlatformCoupon));
        tab_coupons.getTabAt(1).setText(getString(R.string.MyCoupon_ShopCoupon));
        tab_coupons.getTabAt(2).setText(getString(R.string.MyCoupon_AlreadyUsed));
        tab_coupons.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {}

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and closes activities above
     * it.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, CouponsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.MyCoupon_Title), true);
        initTabLayout();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves the prebuilt fragments by position; getCount follows the list size, so the pager
     * shows exactly the three added in initTabLayout.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        private Context context;
        private List<Fragment> list;
        private FragmentManager manager;

        public FragmentAdapter(FragmentManager fm, List<Fragment> list, Context context) {
            super(fm);
            manager = fm;
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    @Override
    public void onLoadingFinish() {

    }

    @Override
    public void showMsg(String msg) {

    }
}
