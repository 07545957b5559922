/*
 * Holds the views of the rider tip sheet: a LinearLayout root with a close icon, a tip amount
 * field, an add button and a remove label that is a plain TextView. Both inflate paths end in
 * bind, which looks up the four children in a fixed order and builds the holder only when all are
 * present.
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

/**
 * Binds bottom_sheet_rider_tip.xml: the tip for the rider.
 */
public final class BottomSheetRiderTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The binding only exposes the field; reading and parsing the entered amount is not done here.
   */
  @NonNull
  public final EditText edtTipAmount;

  @NonNull
  public final Button btnAddTip;

  @NonNull
  public final TextView btnRemoveTip;

  public BottomSheetRiderTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull EditText edtTipAmount,
      @NonNull Button btnAddTip,
      @NonNull TextView btnRemoveTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.edtTipAmount = edtTipAmount;
    this.btnAddTip = btnAddTip;
    this.btnRemoveTip = btnRemoveTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRiderTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRiderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the attaching step below under this method's
    // control; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_rider_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRiderTipBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once a null breaks out of the labelled block, it holds the
    // missing view's id; e.g. a missing btn_remove_tip leaves it at R.id.btn_remove_tip after
    // three successful lookups.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edt_tip_amount;
      EditText edtTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtTipAmount == null) {
        break missingId;
      }

      id = R.id.btn_add_tip;
      Button btnAddTip = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTip == null) {
        break missingId;
      }

      id = R.id.btn_remove_tip;
      TextView btnRemoveTip = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveTip == null) {
        break missingId;
      }

      return new BottomSheetRiderTipBinding((LinearLayout) rootView, btnClose, edtTipAmount, btnAddTip, btnRemoveTip);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
