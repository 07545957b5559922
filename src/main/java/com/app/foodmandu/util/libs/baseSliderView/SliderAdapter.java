/*
 * Feeds a ViewPager from the sliders list. instantiateItem adds each BaseSliderView's view to the
 * container and returns that view as the page key, which is why isViewFromObject compares by
 * identity and destroyItem casts the key back to a View. Returning POSITION_NONE makes the pager
 * rebuild every page on notifyDataSetChanged. sliders must be assigned before the pager asks for a
 * count, or getCount throws.
 */
package com.app.foodmandu.util.libs.baseSliderView;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.app.foodmandu.util.libs.baseSliderView.SliderTypes.BaseSliderView;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter implements BaseSliderView.ImageLoadListener {

    public ArrayList<BaseSliderView> sliders;

    @Override
    public final int getCount() {

        return sliders.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        BaseSliderView slider = sliders.get(position);

        View view = slider.getView();

        container.addView(view);

        return view;
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final void onStart(BaseSliderView target) {

        target.getClass();
    }
}
