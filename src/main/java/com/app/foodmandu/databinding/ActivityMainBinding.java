/*
 * Binds activity_main to its ConstraintLayout root, the bottom navigation bar, the fragment
 * container and the inner content layout. inflate builds the tree and delegates to bind. Unlike
 * the labelled-block pattern, bind looks up all three views first and then checks them as a group.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public final class ActivityMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BottomNavigationBar bottomNavigation;

  public final FrameLayout fragmentContainer;

  public final ConstraintLayout contentLayout;

  public ActivityMainBinding(ConstraintLayout rootView,
      BottomNavigationBar bottomNavigation, FrameLayout fragmentContainer,
      ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the view is attached only by the explicit addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    BottomNavigationBar bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottomNavigation);
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
    // Any one missing view raises the same error. Its message names the layout resource rather
    // than a view id, so it does not show which of the three lookups failed.
    if (bottomNavigation == null || fragmentContainer == null || contentLayout == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.activity_main));
    }
    // The cast requires the inflated root to be a ConstraintLayout.
    return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, fragmentContainer, contentLayout);
  }
}
