// Stand-in for the MBanner library (com.qs.market.banner): a banner of pages built on androidx ViewPager, with auto-play,
// an optional page layout, item clicks and an image-loading callback.
package com.qs.market.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qs.market.banner.entity.SimpleBannerInfo;
import com.qs.market.banner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class MBanner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 5000;

    public interface OnItemClickListener {
        void onItemClick(MBanner banner, Object model, View view, int position);
    }

    public interface MBannerAdapter {
        void loadBanner(MBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final List<SimpleBannerInfo> bannerData = new ArrayList<>();
    /** 0: each page is an ImageView; otherwise each page is inflated from this layout. */
    private int itemLayoutRes = 0;
    private boolean autoPlayAble = false;
    private OnItemClickListener onItemClickListener;
    private MBannerAdapter bannerAdapter;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = bannerData.size();
            if (autoPlayAble && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public MBanner(Context context) {
        this(context, null);
    }

    public MBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerPagerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<? extends SimpleBannerInfo> data) {
        setBannerData(0, data);
    }

    public void setBannerData(int layoutRes, List<? extends SimpleBannerInfo> data) {
        itemLayoutRes = layoutRes;
        bannerData.clear();
        if (data != null) bannerData.addAll(data);
        viewPager.setAdapter(new BannerPagerAdapter());
        restartAutoPlay();
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    /** Clip-children mode shows the edges of the neighbouring pages beside the current one. */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        int side = clipChildrenMode ? (int) (30 * getResources().getDisplayMetrics().density) : 0;
        viewPager.setClipToPadding(!clipChildrenMode);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin(clipChildrenMode ? side / 3 : 0);
    }

    public void setPageTransformer(Transformer transformer) {
        // Default keeps the pager's own side-by-side slide, so no page transformer is set.
        viewPager.setPageTransformer(true, null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void loadImage(MBannerAdapter adapter) {
        bannerAdapter = adapter;
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (autoPlayAble && bannerData.size() > 1) postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bannerData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View page;
            if (itemLayoutRes != 0) {
                page = LayoutInflater.from(getContext()).inflate(itemLayoutRes, container, false);
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page = imageView;
            }
            final SimpleBannerInfo model = bannerData.get(position);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(MBanner.this, model, page, position);
                }
            });
            if (bannerAdapter != null) bannerAdapter.loadBanner(MBanner.this, model, page, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
