/*
 * Wraps the store_filter_brand_adapter layout, whose LinearLayout root holds one CheckBox, so that
 * each inflated copy exposes its check box as a field.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds store_filter_brand_adapter.xml.
 */
public final class StoreFilterBrandAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox brandCheckBox;

  /**
   * Stores the root and the check box as given; bind is the usual caller and has already checked
   * that the check box exists.
   */
  public StoreFilterBrandAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox brandCheckBox) {
    this.rootView = rootView;
    this.brandCheckBox = brandCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreFilterBrandAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreFilterBrandAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is always the layout's root, never parent;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.store_filter_brand_adapter, parent, false);
    // addView runs only when asked, and it needs a non-null parent.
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
  public static StoreFilterBrandAdapterBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup there are two exits: a found check box leads to the return, a missing
    // one to the throw.
    missingId: {
      id = R.id.brand_check_box;
      CheckBox brandCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (brandCheckBox == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new StoreFilterBrandAdapterBinding((LinearLayout) rootView, brandCheckBox);
    }
    // id can only be R.id.brand_check_box here, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
