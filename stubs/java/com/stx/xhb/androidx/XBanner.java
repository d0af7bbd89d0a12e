// Stand-in for XBanner (com.stx.xhb.androidx.XBanner), not served by any registry. A ViewPager of banner pages,
// one ImageView per data item that the XBannerAdapter fills, with page dots; optional neighbour pages shown at
// the sides (clip-children mode), side pages drawn smaller (overlap style) and automatic paging.
// The app sets the data through the public fields and init methods below.
package com.stx.xhb.androidx;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public XBannerAdapter mAdapter;
    public List<?> mDatas = new ArrayList<>();
    public boolean mIsAutoPlay = true;
    public boolean mIsOneImg;
    public boolean mIsClipChildrenMode;
    /** Keeps clip-children mode on for fewer than three pages. */
    public boolean mIsClipChildrenModeLessThree;
    private boolean overlapStyle;
    private ViewPager viewPager;
    private LinearLayout points;
    private ImageView placeholder;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && mDatas.size() > 1) {
                // From the last page the modulo sends the pager back to page 0, scrolling across
                // every page; XBanner itself keeps looping forward by giving its adapter a far
                // larger page count.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
                postDelayed(this, 5000);
            }
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.mIsAutoPlay = autoPlay;
    }

    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        this.mIsClipChildrenMode = clipChildrenMode;
    }

    public void setOverlapStyle(boolean overlapStyle) {
        this.overlapStyle = overlapStyle;
    }

    /** One dot per page under the pages; none for a single page. */
    public void initPoints() {
        if (points != null) {
            removeView(points);
            points = null;
        }
        if (mIsOneImg || mDatas.isEmpty()) {
            return;
        }
        points = new LinearLayout(getContext());
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            points.addView(dot, params);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(6);
        addView(points, params);
        selectPoint(0);
    }

    private void selectPoint(int position) {
        if (points == null) {
            return;
        }
        for (int i = 0; i < points.getChildCount(); i++) {
            // Plain white and grey squares here, where XBanner draws its dots from selected and
            // normal point drawables that can be set.
            points.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    /** Builds the pages of mDatas, each filled by mAdapter. */
    public void initViewPager() {
        removeCallbacks(autoPlay);
        if (viewPager != null) {
            removeView(viewPager);
        }
        viewPager = new ViewPager(getContext());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mAdapter != null) {
                    mAdapter.loadBanner(XBanner.this, mDatas.get(position), page, position);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
        if (mIsClipChildrenMode) {
            viewPager.setClipToPadding(false);
            viewPager.setPadding(dp(40), 0, dp(40), 0);
            viewPager.setPageMargin(dp(8));
        }
        if (overlapStyle) {
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // position is relative to the padded page area; the centred page keeps full size.
                    float shift = viewPager.getWidth() > 0 ? (float) viewPager.getPaddingLeft() / viewPager.getWidth() : 0f;
                    float offset = Math.min(1f, Math.abs(position - shift));
                    float scale = 1f - 0.15f * offset;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            });
        }
        addView(viewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mIsAutoPlay && !mIsOneImg) {
            // Nothing in this stub pauses the timer while a finger is on the banner, as XBanner
            // does on touch.
            postDelayed(autoPlay, 5000);
        }
    }

    /** Shown in place of the pages while there is no data. */
    public void addBannerPlaceHolderView() {
        if (placeholder == null) {
            placeholder = new ImageView(getContext());
            placeholder.setBackgroundColor(Color.LTGRAY);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void removeBannerPlaceHolderView() {
        if (placeholder != null) {
            removeView(placeholder);
            placeholder = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
