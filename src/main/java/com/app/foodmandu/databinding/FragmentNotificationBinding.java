/*
 * Gives typed access to the toolbar, TabLayout and ViewPager2 of the fragment_notification layout.
 * The inflate overloads inflate the layout and pass its root to bind, which looks up the three
 * ids, wraps the toolbar include in a ToolbarBasicNewBinding, and builds the binding only when all
 * are present.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.foodmandu.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds fragment_notification.xml.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested toolbar binding, not the included View itself.
   */
  @NonNull
  public final ToolbarBasicNewBinding toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBasicNewBinding toolbar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout root that bind needs; the manual
    // attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in layout order; the first one missing ends binding with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBasicNewBinding binding_toolbar = ToolbarBasicNewBinding.bind(toolbar);

      id = R.id.tab_layout;
      // If a view with this id exists but is not a TabLayout, the implicit cast on assignment
      // throws ClassCastException instead of the missing-view exception.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentNotificationBinding((LinearLayout) rootView, binding_toolbar, tabLayout,
          viewPager);
    }
    // id still holds the failed lookup, for example R.id.view_pager when the toolbar and tab
    // layout were found, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
