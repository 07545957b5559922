/*
 * Gives typed access to the order history list screen: a toolbar include, a SwipeRefreshLayout, a
 * NestedScrollView, an empty-state text and the RecyclerView. The inflate overloads inflate the
 * layout and pass the root to bind, which finds each id in turn and stops with an exception at the
 * first missing one. The toolbar is wrapped in ToolbarOrderHistoryBinding.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds fragment_order_history_fragment_new.xml.
 */
public final class FragmentOrderHistoryFragmentNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Toolbar children are reached through this nested ToolbarOrderHistoryBinding, not through this
   * class.
   */
  @NonNull
  public final ToolbarOrderHistoryBinding toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView rvOrderHistory;

  public FragmentOrderHistoryFragmentNewBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarOrderHistoryBinding toolbar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvEmpty,
      @NonNull RecyclerView rvOrderHistory) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.nestedScrollView = nestedScrollView;
    this.tvEmpty = tvEmpty;
    this.rvOrderHistory = rvOrderHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root; a true attachToParent then needs
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_order_history_fragment_new, parent, false);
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
  public static FragmentOrderHistoryFragmentNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The include's root is fetched as a View and bound only afterwards, so a missing toolbar is
      // reported before ToolbarOrderHistoryBinding.bind is called.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarOrderHistoryBinding binding_toolbar = ToolbarOrderHistoryBinding.bind(toolbar);

      id = R.id.swipe_refresh;
      // A view with this id of another type throws ClassCastException on assignment, not the
      // missing-view exception.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rv_order_history;
      RecyclerView rvOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderHistory == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups pass; a layout whose root is
      // another type fails here with ClassCastException.
      return new FragmentOrderHistoryFragmentNewBinding((LinearLayout) rootView, binding_toolbar,
          swipeRefresh, nestedScrollView, tvEmpty, rvOrderHistory);
    }
    // If R.id.tv_empty is missing, the toolbar, swipe_refresh and nested_scroll_view lookups have
    // passed and the message names a resource of the form package:id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
