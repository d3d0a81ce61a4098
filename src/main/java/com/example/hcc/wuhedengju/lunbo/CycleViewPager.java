/*
 * Pages through the ImageViews given to setData and keeps one dot lit per real banner.
 * onCreateView must run before setData or setWheel, because they use the pager, dot layout and
 * handler it creates. setCycle must come before setData, which reads isCycle for the dot count and
 * start page. currentPosition is the shared state: onPageSelected stores the shown page there,
 * mapped off an end copy, and the idle callback, the auto-advance runnable and banner clicks all
 * read it.
 */
package com.example.hcc.wuhedengju.lunbo;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.hcc.wuhedengju.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel. In cycle mode the first and last views are copies of the last and first
 * banners; paging onto a copy jumps to its twin, so the pages loop.
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Banner data by real position; in cycle mode, page p uses index p - 1.
     */
    private List<ADInfo> infos;
    private ImageView[] indicators;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ImageCycleViewListener mImageCycleViewListener;
    private CycleViewPagerHandler handler;
    private int time = 5000;
    /**
     * The shown page after an end copy has been mapped to its twin, so in cycle mode it stays
     * between 1 and size - 2.
     */
    private int currentPosition = 0;
    private boolean isCycle = false;
    private boolean isWheel = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_cycle_viewpager, null);
        viewPager = (ViewPager) view.findViewById(R.id.cycle_viewpager);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.cycle_indicator);
        handler = new CycleViewPagerHandler(getActivity());
        return view;
    }

    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        mImageCycleViewListener = listener;
        infos = list;
        imageViews.clear();
        imageViews.addAll(views);
        // 轮播时首尾两张不计入指示点
        indicators = new ImageView[isCycle ? views.size() - 2 : views.size()];
        // Old dots are removed first, so calling setData again still leaves one dot per real
        // banner; for example, five cycle-mode views give three dots.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(getActivity());
            indicators[i].setPadding(4, 0, 4, 0);
            indicatorLayout.addView(indicators[i]);
        }
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(new ViewPagerAdapter());
        // Cycle mode starts on page 1, the first real banner, and setIndicator(0) lights its dot
        // whether or not setCurrentItem reported a selection.
        currentPosition = isCycle ? 1 : 0;
        viewPager.setCurrentItem(currentPosition);
        setIndicator(0);
    }

    private void setIndicator(int selectedPosition) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(i == selectedPosition ? R.mipmap.point_focus : R.mipmap.point_normal);
        }
    }

    public void setIndicatorCenter() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(params);
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        handler.removeCallbacks(runnable);
        if (isWheel) {
            handler.postDelayed(runnable, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isWheel && imageViews.size() > 0) {
                // Wraps with modulo. With five cycle pages shown at 3, the next page is 4, the
                // trailing copy, which onPageSelected maps back to 1 before the idle jump. Without
                // cycle mode, the last of three pages goes to 0.
                viewPager.setCurrentItem((currentPosition + 1) % imageViews.size());
                handler.postDelayed(runnable, time);
            }
        }
    };

    @Override
    public void onPageSelected(int position) {
        // Example with five cycle pages, so max is 4: page 0, the copy of the last banner, becomes
        // 3, and page 4 becomes 1. The dot index is currentPosition - 1, so 3 lights dot 2.
        int max = imageViews.size() - 1;
        currentPosition = position;
        if (isCycle) {
            if (position == 0) {
                currentPosition = max - 1;
            } else if (position == max) {
                currentPosition = 1;
            }
            setIndicator(currentPosition - 1);
        } else {
            setIndicator(currentPosition);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 滑到首尾的副本后，停下时跳到它的原图
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() != currentPosition) {
            // Without smooth scrolling, the swap to the twin page is not seen; currentPosition
            // already holds a real page, so the resulting selection changes nothing and no second
            // jump follows.
            viewPager.setCurrentItem(currentPosition, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView v = imageViews.get(position);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads currentPosition at click time, not the page this view was built for,
                    // and subtracts one in cycle mode to index infos.
                    mImageCycleViewListener.onImageClick(infos.get(isCycle ? currentPosition - 1 : currentPosition), currentPosition, v);
                }
            });
            container.addView(v);
            return v;
        }
    }

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }
}
