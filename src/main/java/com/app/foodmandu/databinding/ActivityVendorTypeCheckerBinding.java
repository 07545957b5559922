/*
 * Binds activity_vendor_type_checker to its RelativeLayout root and two required ImageViews.
 * inflate builds the tree and delegates to bind. bind looks up vendor_type_image, then
 * vendor_type_loader, and throws a NullPointerException naming the first id that is missing.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class ActivityVendorTypeCheckerBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public ActivityVendorTypeCheckerBinding(RelativeLayout rootView,
      ImageView firstImage, ImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendorTypeCheckerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendorTypeCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout parameters. Attaching it
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vendor_type_checker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendorTypeCheckerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // firstImage holds the view with id vendor_type_image and secondImage the view with id
      // vendor_type_loader; the field names do not follow the ids.
      id = R.id.vendor_type_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.vendor_type_loader;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a RelativeLayout for the cast.
      return new ActivityVendorTypeCheckerBinding((RelativeLayout) rootView, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
