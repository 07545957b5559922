/*
 * Binds activity_restaurant_location to its FrameLayout root and the required mapFrame
 * FrameLayout. inflate builds the tree and delegates to bind, which throws a NullPointerException
 * naming mapFrame when that child is absent.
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

public final class ActivityRestaurantLocationBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout mapFrame;

  public ActivityRestaurantLocationBinding(FrameLayout rootView,
      FrameLayout mapFrame) {
    this.rootView = rootView;
    this.mapFrame = mapFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. The explicit addView runs only when attachToParent
    // is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_restaurant_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantLocationBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips the return, and the resource name of id becomes the error
    // message.
    missingId: {
      id = R.id.mapFrame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a FrameLayout.
      return new ActivityRestaurantLocationBinding((FrameLayout) rootView, mapFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
