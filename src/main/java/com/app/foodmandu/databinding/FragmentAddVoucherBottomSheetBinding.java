/*
 * Gives typed access to fragment_add_voucher_bottom_sheet's three views: a close image, a voucher
 * code EditText and an apply button. The inflate overloads create the tree and pass its root to
 * bind. bind finds the close image, then the code field, then the button. The binding is built
 * only when all three are present.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds fragment_add_voucher_bottom_sheet.xml.
 */
public final class FragmentAddVoucherBottomSheetBinding implements ViewBinding {
  /**
   * A RelativeLayout, unlike the LinearLayout roots of the other bindings, and returned by getRoot
   * with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final EditText editTextVoucherId;

  /**
   * Holds the view with id add_voucher_close.
   */
  @NonNull
  public final ImageView imageButton;

  /**
   * Parameter order differs from the lookup order in bind; callers must follow this order.
   */
  public FragmentAddVoucherBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button applyBtn, @NonNull EditText editTextVoucherId,
      @NonNull ImageView imageButton) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.editTextVoucherId = editTextVoucherId;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddVoucherBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are ignored by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddVoucherBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Adding to parent happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_voucher_bottom_sheet, parent, false);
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
  public static FragmentAddVoucherBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_voucher_close;
      // The first lookup. If it fails, id stays at R.id.add_voucher_close and the message names
      // it.
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.add_voucher_code;
      EditText editTextVoucherId = ViewBindings.findChildViewById(rootView, id);
      if (editTextVoucherId == null) {
        break missingId;
      }

      id = R.id.add_voucher_apply;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three views are found. A root of another type
      // throws ClassCastException here.
      return new FragmentAddVoucherBottomSheetBinding((RelativeLayout) rootView, applyBtn,
          editTextVoucherId, imageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
