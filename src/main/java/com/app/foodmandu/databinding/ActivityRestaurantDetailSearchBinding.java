package com.app.foodmandu.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with two FrameLayout slots, searchFrame and resultsFrame, plus the included toolbar held
 * as its own ToolbarDefaultBinding.
 */
public final class ActivityRestaurantDetailSearchBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout searchFrame;

  public final FrameLayout resultsFrame;

  public final ToolbarDefaultBinding toolbar;

  public ActivityRestaurantDetailSearchBinding(FrameLayout rootView,
      FrameLayout searchFrame, FrameLayout resultsFrame,
      ToolbarDefaultBinding toolbar) {
    this.rootView = rootView;
    this.searchFrame = searchFrame;
    this.resultsFrame = resultsFrame;
    this.toolbar = toolbar;
  }
}
