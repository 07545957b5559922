package com.app.foodmandu.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same fields as FragmentAllNotificationBinding: empty-state image, content layout, swipe refresh
 * and RecyclerView, passed in that order after the root.
 */
public final class FragmentOfferNotificationBinding implements ViewBinding {
  public final ImageView emptyImage;

  public final LinearLayout contentLayout;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public FragmentOfferNotificationBinding(LinearLayout rootView,
      ImageView emptyImage, LinearLayout contentLayout,
      SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
    this.emptyImage = emptyImage;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }
}
