/*
 * Holds the views of the add-delivery-address sheet: a LinearLayout root with a close icon and an
 * add-address button. The two inflate overloads create the tree and pass it to bind, which
 * resolves both children and builds the holder; getRoot returns the same root that was bound.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds bottom_sheet_add_delivery_address.xml.
 */
public final class BottomSheetAddDeliveryAddressBinding implements ViewBinding {
  /**
   * The root that bind received, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button addAddressButton;

  public BottomSheetAddDeliveryAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull Button addAddressButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.addAddressButton = addAddressButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_add_delivery_address, parent, false);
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
  public static BottomSheetAddDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried in this order, close_button first; if both were absent, only close_button
      // would be named, since the first null breaks out before add_address_button is looked up.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.add_address_button;
      Button addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      return new BottomSheetAddDeliveryAddressBinding((LinearLayout) rootView, closeButton,
          addAddressButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
