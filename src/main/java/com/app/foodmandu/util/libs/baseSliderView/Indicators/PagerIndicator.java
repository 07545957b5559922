/*
 * Keeps one oval child view per page of the attached ViewPager and fills in the one at current.
 * setViewPager registers this view as the pager's page-change listener and records its current
 * item. onPageSelected moves current, and both then rebuild every dot through redraw. Dots are
 * recreated rather than recoloured, so redraw also picks up a changed page count.
 */
package com.app.foodmandu.util.libs.baseSliderView.Indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a slider, one per page, with the current page's dot filled in.
 */
public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public enum IndicatorVisibility {
        Visible,
        Invisible
    }

    private ViewPager pager;
    private int current;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Follows pager from now on; the dots are redrawn at once and on every page change.
     */
    public void setViewPager(ViewPager pager) {
        // Attaching the same pager again returns early, so this listener is never added to it
        // twice.
        if (this.pager == pager) {
            return;
        }
        // The previous pager loses this listener, so its page changes no longer move the dots.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
        }
        this.pager = pager;
        // With a null pager, current keeps its last value and redraw shows no dots, since the
        // count is then 0.
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            current = pager.getCurrentItem();
        }
        redraw();
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        setVisibility(visibility == IndicatorVisibility.Visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Rebuilds the dots, e.g. after the pages changed. */
    public void redraw() {
        removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // The dot diameter is 8 dp, cut to whole pixels. At density 2.0 that is 16 px, with 8 px
        // of margin on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        redraw();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
