/*
 * Gives typed access to fragment_cart_checkout's views. These include the vendor name, two item
 * lists and a delivery-date/time section bound through its own nested binding. There are also
 * voucher, payment-method and order-note views, the price summary views and the checkout button.
 * The inflate overloads create the tree and pass its root to bind. bind finds all sixteen children
 * in a fixed order, binding the included date/time layout as soon as its root is found. The
 * binding is built over the LinearLayout root only when every lookup succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds fragment_cart_checkout.xml, the checkout screen of one vendor's cart.
 */
public final class FragmentCartCheckoutBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtVendorName;

  /**
   * Typed as TextView, not Button, despite the name; btnRemoveVoucher is the same.
   */
  @NonNull
  public final TextView btnAddMoreItems;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView deliverToList;

  /**
   * A nested binding, not a View. The date and time views are reached through its fields.
   */
  @NonNull
  public final LayoutCheckoutDeliveryDateTimeBinding layoutDeliveryDateTime;

  @NonNull
  public final TextView tvVoucherCode;

  @NonNull
  public final TextView btnRemoveVoucher;

  @NonNull
  public final LinearLayout layoutPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethod;

  /**
   * The only editable field this binding exposes.
   */
  @NonNull
  public final EditText edtOrderNote;

  @NonNull
  public final LinearLayout layoutPriceToggle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final ImageView ivPriceDetailsArrow;

  @NonNull
  public final LinearLayout layoutPriceDetails;

  @NonNull
  public final RecyclerView rvSubTotal;

  @NonNull
  public final Button btnCheckout;

  /**
   * Seventeen positional parameters, six of them TextView and three RecyclerView. Button and
   * EditText are TextView subclasses too, so many misordered calls would still compile. bind
   * passes them in field order.
   */
  public FragmentCartCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtVendorName,
      @NonNull TextView btnAddMoreItems,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView deliverToList,
      @NonNull LayoutCheckoutDeliveryDateTimeBinding layoutDeliveryDateTime,
      @NonNull TextView tvVoucherCode,
      @NonNull TextView btnRemoveVoucher,
      @NonNull LinearLayout layoutPaymentMethod,
      @NonNull TextView tvPaymentMethod,
      @NonNull EditText edtOrderNote,
      @NonNull LinearLayout layoutPriceToggle,
      @NonNull TextView tvTotalAmount,
      @NonNull ImageView ivPriceDetailsArrow,
      @NonNull LinearLayout layoutPriceDetails,
      @NonNull RecyclerView rvSubTotal,
      @NonNull Button btnCheckout) {
    this.rootView = rootView;
    this.txtVendorName = txtVendorName;
    this.btnAddMoreItems = btnAddMoreItems;
    this.recyclerView = recyclerView;
    this.deliverToList = deliverToList;
    this.layoutDeliveryDateTime = layoutDeliveryDateTime;
    this.tvVoucherCode = tvVoucherCode;
    this.btnRemoveVoucher = btnRemoveVoucher;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.tvPaymentMethod = tvPaymentMethod;
    this.edtOrderNote = edtOrderNote;
    this.layoutPriceToggle = layoutPriceToggle;
    this.tvTotalAmount = tvTotalAmount;
    this.ivPriceDetailsArrow = ivPriceDetailsArrow;
    this.layoutPriceDetails = layoutPriceDetails;
    this.rvSubTotal = rvSubTotal;
    this.btnCheckout = btnCheckout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent contributes only layout params, and attaching happens below
    // if requested.
    View root = inflater.inflate(R.layout.fragment_cart_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child in the order written and breaks out at the first one absent. Example: if
   * deliver_to_list is missing, id equals R.id.deliver_to_list after the break, and the exception
   * names it. Nothing after that lookup runs, so the nested date/time layout is then never bound.
   */
  @NonNull
  public static FragmentCartCheckoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path knows which id was not found.
    int id;
    missingId: {
      id = R.id.txt_vendor_name;
      TextView txtVendorName = ViewBindings.findChildViewById(rootView, id);
      if (txtVendorName == null) {
        break missingId;
      }

      id = R.id.btn_add_more_items;
      TextView btnAddMoreItems = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreItems == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById searches below rootView only, so an id on the root itself would not be
      // found.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.deliver_to_list;
      RecyclerView deliverToList = ViewBindings.findChildViewById(rootView, id);
      if (deliverToList == null) {
        break missingId;
      }

      id = R.id.layout_delivery_date_time;
      // Kept as a View; only the included layout's root is needed before handing it to the nested
      // bind.
      View layoutDeliveryDateTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryDateTime == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method, skipping the
      // remaining lookups.
      LayoutCheckoutDeliveryDateTimeBinding binding_layoutDeliveryDateTime = LayoutCheckoutDeliveryDateTimeBinding.bind(layoutDeliveryDateTime);

      id = R.id.tv_voucher_code;
      TextView tvVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCode == null) {
        break missingId;
      }

      id = R.id.btn_remove_voucher;
      TextView btnRemoveVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveVoucher == null) {
        break missingId;
      }

      id = R.id.layout_payment_method;
      LinearLayout layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.edt_order_note;
      // A view under edt_order_note of another class throws ClassCastException here, not the
      // missing-view error.
      EditText edtOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (edtOrderNote == null) {
        break missingId;
      }

      id = R.id.layout_price_toggle;
      LinearLayout layoutPriceToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceToggle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.iv_price_details_arrow;
      ImageView ivPriceDetailsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceDetailsArrow == null) {
        break missingId;
      }

      id = R.id.layout_price_details;
      LinearLayout layoutPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceDetails == null) {
        break missingId;
      }

      id = R.id.rv_sub_total;
      RecyclerView rvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (rvSubTotal == null) {
        break missingId;
      }

      id = R.id.btn_checkout;
      Button btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a missing child is
      // reported before a wrong root type.
      return new FragmentCartCheckoutBinding((LinearLayout) rootView, txtVendorName, btnAddMoreItems, recyclerView, deliverToList, binding_layoutDeliveryDateTime, tvVoucherCode, btnRemoveVoucher, layoutPaymentMethod, tvPaymentMethod, edtOrderNote, layoutPriceToggle, tvTotalAmount, ivPriceDetailsArrow, layoutPriceDetails, rvSubTotal, btnCheckout);
    }
    // The message carries the full resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
