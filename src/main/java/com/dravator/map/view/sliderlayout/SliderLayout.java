package com.dravator.map.view.sliderlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dravator.map.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A frame that draws a rounded slider behind its children, placed under the selected tab of a
 * TabLayout that lies over it and moved along while the pager scrolls
 * ({@link SliderOnPageChangeListener}).
 */
public class SliderLayout extends FrameLayout {

    public final Paint sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF sliderRect = new RectF();
    public float sliderLeft;
    public float sliderWidth;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        sliderPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Places the slider, in this layout's pixels.
     */
    public void setSlider(float left, float width) {
        this.sliderLeft = left;
        this.sliderWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sliderWidth <= 0) {
            return;
        }
        sliderRect.set(sliderLeft, getPaddingTop(), sliderLeft + sliderWidth, getHeight() - getPaddingBottom());
        float radius = sliderRect.height() / 2;
        canvas.drawRoundRect(sliderRect, radius, radius, sliderPaint);
    }

    /**
     * Moves the slider of a SliderLayout between the tabs of a TabLayout as the pager scrolls:
     * at offset f between page p and p+1 the slider's left edge and width are interpolated between
     * the two tabs.
     */
    public static class SliderOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public final TabLayout tabLayout;
        public final SliderLayout sliderLayout;

        public SliderOnPageChangeListener(TabLayout tabLayout, SliderLayout sliderLayout) {
            this.tabLayout = tabLayout;
            this.sliderLayout = sliderLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            View tab = tabView(position);
            if (tab == null) {
                return;
            }
            float left = tabLeft(tab);
            float width = tab.getWidth();
            View next = tabView(position + 1);
            if (next != null && positionOffset > 0) {
                left += (tabLeft(next) - left) * positionOffset;
                width += (next.getWidth() - width) * positionOffset;
            }
            sliderLayout.setSlider(left, width);
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * The tab's view: TabLayout keeps its tabs in one strip, its first child.
         */
        public final View tabView(int position) {
            if (tabLayout.getChildCount() == 0) {
                return null;
            }
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            return position >= 0 && position < strip.getChildCount() ? strip.getChildAt(position) : null;
        }

        /**
         * The tab's left edge in the slider layout's coordinates.
         */
        public final float tabLeft(View tab) {
            int[] tabOnScreen = new int[2];
            int[] sliderOnScreen = new int[2];
            tab.getLocationOnScreen(tabOnScreen);
            sliderLayout.getLocationOnScreen(sliderOnScreen);
            return tabOnScreen[0] - sliderOnScreen[0];
        }
    }
}
