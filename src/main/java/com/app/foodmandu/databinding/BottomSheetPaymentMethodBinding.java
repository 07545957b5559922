/*
 * Holds the views of the payment method sheet: a LinearLayout root with a close icon and a
 * RecyclerView for the methods. inflate builds the tree and passes it to bind, which looks up both
 * children and constructs the holder.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds bottom_sheet_payment_method.xml: the payment methods a checkout offers.
 */
public final class BottomSheetPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * No adapter is set on this list here, so it shows nothing until one is attached.
   */
  @NonNull
  public final RecyclerView rvPaymentMethods;

  public BottomSheetPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull RecyclerView rvPaymentMethods) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvPaymentMethods = rvPaymentMethods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentMethodBinding bind(@NonNull View rootView) {
    // id keeps the id last tried, so after a break out of the labelled block the exception names
    // the first missing view, e.g. rv_payment_methods when btn_close was found but the list was
    // not.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_payment_methods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, the type getRoot returns.
      return new BottomSheetPaymentMethodBinding((LinearLayout) rootView, btnClose, rvPaymentMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
