/*
 * Binds fragment_general_notification to a LinearLayout root with a SwipeRefreshLayout, a
 * RecyclerView, an inner content layout and an empty-state image. inflate builds the tree and
 * hands it to bind. bind checks the four ids one after another and throws a NullPointerException
 * naming the first that is absent.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class FragmentGeneralNotificationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView emptyImage;

  public final LinearLayout contentLayout;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public FragmentGeneralNotificationBinding(LinearLayout rootView,
      ImageView emptyImage, LinearLayout contentLayout,
      SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view; only layout parameters come from parent. The
    // addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_general_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run swipe_refresh, recycler_view, content_layout, empty_image. When
      // several are missing, the error names only the first in that order.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // Arguments go in constructor order (emptyImage, contentLayout, swipeRefresh, recyclerView),
      // not lookup order. Since the root and contentLayout share the LinearLayout type, the
      // compiler would not catch those two being swapped. The cast needs a LinearLayout root.
      return new FragmentGeneralNotificationBinding((LinearLayout) rootView, emptyImage, contentLayout,
          swipeRefresh, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
