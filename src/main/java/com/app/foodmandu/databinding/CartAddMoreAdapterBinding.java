/*
 * Binds an existing view whose root is a RelativeLayout containing the add_more_image ImageView.
 * Only bind is offered, so the caller inflates the layout itself.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class CartAddMoreAdapterBinding implements ViewBinding {
  public final ImageView imageView;

  public final RelativeLayout rootView;

  /**
   * Takes the image first and the root second, the reverse of the other bindings here.
   */
  public CartAddMoreAdapterBinding(ImageView imageView,
      RelativeLayout rootView) {
    this.imageView = imageView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartAddMoreAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing add_more_image makes bind throw a NullPointerException with that resource name.
      id = R.id.add_more_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new CartAddMoreAdapterBinding(imageView, (RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
