package com.app.foodmandu.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Unlike most bindings here, the constructor takes imageView before rootView, so argument order
 * matters.
 */
public final class CartAddMoreAdapterBinding implements ViewBinding {
  public final ImageView imageView;

  public final RelativeLayout rootView;

  public CartAddMoreAdapterBinding(ImageView imageView,
      RelativeLayout rootView) {
    this.imageView = imageView;
    this.rootView = rootView;
  }
}
