/*
 * Binds the activity_cart_activity_new layout to its LinearLayout root and its single required
 * FrameLayout, fragmentContainer. inflate builds the tree and delegates to bind, which throws a
 * NullPointerException naming fragmentContainer if the lookup returns null.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class ActivityCartActivityNewBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final FrameLayout fragmentContainer;

  public ActivityCartActivityNewBinding(LinearLayout rootLayout,
      FrameLayout fragmentContainer) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCartActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. It is added only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_cart_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartActivityNewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break skips the return, so reaching the throw means id holds the id
    // that was not found.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityCartActivityNewBinding((LinearLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
