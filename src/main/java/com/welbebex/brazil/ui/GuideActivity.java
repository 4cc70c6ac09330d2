/*
 * Shows a swipeable guide whose pages are images loaded from URLs supplied through refreshPage,
 * with a row of dots marking the current page. initData installs the adapter over the shared
 * viewList. refreshPage later fills that list, notifies the adapter and builds the dots, so
 * ivPointArray exists only after the first refreshPage. The skip button opens the main screen and
 * closes this one, and showSKIP sets its visibility.
 */
package com.welbebex.brazil.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.ui.home.contract.GuideContract;
import com.welbebex.brazil.ui.home.present.GuidePresenter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<GuidePresenter> implements GuideContract.IGuideView {
    private static final String TAG = "GuideActivity";

    @BindView(R.id.guide_page)
    ViewPager guidePage;
    @BindView(R.id.guide_ll_point)
    LinearLayout guideLlPoint;
    @BindView(R.id.guide_skip)
    Button btn_skip;


    private LinearLayout.LayoutParams layoutParams = null;
    private GuidePageAdapter adapter = null;
    private List<String> imageUrlArray = new ArrayList<>();
    private Integer[] localArray =new Integer[]{};
    private ImageView iv_point;
    private ImageView[] ivPointArray;
    private ViewGroup vg;
    /**
     * This same list instance is given to GuidePageAdapter, so refreshPage changes the adapter's
     * data in place without creating a new adapter.
     */
    private  List<View> viewList = new ArrayList<>();

    /**设置ViewPage 相关属性*/
    private void initViewPager() {
        adapter = new GuidePageAdapter(viewList);
        guidePage.setAdapter(adapter);
        guidePage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Marks the dot at the selected index and resets all others. This relies on
                // setPoint having built one dot per page.
                int count = ivPointArray.length;
                for (int i = 0; i < count; i++) {
                    if (position != i) {
                        ivPointArray[i].setBackgroundResource(R.drawable.shape_banner_normal);
                    } else {
                        ivPointArray[i].setBackgroundResource(R.drawable.shape_banner_selected);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }/** 设置小圆点 */
    /**
     * Makes one 15 by 15 pixel dot per page and appends it to guide_ll_point. Dots after the first
     * get a 20 pixel left margin. The first dot starts selected to match page 0.
     */
    private void setPoint() {
        vg = findViewById(R.id.guide_ll_point);
        ivPointArray = new ImageView[viewList.size()];
        int length = viewList.size();
        for (int i = 0; i < length; i++) {
            iv_point = new ImageView(this);
            layoutParams = new LinearLayout.LayoutParams(15, 15);
            if (i == 0) {
//viewpage 一开始页面的背景图
                iv_point.setBackgroundResource(R.drawable.shape_banner_selected);
            } else {
                layoutParams.leftMargin = 20;
//失去焦点的背景图
                iv_point.setBackgroundResource(R.drawable.shape_banner_normal);
            }
//设置圆点的布局参数
            iv_point.setLayoutParams(layoutParams);
            iv_point.setPadding(30, 0, 30, 0);
            ivPointArray[i] = iv_point;
            /* 把圆点加到guide_ll_point 布局中 */
            vg.addView(ivPointArray[i]);
        }
    }

    @Override
    protected void bindView() {
        // Hands this activity to the presenter as its view.
        getPresenter().attachView(this);
    }




    @Override
    protected void initData() {
        super.initData();
        // refreshPage calls notifyDataSetChanged on the adapter, so this must have created the
        // adapter first.
        initViewPager();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Releasing the back key finishes the activity, and the event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadingFinish() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @OnClick(R.id.guide_skip)
    public void onViewClicked() {
        // Finishing after starting the main screen means back from there does not return to the
        // guide.
        MainActivity.startAction(GuideActivity.this);
        finish();
    }

    @Override
    protected GuidePresenter bindPresenter() {
        return new GuidePresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void refreshPage(List<String> imgList) {
        viewList.clear();
        imageUrlArray.clear();
        // Copies the supplied URLs, so later changes to the caller's list do not alter the pages.
        imageUrlArray.addAll(imgList);



        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < imageUrlArray.size(); i++) {
            ImageView iv = new ImageView(GuideActivity.this);
            iv.setLayoutParams(params);
            // Each page loads its URL center-cropped and shows the placeholder image until loading
            // completes.
            Glide.with(GuideActivity.this).load(imageUrlArray.get(i))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_billing_head).into(iv);
            viewList.add(iv);
        }
//刷新
        adapter.notifyDataSetChanged();
        setPoint();
    }

    @Override
    public void showSKIP(boolean showSKIP) {
        // INVISIBLE hides the button but keeps its space in the layout.
        btn_skip.setVisibility(showSKIP?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Each page is a prebuilt view from the shared list. instantiateItem adds that view to the
     * container and returns it as the page key, which isViewFromObject then matches by identity.
     */
    private class GuidePageAdapter extends PagerAdapter{
        private List<View> viewList;//ViewPager的数据源
        public GuidePageAdapter(List<View> list) {
            viewList = list;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            //从ViewPager中删除集合中对应索引的View对象
            container.removeView(viewList.get(position));
        }
        @Override
        public int getCount() {
            //获得ViewPager中View组件的个数
            //通过判断数据源是否为空,来设置ViewPager中View组件的个数
            if (viewList != null) {
                // A null list gives zero pages.
                return viewList.size();
            }
            return 0;
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            //将集合中对应索引位置的View对象添加到ViewPager中
            container.addView(viewList.get(position));
            //返回集合中对应索引位置的View对象
            return viewList.get(position);
        }
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            //判断ViewPager中的View组件和instantiateItem()方法的返回值是否为同一个对象
            return view == object;
        }
    }
}
