package com.app.foodmandu.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with a RelativeLayout root and two image views; every reference is final and set once by
 * the constructor.
 */
public final class ActivityArBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public ActivityArBinding(RelativeLayout rootView, ImageView firstImage,
      ImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
