/*
 * Horizontal page indicator that binds to a ViewPager and shows one BannerItemView per page.
 * Attributes set the gap, slot size and alignment at construction. setUpWidthViewPager then
 * rebuilds the children and registers a page listener. On each new page, animateSwitch grows and
 * fades in the selected child's bar while shrinking the previous one, and currentIndex records the
 * selected child.
 */
package com.alvelin.library_yform.indicator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alvelin.library_yform.R;
import com.alvelin.library_yform.utils.IDensityUtil;

public class BannerIndicator extends LinearLayout {

    /**
     * Length in milliseconds of each grow and shrink animation.
     */
    private static final long DURATION = 618L;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
        // Dimensions read from XML are pixels; the fallbacks are a 3dp gap, 12dp by 4dp slots and
        // alignment 1, converted with IDensityUtil.
        this.gap = (int) typedArray.getDimension(R.styleable.BannerIndicator_gap, IDensityUtil.dp2px(context, 3f));
        this.sliderWidth = (int) typedArray.getDimension(R.styleable.BannerIndicator_slider_width, IDensityUtil.dp2px(context, 12f));
        this.sliderHeight = (int) typedArray.getDimension(R.styleable.BannerIndicator_slider_height, IDensityUtil.dp2px(context, 4f));
        this.sliderAlign = typedArray.getInt(R.styleable.BannerIndicator_sleider_align, 1);
        typedArray.recycle();
    }

    public int currentIndex;

    public int gap;
    /**
     * Copied into each child's location; values other than 0, 1 and 2 make computeItemOffset
     * return 0.
     */
    public int sliderAlign;//设置为左对齐，居中对齐，右对齐

    public int sliderWidth;
    public int sliderHeight;

    /**
     * Kept so the listener can be removed when the indicator is bound again.
     */
    private ViewPager boundPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Grows the bar at position and shrinks the one at lastPosition; both animations start
     * together.
     */
    public static void animateSwitch(BannerIndicator bannerIndicator, int lastPosition, int position) {
        bannerIndicator.setLarge(position);
        bannerIndicator.setSmall(lastPosition);
    }

    //使用属性动画实现矩形动态变长

    private void setLarge(int position) {

        if (getChildAt(position) instanceof BannerItemView) {
            AnimatorSet animatorSet = new AnimatorSet();
            BannerItemView bannerItemView = ((BannerItemView) getChildAt(position));
            // Animating the rectWidth property goes through setRectWidth, which redraws the child
            // each frame, so the bar grows from a square dot to the full slot.
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(bannerItemView, "rectWidth", 0, computeItemOffset(bannerItemView));
            //使用属性动画实现透明度变化
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(getChildAt(position), "alpha", 0.4F, 1.0F);
            animatorSet.play(objectAnimator1).with(objectAnimator2);
            animatorSet.setDuration(DURATION);
            animatorSet.start();
        }
    }

    /**
     * Extra length that fills the slot: with a 36px by 12px slot, centered location 0 gives
     * (36-12)/2 = 12 on each side, while locations 1 and 2 give 24 on one side.
     */
    public final int computeItemOffset(BannerItemView bannerItemView) {
        int rectOffsetX = 0;
        switch (bannerItemView.getLocation()) {
            case 0:

                rectOffsetX = (sliderWidth - sliderHeight) / 2;
                break;
            case 1:

                rectOffsetX = sliderWidth - sliderHeight;
                break;
            case 2:

                rectOffsetX = sliderWidth - sliderHeight;
                break;
            default:
                break;
        }
        return rectOffsetX;
    }

    public void setSmall(int position) {

        if (getChildAt(position) instanceof BannerItemView) {
            AnimatorSet animatorSet = new AnimatorSet();
            // The fade targets the child at currentIndex; the page listener calls this before
            // updating currentIndex, so there it is the same child as position.
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(getChildAt(currentIndex), "alpha", 1.0F, 0.4F);
            BannerItemView bannerItemView = ((BannerItemView) getChildAt(position));
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(bannerItemView, "rectWidth", computeItemOffset(bannerItemView), 0);
            animatorSet.play(objectAnimator1).with(objectAnimator2);
            animatorSet.setDuration(DURATION);
            animatorSet.start();
        }

    }

    public void setUpWidthViewPager(ViewPager viewPager) {

        // Clears old children and unhooks the previous pager first, so repeated calls do not stack
        // listeners or dots.
        this.removeAllViews();
        if (boundPager != null && pageChangeListener != null) {
            boundPager.removeOnPageChangeListener(pageChangeListener);
        }
        boundPager = null;
        pageChangeListener = null;

        //数量为0或者为1
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() < 2) {
            return;
        }
        this.currentIndex = 0;

        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            BannerItemView bannerItemView = new BannerItemView(getContext());
            bannerItemView.location = sliderAlign;
            LayoutParams layoutParams = new LayoutParams(sliderWidth, sliderHeight);
            // Only later children get a left gap and start faded to 0.4, so the row begins flush
            // and page 0 starts highlighted.
            if (i > 0) {
                layoutParams.setMargins(gap, 0, 0, 0);
                bannerItemView.setAlpha(0.4F);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
                bannerItemView.setAlpha(1.0F);
            }
            bannerItemView.setLayoutParams(layoutParams);
            this.addView(bannerItemView);
            setLarge(0);
        }

        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Re-selecting the current page is ignored; otherwise the old index goes to
                // animateSwitch before currentIndex moves on.
                if (currentIndex != position) {
                    BannerIndicator.animateSwitch(BannerIndicator.this, currentIndex, position);
                    currentIndex = position;
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        boundPager = viewPager;
    }
}
