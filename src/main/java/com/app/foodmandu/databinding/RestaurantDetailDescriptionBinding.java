/*
 * Binds the restaurant description block: an icon, the italic description text and a link icon,
 * inside a RelativeLayout root that doubles as the layoutDescription field. bind checks the three
 * children in the order icon, text, link, then casts the root. It passes the values to a
 * constructor whose parameters are ordered differently (link first), so direct callers must follow
 * the constructor's order, not bind's.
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
import com.app.foodmandu.util.customView.customFontView.italic.ItalicTextView;

/**
 * Binds restaurant_detail_description.xml.
 */
public final class RestaurantDetailDescriptionBinding implements ViewBinding {
  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout layoutDescription;

  @NonNull
  public final ItalicTextView tvDescription;

  public RestaurantDetailDescriptionBinding(@NonNull ImageView ivLink, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout layoutDescription, @NonNull ItalicTextView tvDescription) {
    this.ivLink = ivLink;
    this.ivIcon = ivIcon;
    this.layoutDescription = layoutDescription;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // getRoot returns layoutDescription because the root has no field of its own.
    return layoutDescription;
  }

  @NonNull
  public static RestaurantDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the result is a detached tree the caller adds wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_detail_description, parent, false);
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
  public static RestaurantDetailDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      ItalicTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      // Using the root directly as layoutDescription means a non-RelativeLayout root fails with
      // ClassCastException. RestaurantDetailFragmentBinding applies this bind to its description
      // include, so that include's root must be a RelativeLayout.
      RelativeLayout layoutDescription = (RelativeLayout) rootView;

      return new RestaurantDetailDescriptionBinding(ivLink, ivIcon, layoutDescription,
          tvDescription);
    }
    // Only a failed lookup gets here; if ivIcon is found and tvDescription is not, the message
    // names tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
