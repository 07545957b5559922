/*
 * Wraps the order history filter screen's view tree in typed fields. The inflate overloads build
 * the tree from its layout resource and hand the root to bind, which looks up five ids under it,
 * turns the two included sections into their own bindings and passes everything to the
 * constructor. If any id is not found, bind throws a NullPointerException instead of returning a
 * partly filled object.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds activity_order_history_filter.xml.
 */
public final class ActivityOrderHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarOrderFilterBinding toolbarBinding;

  @NonNull
  public final LayoutRepeatOrderBinding repeatOrder;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityOrderHistoryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarOrderFilterBinding toolbarBinding,
      @NonNull LayoutRepeatOrderBinding repeatOrder, @NonNull TextView emptyMessage,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.repeatOrder = repeatOrder;
    this.emptyMessage = emptyMessage;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params suited to it, but
    // attaching is left to the next lines. When attachToParent is true the parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_order_history_filter, parent, false);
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
  public static ActivityOrderHistoryFilterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarOrderFilterBinding binding_toolbarBinding = ToolbarOrderFilterBinding.bind(toolbarBinding);

      id = R.id.repeat_order;
      View repeatOrder = ViewBindings.findChildViewById(rootView, id);
      if (repeatOrder == null) {
        break missingId;
      }
      LayoutRepeatOrderBinding binding_repeatOrder = LayoutRepeatOrderBinding.bind(repeatOrder);

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityOrderHistoryFilterBinding((LinearLayout) rootView, binding_toolbarBinding,
          binding_repeatOrder, emptyMessage, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
