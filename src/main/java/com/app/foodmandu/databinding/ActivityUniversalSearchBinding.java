/*
 * Binds the universal search screen: a search toolbar include, a sort-tools include and a bottom
 * navigation bar under a LinearLayout root. inflate creates the tree and calls bind, which
 * resolves the two includes into their own bindings and finds the bar. The root is also exposed as
 * llRoot. Any missing id ends binding with an exception.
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
 * Binds activity_universal_search.xml.
 */
public final class ActivityUniversalSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ToolbarUniversalSearchBinding inclUniversalSearchToolbar;

  @NonNull
  public final LytSearchSortToolsBinding incSearchSortTools;

  @NonNull
  public final BottomNavigationBar bnb;

  public ActivityUniversalSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot,
      @NonNull ToolbarUniversalSearchBinding inclUniversalSearchToolbar,
      @NonNull LytSearchSortToolsBinding incSearchSortTools, @NonNull BottomNavigationBar bnb) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.inclUniversalSearchToolbar = inclUniversalSearchToolbar;
    this.incSearchSortTools = incSearchSortTools;
    this.bnb = bnb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_universal_search, parent, false);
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
  public static ActivityUniversalSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if this include is absent, id stays R.id.incl_universal_search_toolbar when break
      // runs, so the error names it and the later lookups never happen.
      id = R.id.incl_universal_search_toolbar;
      View inclUniversalSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inclUniversalSearchToolbar == null) {
        break missingId;
      }
      ToolbarUniversalSearchBinding binding_inclUniversalSearchToolbar = ToolbarUniversalSearchBinding.bind(inclUniversalSearchToolbar);

      id = R.id.inc_search_sort_tools;
      View incSearchSortTools = ViewBindings.findChildViewById(rootView, id);
      if (incSearchSortTools == null) {
        break missingId;
      }
      LytSearchSortToolsBinding binding_incSearchSortTools = LytSearchSortToolsBinding.bind(incSearchSortTools);

      // The generic lookup casts to BottomNavigationBar; a view with this id of another type
      // throws ClassCastException rather than the missing-id error.
      id = R.id.bnb;
      BottomNavigationBar bnb = ViewBindings.findChildViewById(rootView, id);
      if (bnb == null) {
        break missingId;
      }

      // The root is used directly as llRoot rather than found by lookup, so llRoot and getRoot()
      // return the same view.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new ActivityUniversalSearchBinding((LinearLayout) rootView, llRoot,
          binding_inclUniversalSearchToolbar, binding_incSearchSortTools, bnb);
    }
    // Runs only after a break and names the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
