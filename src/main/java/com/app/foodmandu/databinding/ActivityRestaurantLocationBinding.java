package com.app.foodmandu.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only child reference is mapFrame, a FrameLayout inside the FrameLayout root.
 */
public final class ActivityRestaurantLocationBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout mapFrame;

  public ActivityRestaurantLocationBinding(FrameLayout rootView,
      FrameLayout mapFrame) {
    this.rootView = rootView;
    this.mapFrame = mapFrame;
  }
}
