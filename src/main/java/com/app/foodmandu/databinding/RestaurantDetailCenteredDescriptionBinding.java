/*
 * Binds the centered description layout, whose root RelativeLayout is itself a named field rather
 * than being kept in a separate private root. bind needs only one child lookup, the italic
 * description text, and then casts the given view to RelativeLayout. getRoot and
 * layoutCenteredDescription therefore return the same object.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.italic.ItalicTextView;

/**
 * Binds restaurant_detail_centered_description.xml.
 */
public final class RestaurantDetailCenteredDescriptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout layoutCenteredDescription;

  @NonNull
  public final ItalicTextView tvDescriptionCentered;

  public RestaurantDetailCenteredDescriptionBinding(
      @NonNull RelativeLayout layoutCenteredDescription,
      @NonNull ItalicTextView tvDescriptionCentered) {
    this.layoutCenteredDescription = layoutCenteredDescription;
    this.tvDescriptionCentered = tvDescriptionCentered;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return layoutCenteredDescription;
  }

  @NonNull
  public static RestaurantDetailCenteredDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailCenteredDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the centered description root is returned; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_detail_centered_description, parent, false);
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
  public static RestaurantDetailCenteredDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDescriptionCentered;
      ItalicTextView tvDescriptionCentered = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCentered == null) {
        break missingId;
      }

      // The root view is used directly as layoutCenteredDescription, so no lookup is done for it,
      // and a root that is not a RelativeLayout throws ClassCastException here.
      // RestaurantDetailFragmentBinding calls this bind on its centeredDescription include, so
      // that include's root must meet the same rule.
      RelativeLayout layoutCenteredDescription = (RelativeLayout) rootView;

      return new RestaurantDetailCenteredDescriptionBinding(layoutCenteredDescription,
          tvDescriptionCentered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
