package com.app.foodmandu.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

/**
 * Binding for the main screen: a ConstraintLayout root holding the BottomNavigationBar, the
 * fragment container and contentLayout. contentLayout is a ConstraintLayout separate from the
 * root.
 */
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
}
