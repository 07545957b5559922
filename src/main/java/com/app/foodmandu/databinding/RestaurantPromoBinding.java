/*
 * Holds direct references to the views of a promo layout so callers reach an image and two text
 * views without repeated lookups. The static bind method searches the given root for each required
 * child id in turn, casts the root to RelativeLayout, and builds the binding, which getRoot
 * returns. A failed lookup leaves the labeled block early and becomes a NullPointerException
 * naming the resource id that was not found.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

public final class RestaurantPromoBinding implements ViewBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RegularTextView regularText;

  @NonNull
  public final MediumTextView mediumText;

  public RestaurantPromoBinding(@NonNull ImageView image, @NonNull RelativeLayout root,
      @NonNull RegularTextView regularText, @NonNull MediumTextView mediumText) {
    this.image = image;
    this.root = root;
    this.regularText = regularText;
    this.mediumText = mediumText;
  }

  @NonNull
  public static RestaurantPromoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early exit the error message names
    // exactly the view that was not found.
    int id;
    // Each failed lookup breaks out of this block; getting past its end without returning means a
    // required child is absent.
    missingId: {
      id = R.id.promo_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a RelativeLayout; any other type throws
      // ClassCastException before the two text lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.promo_text;
      RegularTextView regularText = ViewBindings.findChildViewById(rootView, id);
      if (regularText == null) {
        break missingId;
      }

      id = R.id.promo_title_text;
      MediumTextView mediumText = ViewBindings.findChildViewById(rootView, id);
      if (mediumText == null) {
        break missingId;
      }

      return new RestaurantPromoBinding(image, root, regularText, mediumText);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
