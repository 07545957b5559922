/*
 * Inflates the banner layout and binds its slider and page indicator under a RelativeLayout root.
 * The two-argument inflate does the inflation and the lookups itself and never attaches to the
 * parent. The three-argument version builds on it and adds the root to the parent afterwards when
 * asked. There is no separate bind method.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.SliderLayout;
import com.app.foodmandu.util.libs.baseSliderView.Indicators.PagerIndicator;

public final class OneMartBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final PagerIndicator bannerIndicator;

  @NonNull
  public final SliderLayout bannerSlider;

  public OneMartBannerBinding(@NonNull RelativeLayout bannerLayout,
      @NonNull PagerIndicator bannerIndicator, @NonNull SliderLayout bannerSlider) {
    this.bannerLayout = bannerLayout;
    this.bannerIndicator = bannerIndicator;
    this.bannerSlider = bannerSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return bannerLayout;
  }

  @NonNull
  public static OneMartBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false means the parent only supplies layout parameters; the root is not added to it
    // here.
    View root = inflater.inflate(R.layout.one_mart_banner, parent, false);
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.banner_indicator;
      PagerIndicator bannerIndicator = ViewBindings.findChildViewById(root, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_slider;
      SliderLayout bannerSlider = ViewBindings.findChildViewById(root, id);
      if (bannerSlider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new OneMartBannerBinding((RelativeLayout) root, bannerIndicator, bannerSlider);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OneMartBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    OneMartBannerBinding binding = inflate(inflater, parent);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
