/*
 * Shows a guide that starts with four bundled drawable pages, with dots marking the current page
 * and a skip button that appears on the last page and closes the screen. initData installs the
 * adapter and then fills the shared viewList from localArray. refreshPage can replace those pages
 * with images loaded from URLs. Each onResume asks the presenter to upLoadPhone, and presenter
 * results come back through showMsg and onLoadingFinish.
 */
package com.welbebex.brazil.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideImgActivity extends BaseActivity<GuidePresenter> implements GuideContract.IGuideView {
    private static final String TAG = "GuideImgActivity";

    @BindView(R.id.guide_page)
    ViewPager guidePage;
    @BindView(R.id.guide_ll_point)
    LinearLayout guideLlPoint;
    @BindView(R.id.guide_skip)
    Button btn_skip;


    private LinearLayout.LayoutParams layoutParams = null;
    private GuidePageAdapter adapter = null;
    private List<String> imageUrlArray = new ArrayList<>();
    /**
     * Drawables for the built-in pages in display order. Their count decides how many pages and
     * dots setLocalImage makes.
     */
    private Integer[] localArray = new Integer[]{R.drawable.ic_guide_1, R.drawable.ic_guide_2, R.drawable.ic_guide_3, R.drawable.ic_guide_4};
    private ImageView iv_point;
    private ImageView[] ivPointArray;
    private ViewGroup vg;
    private List<View> viewList = new ArrayList<>();

    /**
     * 设置ViewPage 相关属性
     */
    private void initViewPager() {
        adapter = new GuidePageAdapter(viewList);
        guidePage.setAdapter(adapter);
        guidePage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Marks the dot at the selected index and resets the rest. The array must hold one
                // dot per page.
                int count = ivPointArray.length;
                for (int i = 0; i < count; i++) {
                    if (position != i) {
                        ivPointArray[i].setBackgroundResource(R.drawable.shape_banner_normal);
                    } else {
                        ivPointArray[i].setBackgroundResource(R.drawable.shape_banner_selected);
                    }
                }

                // With four pages, only position 3 shows the skip button, and swiping back to an
                // earlier page hides it again.
                showSKIP(position == ivPointArray.length - 1);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Appends one full-size page per drawable to viewList without clearing it, then notifies the
     * adapter and rebuilds the dots. The adapter must already exist.
     */
    private void setLocalImage() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < localArray.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            // The background shape fills the page behind the image, and FIT_CENTER scales the
            // whole drawable to fit inside it.
            iv.setBackground(getDrawable(R.drawable.shape_bg_global));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(localArray[i]);
            viewList.add(iv);
        }

        //刷新
        adapter.notifyDataSetChanged();
        setPoint();
    }

    /**
     * 设置小圆点
     */
    private void setPoint() {
        // Puts one dot per page in place of any earlier ones. The first dot starts selected and the
        // rest get a 20 px left gap. Sizes are raw pixels.
        vg = findViewById(R.id.guide_ll_point);
        vg.removeAllViews();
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

    /**
     * Opens the guide from the given activity with no extras.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, GuideImgActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Order matters: initViewPager creates the adapter that setLocalImage notifies.
        initViewPager();
        setLocalImage();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Releasing the back key finishes the activity, and the event is still passed on to
            // the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadingFinish() {
        // Dismisses the shared loading dialog once the presenter reports it is done.
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the call repeats each time the user
        // returns to this screen.
        getPresenter().upLoadPhone();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @OnClick(R.id.guide_skip)
    public void onViewClicked() {
        // Skip only finishes, which returns to whatever screen launched the guide.
        finish();
    }

    @Override
    protected GuidePresenter bindPresenter() {
        return new GuidePresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_guide_img;
    }

    @Override
    public void refreshPage(List<String> imgList) {
        // Drops the drawable pages, so only the URL images remain after this call.
        viewList.clear();
        imageUrlArray.clear();
        imageUrlArray.addAll(imgList);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < imageUrlArray.size(); i++) {
            ImageView iv = new ImageView(GuideImgActivity.this);
            iv.setLayoutParams(params);
            // Unlike the local pages, these are center-cropped and have no placeholder while
            // loading.
            iv.setBackground(getDrawable(R.drawable.shape_bg_global));
            Glide.with(GuideImgActivity.this).load(imageUrlArray.get(i))
                    .centerCrop()
                    .into(iv);
            viewList.add(iv);
        }
//刷新
        adapter.notifyDataSetChanged();
        // The dots are rebuilt to match the new page count.
        setPoint();
    }

    @Override
    public void showSKIP(boolean showSKIP) {
        // INVISIBLE hides the button but keeps its space in the layout.
        btn_skip.setVisibility(showSKIP ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Serves the views in the shared list as pages. instantiateItem adds a view and returns it as
     * its own key, so isViewFromObject can match by identity.
     */
    private class GuidePageAdapter extends PagerAdapter {
        private List<View> viewList;//ViewPager的数据源

        public GuidePageAdapter(List<View> list) {
            viewList = list;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            //从ViewPager中删除集合中对应索引的View对象
            container.removeView((View) object);
        }

        /**
         * Pages built before refreshPage replaced the list are rebuilt, not kept.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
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
