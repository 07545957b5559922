package com.app.foodmandu.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a screen whose content lives in fragmentContainer, a FrameLayout under a
 * LinearLayout root.
 */
public final class ActivityCartActivityNewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout fragmentContainer;

  public ActivityCartActivityNewBinding(LinearLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }
}
