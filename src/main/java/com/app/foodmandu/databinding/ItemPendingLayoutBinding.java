/*
 * Collects the five child views of item_pending_layout under its LinearLayout root: a
 * ConstraintLayout, an ImageView and three custom-font text views of medium, regular and bold
 * kinds. inflate builds the tree and hands it to bind. bind resolves the ids one after another and
 * constructs the holder only when all five are found. The fields are final, so a holder keeps
 * pointing at the tree it was bound to.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds item_pending_layout.xml.
 */
public final class ItemPendingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cclActiveOrder;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final MediumTextView tvStatus;

  @NonNull
  public final RegularTextView tvDate;

  @NonNull
  public final BoldTextView tvAmount;

  public ItemPendingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cclActiveOrder, @NonNull ImageView ivOrder,
      @NonNull MediumTextView tvStatus, @NonNull RegularTextView tvDate,
      @NonNull BoldTextView tvAmount) {
    this.rootView = rootView;
    this.cclActiveOrder = cclActiveOrder;
    this.ivOrder = ivOrder;
    this.tvStatus = tvStatus;
    this.tvDate = tvDate;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is done separately below
    // and only when attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pending_layout, parent, false);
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
  public static ItemPendingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. For example, with the first three
    // views present and tv_date absent, id ends as R.id.tv_date and the tv_amount lookup is
    // skipped.
    missingId: {
      id = R.id.ccl_active_order;
      ConstraintLayout cclActiveOrder = ViewBindings.findChildViewById(rootView, id);
      if (cclActiveOrder == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // findChildViewById is generic, so a view with id tv_status that is not a MediumTextView
      // raises ClassCastException here rather than the NullPointerException below.
      MediumTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      RegularTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      BoldTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The root is cast to
      // LinearLayout and fails with ClassCastException otherwise.
      return new ItemPendingLayoutBinding((LinearLayout) rootView, cclActiveOrder, ivOrder,
          tvStatus, tvDate, tvAmount);
    }
    // getResourceName turns the int id into its package:type/entry form for the message. It throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
