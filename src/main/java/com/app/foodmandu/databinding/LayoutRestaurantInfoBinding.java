/*
 * Holds the four image views of the restaurant info row so callers can use them without looking
 * them up again. inflate builds the view tree and hands its root to bind. bind finds each icon by
 * id, casts the root to LinearLayout, and passes everything to the constructor, whose fields are
 * fixed from then on.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds layout_restaurant_info.xml.
 */
public final class LayoutRestaurantInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgFavourite;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgInfo;

  public LayoutRestaurantInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCall,
      @NonNull ImageView imgFavourite, @NonNull ImageView imgLocation, @NonNull ImageView imgInfo) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.imgFavourite = imgFavourite;
    this.imgLocation = imgLocation;
    this.imgInfo = imgInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the info row root, while passing parent lets the
    // inflater build layout params for that container. attachToParent may be true only when parent
    // is non-null, because of the addView call that follows.
    View root = inflater.inflate(R.layout.layout_restaurant_info, parent, false);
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
  public static LayoutRestaurantInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_favourite;
      ImageView imgFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavourite == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type ends bind
      // with a ClassCastException instead of the missing-view message.
      return new LayoutRestaurantInfoBinding((LinearLayout) rootView, imgCall, imgFavourite,
          imgLocation, imgInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
