package com.app.foodmandu.databinding;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as the cart binding, but the root is a CoordinatorLayout holding the
 * fragmentContainer frame.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final FrameLayout fragmentContainer;

  public ActivityFeedbackBinding(CoordinatorLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }
}
