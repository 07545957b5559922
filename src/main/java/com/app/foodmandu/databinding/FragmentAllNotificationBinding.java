package com.app.foodmandu.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds emptyImage for the empty state, contentLayout, swipeRefresh and the RecyclerView. The
 * general, offer and order notification bindings share this shape and argument order.
 */
public final class FragmentAllNotificationBinding implements ViewBinding {
  public final ImageView emptyImage;

  public final LinearLayout contentLayout;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public FragmentAllNotificationBinding(LinearLayout rootView,
      ImageView emptyImage, LinearLayout contentLayout,
      SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
    this.emptyImage = emptyImage;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }
}
