/*
 * Binds the thirteen child views of item_voucher_vault under a LinearLayout root: plain views, an
 * ImageView, a Button and custom-font text views. inflate produces the tree and passes it to bind.
 * bind resolves every id in a fixed sequence and calls the constructor only once all are found.
 * The constructor stores each reference in a final public field that callers read directly, so the
 * fields must match the ids the layout declares.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds item_voucher_vault.xml.
 */
public final class ItemVoucherVaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the root's LinearLayout type but is a separate child found by card_voucher. The root
   * itself is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout cardVoucher;

  @NonNull
  public final ImageView ivVoucherIcon;

  /**
   * Typed as plain View, so any widget class with id view_line_start passes the lookup without a
   * type check; viewLineEnd works the same way.
   */
  @NonNull
  public final View viewLineStart;

  @NonNull
  public final MediumTextView tvVoucherHeader;

  @NonNull
  public final BoldTextView tvVoucherTitle;

  @NonNull
  public final RegularTextView tvVoucherSubTitle;

  @NonNull
  public final RegularTextView tvVendorName;

  @NonNull
  public final RegularTextView tvValidTill;

  @NonNull
  public final RegularTextView tvVoucherStatus;

  @NonNull
  public final MediumTextView tvVoucherCode;

  @NonNull
  public final View viewLineEnd;

  /**
   * tvApplyVoucher is a TextView and btnApply a Button. Both are required, so a layout lacking
   * either one makes bind throw.
   */
  @NonNull
  public final TextView tvApplyVoucher;

  @NonNull
  public final Button btnApply;

  public ItemVoucherVaultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardVoucher,
      @NonNull ImageView ivVoucherIcon, @NonNull View viewLineStart,
      @NonNull MediumTextView tvVoucherHeader, @NonNull BoldTextView tvVoucherTitle,
      @NonNull RegularTextView tvVoucherSubTitle, @NonNull RegularTextView tvVendorName,
      @NonNull RegularTextView tvValidTill, @NonNull RegularTextView tvVoucherStatus,
      @NonNull MediumTextView tvVoucherCode, @NonNull View viewLineEnd,
      @NonNull TextView tvApplyVoucher, @NonNull Button btnApply) {
    this.rootView = rootView;
    this.cardVoucher = cardVoucher;
    this.ivVoucherIcon = ivVoucherIcon;
    this.viewLineStart = viewLineStart;
    this.tvVoucherHeader = tvVoucherHeader;
    this.tvVoucherTitle = tvVoucherTitle;
    this.tvVoucherSubTitle = tvVoucherSubTitle;
    this.tvVendorName = tvVendorName;
    this.tvValidTill = tvValidTill;
    this.tvVoucherStatus = tvVoucherStatus;
    this.tvVoucherCode = tvVoucherCode;
    this.viewLineEnd = viewLineEnd;
    this.tvApplyVoucher = tvApplyVoucher;
    this.btnApply = btnApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params during inflation, and attaching happens below only when
    // attachToParent is true. That branch requires a non-null parent.
    View root = inflater.inflate(R.layout.item_voucher_vault, parent, false);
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
  public static ItemVoucherVaultBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in order. For example, if only tv_voucher_code is absent, nine lookups
    // succeed, id is left as R.id.tv_voucher_code, and the last three ids are never searched.
    missingId: {
      id = R.id.card_voucher;
      LinearLayout cardVoucher = ViewBindings.findChildViewById(rootView, id);
      if (cardVoucher == null) {
        break missingId;
      }

      id = R.id.iv_voucher_icon;
      ImageView ivVoucherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherIcon == null) {
        break missingId;
      }

      id = R.id.view_line_start;
      View viewLineStart = ViewBindings.findChildViewById(rootView, id);
      if (viewLineStart == null) {
        break missingId;
      }

      id = R.id.tv_voucher_header;
      MediumTextView tvVoucherHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherHeader == null) {
        break missingId;
      }

      id = R.id.tv_voucher_title;
      // A view with id tv_voucher_title whose class is not BoldTextView makes this assignment
      // throw ClassCastException instead of the missing-view error.
      BoldTextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_sub_title;
      RegularTextView tvVoucherSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_vendor_name;
      RegularTextView tvVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorName == null) {
        break missingId;
      }

      id = R.id.tv_valid_till;
      RegularTextView tvValidTill = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTill == null) {
        break missingId;
      }

      id = R.id.tv_voucher_status;
      RegularTextView tvVoucherStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherStatus == null) {
        break missingId;
      }

      id = R.id.tv_voucher_code;
      MediumTextView tvVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCode == null) {
        break missingId;
      }

      id = R.id.view_line_end;
      View viewLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEnd == null) {
        break missingId;
      }

      id = R.id.tv_apply_voucher;
      TextView tvApplyVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyVoucher == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // The thirteen arguments must keep the constructor's parameter order. Views typed as View or
      // sharing a class could be swapped without any compile error, so the order has to be checked
      // by hand.
      return new ItemVoucherVaultBinding((LinearLayout) rootView, cardVoucher, ivVoucherIcon,
          viewLineStart, tvVoucherHeader, tvVoucherTitle, tvVoucherSubTitle, tvVendorName,
          tvValidTill, tvVoucherStatus, tvVoucherCode, viewLineEnd, tvApplyVoucher, btnApply);
    }
    // The message is built from the resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
