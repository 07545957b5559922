package com.app.foodmandu.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a coordinator and a content frame, both set only through the constructor. getRoot returns
 * the coordinator.
 */
public final class OrderHistoryActivityNewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final FrameLayout contentFrame;

  public OrderHistoryActivityNewBinding(@NonNull CoordinatorLayout rootCoordinator,
      @NonNull FrameLayout contentFrame) {
    this.rootCoordinator = rootCoordinator;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootCoordinator;
  }
}
