/*
 * Binds the slideshow layout, whose root LinearLayout itself serves as the slider container and
 * holds a SliderLayout child. inflate produces the tree, and bind finds only the slider by id,
 * taking the container straight from the root instead of searching for it.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.SliderLayout;

/**
 * Binds slide_show_restaurant_fragment_list.xml.
 */
public final class SlideShowRestaurantFragmentListBinding implements ViewBinding {
  /**
   * Custom slider view from the app's util package; it is the only view looked up by id.
   */
  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final LinearLayout sliderContainer;

  public SlideShowRestaurantFragmentListBinding(@NonNull SliderLayout slider,
      @NonNull LinearLayout sliderContainer) {
    this.slider = slider;
    this.sliderContainer = sliderContainer;
  }

  /**
   * There is no separate rootView field: sliderContainer is the root, so getRoot() and the field
   * return the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return sliderContainer;
  }

  @NonNull
  public static SlideShowRestaurantFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideShowRestaurantFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.slide_show_restaurant_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in layout order; the first one missing ends binding with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static SlideShowRestaurantFragmentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The container is the root view itself, so it is cast rather than looked up. A root that is
      // not a LinearLayout throws ClassCastException here, after the slider was found.
      LinearLayout sliderContainer = (LinearLayout) rootView;

      return new SlideShowRestaurantFragmentListBinding(slider, sliderContainer);
    }
    // Only the slider lookup can break out of the block, so this message always names slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
