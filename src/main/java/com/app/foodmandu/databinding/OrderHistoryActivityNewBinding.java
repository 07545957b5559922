/*
 * Inflates and binds a CoordinatorLayout screen that holds one FrameLayout content container. The
 * one-argument inflate delegates with no parent. The three-argument inflate inflates the layout,
 * optionally attaches it and then calls bind. bind finds the container by fragmentContainer before
 * casting the root.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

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

  @NonNull
  public static OrderHistoryActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout parameters from a
    // parent and is never added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_history_activity_new, parent, false);
    // The root is added before bind runs, so if fragmentContainer is missing, the exception is
    // thrown after the view is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryActivityNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new OrderHistoryActivityNewBinding((CoordinatorLayout) rootView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
