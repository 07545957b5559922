package com.app.foodmandu.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as ActivityArBinding: a RelativeLayout root with firstImage and secondImage, set once
 * in the constructor.
 */
public final class ActivityVendorTypeCheckerBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public ActivityVendorTypeCheckerBinding(RelativeLayout rootView,
      ImageView firstImage, ImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
