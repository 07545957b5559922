/*
 * Holds two FrameLayouts passed in by the caller and does no lookup of its own. getRoot returns
 * rateOrderContainer, and nothing in this class requires the two fields to be different views.
 */
package com.app.foodmandu.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutRateOrderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rateOrderContainer;

  @NonNull
  public final FrameLayout rateOrderFrame;

  public LayoutRateOrderBinding(@NonNull FrameLayout rateOrderContainer,
      @NonNull FrameLayout rateOrderFrame) {
    this.rateOrderContainer = rateOrderContainer;
    this.rateOrderFrame = rateOrderFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rateOrderContainer;
  }
}
