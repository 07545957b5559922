/*
 * Gives typed access to the restaurant_store_favourite_fragment layout: a recycler view, an
 * empty-state text view and an included progress layout. inflate produces the view tree and defers
 * to bind. bind resolves each view by id, wraps the included progress view in
 * ProgressDialogLayoutBinding, and returns a holder with final fields whose getRoot is the
 * FrameLayout root.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds restaurant_store_favourite_fragment.xml.
 */
public final class RestaurantStoreFavouriteFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only a reference to the view is held; this binding sets no text or visibility on it.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressDialogLayoutBinding progress;

  public RestaurantStoreFavouriteFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyView,
      @NonNull ProgressDialogLayoutBinding progress) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantStoreFavouriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent may be null; with true, parent.addView runs, and a null
   * parent throws NullPointerException.
   */
  @NonNull
  public static RestaurantStoreFavouriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_store_favourite_fragment, parent, false);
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
  public static RestaurantStoreFavouriteFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after a break can still read which id failed.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Nested binding for the include; it runs only after the recycler view, the empty view and
      // the progress view have all been found.
      ProgressDialogLayoutBinding binding_progress = ProgressDialogLayoutBinding.bind(progress);

      // rootView is cast to FrameLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new RestaurantStoreFavouriteFragmentBinding((FrameLayout) rootView, recyclerView,
          emptyView, binding_progress);
    }
    // getResourceName turns the int id back into its full name. For example, a missing empty_view
    // gives a message ending in package:id/empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
