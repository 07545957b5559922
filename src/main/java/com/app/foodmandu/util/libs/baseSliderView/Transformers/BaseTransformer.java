package com.app.foodmandu.util.libs.baseSliderView.Transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transition of a slider. Subclasses move, fade or scale each page from its position: 0 is
 * the page in view, -1 the page to its left and 1 the page to its right.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        onTransform(view, position);
    }
}
