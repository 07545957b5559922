/*
 * Wraps the fragment_voucher_list_bottom_sheet layout: a close image, a voucher entry row with an
 * EditText and an apply TextView, an empty-state TextView and a list inside its own container, all
 * under a LinearLayout root. Inflation hands the new root to bind, which finds the seven views by
 * id in a fixed order and passes them to the constructor in that same order, or throws a
 * NullPointerException naming the first id not found. Fields are final and set once.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds fragment_voucher_list_bottom_sheet.xml.
 */
public final class FragmentVoucherListBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, so the view with id btn_close must be an ImageView or subclass; the lookup's
   * generic result is cast on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout voucherLl;

  @NonNull
  public final EditText voucherEdt;

  @NonNull
  public final TextView voucherApply;

  @NonNull
  public final TextView voucherEmptyview;

  @NonNull
  public final LinearLayout voucherListLayout;

  @NonNull
  public final RecyclerView voucherList;

  /**
   * Parameter order matches both the field order and the lookup order in bind; same-typed
   * parameters such as the two LinearLayouts or the two TextViews can be swapped without a compile
   * error.
   */
  public FragmentVoucherListBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull LinearLayout voucherLl,
      @NonNull EditText voucherEdt,
      @NonNull TextView voucherApply,
      @NonNull TextView voucherEmptyview,
      @NonNull LinearLayout voucherListLayout,
      @NonNull RecyclerView voucherList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.voucherLl = voucherLl;
    this.voucherEdt = voucherEdt;
    this.voucherApply = voucherApply;
    this.voucherEmptyview = voucherEmptyview;
    this.voucherListLayout = voucherListLayout;
    this.voucherList = voucherList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent by hand, so bind always receives this layout's
    // root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voucher_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherListBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id already set to that view's id.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.voucher_ll;
      LinearLayout voucherLl = ViewBindings.findChildViewById(rootView, id);
      if (voucherLl == null) {
        break missingId;
      }

      id = R.id.voucher_edt;
      EditText voucherEdt = ViewBindings.findChildViewById(rootView, id);
      if (voucherEdt == null) {
        break missingId;
      }

      id = R.id.voucher_apply;
      TextView voucherApply = ViewBindings.findChildViewById(rootView, id);
      if (voucherApply == null) {
        break missingId;
      }

      id = R.id.voucher_emptyview;
      TextView voucherEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (voucherEmptyview == null) {
        break missingId;
      }

      id = R.id.voucher_list_layout;
      LinearLayout voucherListLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherListLayout == null) {
        break missingId;
      }

      id = R.id.voucher_list;
      RecyclerView voucherList = ViewBindings.findChildViewById(rootView, id);
      if (voucherList == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for a root of any other
      // type.
      return new FragmentVoucherListBottomSheetBinding((LinearLayout) rootView, btnClose, voucherLl, voucherEdt, voucherApply, voucherEmptyview, voucherListLayout, voucherList);
    }
    // For example, if voucher_apply is missing, the three earlier views were found, the later
    // three are never searched, and the message names voucher_apply's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
