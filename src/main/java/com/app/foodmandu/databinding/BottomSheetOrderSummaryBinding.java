/*
 * Holds the views of the order summary sheet: a close icon, a container for order details, remarks
 * text, two option labels for default and contactless delivery, an error label for required
 * options, a promo code field and a place-order button. inflate builds the tree under a
 * LinearLayout root and bind resolves all eight children by id, in the order the constructor takes
 * them, before building the holder. The two option labels are plain TextViews, so this binding
 * holds no selection state for them.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds bottom_sheet_order_summary.xml.
 */
public final class BottomSheetOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * detailsContainer is a LinearLayout, so rows can be added into it; the binding itself adds
   * nothing.
   */
  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final RegularTextView txtRemarks;

  @NonNull
  public final TextView btnOptionDefault;

  @NonNull
  public final TextView btnOptionContactless;

  /**
   * Bound like every other view, so it must exist in the layout even while hidden; its visibility
   * is not set here.
   */
  @NonNull
  public final TextView txtOptionsRequiredError;

  @NonNull
  public final EditText edtPromoCode;

  @NonNull
  public final Button btnPlaceOrder;

  public BottomSheetOrderSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout detailsContainer, @NonNull RegularTextView txtRemarks,
      @NonNull TextView btnOptionDefault, @NonNull TextView btnOptionContactless,
      @NonNull TextView txtOptionsRequiredError, @NonNull EditText edtPromoCode,
      @NonNull Button btnPlaceOrder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.detailsContainer = detailsContainer;
    this.txtRemarks = txtRemarks;
    this.btnOptionDefault = btnOptionDefault;
    this.btnOptionContactless = btnOptionContactless;
    this.txtOptionsRequiredError = txtOptionsRequiredError;
    this.edtPromoCode = edtPromoCode;
    this.btnPlaceOrder = btnPlaceOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params at this point; addView below does the attaching, and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_order_summary, parent, false);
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
  public static BottomSheetOrderSummaryBinding bind(@NonNull View rootView) {
    // With eight lookups, id moves through each id in turn; e.g. if the first seven are found and
    // btn_place_order is not, id equals R.id.btn_place_order when the block is left.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.txt_remarks;
      RegularTextView txtRemarks = ViewBindings.findChildViewById(rootView, id);
      if (txtRemarks == null) {
        break missingId;
      }

      id = R.id.btn_option_default;
      TextView btnOptionDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionDefault == null) {
        break missingId;
      }

      id = R.id.btn_option_contactless;
      TextView btnOptionContactless = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionContactless == null) {
        break missingId;
      }

      id = R.id.txt_options_required_error;
      TextView txtOptionsRequiredError = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionsRequiredError == null) {
        break missingId;
      }

      id = R.id.edt_promo_code;
      // Assigned to EditText, so a view under edt_promo_code of another class fails here with
      // ClassCastException, not the missing-view message.
      EditText edtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPromoCode == null) {
        break missingId;
      }

      id = R.id.btn_place_order;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // type, even when all eight children were found.
      return new BottomSheetOrderSummaryBinding((LinearLayout) rootView, btnClose, detailsContainer,
          txtRemarks, btnOptionDefault, btnOptionContactless, txtOptionsRequiredError, edtPromoCode,
          btnPlaceOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
