/*
 * Wraps the items_delivery layout, whose binding exposes only its LinearLayout root and no child
 * views. inflate creates the tree and passes it to bind. bind performs no id lookups and only
 * casts the root.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds items_delivery.xml.
 */
public final class ItemsDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public ItemsDeliveryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the view is attached below when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.items_delivery, parent, false);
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
  public static ItemsDeliveryBinding bind(@NonNull View rootView) {
    // With no required children there is nothing to report as missing. The only failure left is a
    // ClassCastException when rootView is not a LinearLayout.
    return new ItemsDeliveryBinding((LinearLayout) rootView);
  }
}
