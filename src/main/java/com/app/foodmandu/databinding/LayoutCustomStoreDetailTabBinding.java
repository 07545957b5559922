/*
 * Binds an already inflated tab view with a ConstraintLayout root to its ShapeableImageView image
 * and RegularTextView title. bind is the only factory, so inflating is left to the caller.
 */
package com.app.foodmandu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutCustomStoreDetailTabBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView tabImage;

  public final RegularTextView tabTitle;

  public LayoutCustomStoreDetailTabBinding(ConstraintLayout rootView,
      ShapeableImageView tabImage, RegularTextView tabTitle) {
    this.rootView = rootView;
    this.tabImage = tabImage;
    this.tabTitle = tabTitle;
  }

  public static LayoutCustomStoreDetailTabBinding bind(View rootView) {
    int id;
    missingId: {
      // tab_image is checked before tab_title, so when both are absent the error names tab_image.
      id = R.id.tab_image;
      ShapeableImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tab_title;
      // The generic result is cast to RegularTextView on assignment, so a different view class
      // under tab_title throws ClassCastException rather than reaching the null check.
      RegularTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast requires a ConstraintLayout.
      return new LayoutCustomStoreDetailTabBinding((ConstraintLayout) rootView, tabImage, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
