/*
 * Binds a host screen made of a default toolbar include, a vendor item tab include and a bottom
 * navigation bar, all under a LinearLayout root. inflate creates the tree and calls bind, which
 * builds the two nested bindings and finds the bar. The root itself is also stored as rootLayout.
 * Any missing id ends binding with an exception.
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

import com.app.foodmandu.R;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

/**
 * Binds activity_us_host.xml.
 */
public final class ActivityUsHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ToolbarDefaultBinding toolbar;

  @NonNull
  public final LayoutVendorItemTabBinding vendorItemTab;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  public ActivityUsHostBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull ToolbarDefaultBinding toolbar, @NonNull LayoutVendorItemTabBinding vendorItemTab,
      @NonNull BottomNavigationBar bottomNavigationBar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.vendorItemTab = vendorItemTab;
    this.bottomNavigationBar = bottomNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_us_host, parent, false);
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
  public static ActivityUsHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if the toolbar include is missing, the break leaves id as R.id.toolbar, and
      // vendor_item_tab and bottom_navigation_bar are never checked.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarDefaultBinding.bind resolves the include's own children; anything it throws passes
      // through this method unchanged.
      ToolbarDefaultBinding binding_toolbar = ToolbarDefaultBinding.bind(toolbar);

      id = R.id.vendor_item_tab;
      View vendorItemTab = ViewBindings.findChildViewById(rootView, id);
      if (vendorItemTab == null) {
        break missingId;
      }
      LayoutVendorItemTabBinding binding_vendorItemTab = LayoutVendorItemTabBinding.bind(vendorItemTab);

      id = R.id.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      // The root is reused as rootLayout, so both fields and getRoot() point to one view.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityUsHostBinding((LinearLayout) rootView, rootLayout, binding_toolbar,
          binding_vendorItemTab, bottomNavigationBar);
    }
    // Reached only through a break; the last id tried becomes a resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
