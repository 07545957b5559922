/*
 * Binds activity_restaurant_detail_search to a FrameLayout root holding two FrameLayouts and an
 * included toolbar. inflate builds the tree and delegates to bind. bind checks the three ids in
 * order and stops at the first missing one, throwing a NullPointerException that names it.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class ActivityRestaurantDetailSearchBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout searchFrame;

  public final FrameLayout resultsFrame;

  public final ToolbarDefaultBinding toolbar;

  public ActivityRestaurantDetailSearchBinding(FrameLayout rootView,
      FrameLayout searchFrame, FrameLayout resultsFrame,
      ToolbarDefaultBinding toolbar) {
    this.rootView = rootView;
    this.searchFrame = searchFrame;
    this.resultsFrame = resultsFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantDetailSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantDetailSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_restaurant_detail_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantDetailSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_frame;
      FrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      // resultsFrame is found under the id fragmentContainer, not under a name matching the field.
      // Renaming that id in the layout breaks this lookup.
      id = R.id.fragmentContainer;
      FrameLayout resultsFrame = ViewBindings.findChildViewById(rootView, id);
      if (resultsFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and wrapped by ToolbarDefaultBinding.bind when the
      // binding is built. That nested bind therefore runs its own lookups only after these three
      // succeed.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root.
      return new ActivityRestaurantDetailSearchBinding((FrameLayout) rootView, searchFrame, resultsFrame,
          ToolbarDefaultBinding.bind(toolbar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
