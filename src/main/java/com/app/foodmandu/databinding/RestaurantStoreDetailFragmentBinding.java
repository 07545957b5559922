/*
 * Holds typed references to the views of the restaurant_store_detail_fragment layout, so callers
 * avoid repeated id lookups. Either inflate overload turns the layout into a view tree and passes
 * its root to bind. bind finds the scroll view, the recycler view and the progress-dialog include,
 * wraps the include in its own binding, and only then builds the instance. The fields are fixed at
 * construction, and getRoot exposes the FrameLayout root.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds restaurant_store_detail_fragment.xml.
 */
public final class RestaurantStoreDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the included progress-dialog view; its inner views are reached through this binding, not
   * through the root.
   */
  @NonNull
  public final ProgressDialogLayoutBinding progressDialog;

  public RestaurantStoreDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull ProgressDialogLayoutBinding progressDialog) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.progressDialog = progressDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantStoreDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so the parent only supplies layout
   * parameters. Attaching happens here through addView when attachToParent is true, and that case
   * requires a non-null parent.
   */
  @NonNull
  public static RestaurantStoreDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_store_detail_fragment, parent, false);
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
  public static RestaurantStoreDetailFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_dialog;
      View progressDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressDialog == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to its own binding's bind, which looks up
      // the views inside it.
      ProgressDialogLayoutBinding binding_progressDialog = ProgressDialogLayoutBinding.bind(progressDialog);

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new RestaurantStoreDetailFragmentBinding((FrameLayout) rootView, scrollView,
          recyclerView, binding_progressDialog);
    }
    // Worked case: if recycler_view is absent, id is R.id.recycler_view, and the message ends with
    // its resource name in the form package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
