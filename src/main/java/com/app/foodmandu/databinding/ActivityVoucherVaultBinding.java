/*
 * Binds the voucher vault screen: a toolbar include, a list, an image and an add-voucher include
 * under a LinearLayout root. inflate creates the tree and calls bind, which resolves both includes
 * into their own bindings and finds the list and image. The constructor runs only after every
 * lookup succeeds; otherwise binding ends with an exception naming the missing id.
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
 * Binds activity_voucher_vault.xml.
 */
public final class ActivityVoucherVaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the toolbar include rather than a view; the toolbar's children are
   * reached through it.
   */
  @NonNull
  public final ToolbarBasicNewBinding toolbarBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView voucherImage;

  /**
   * A nested binding built from the view under R.id.add_voucher.
   */
  @NonNull
  public final LayoutAddVoucherBinding addVoucher;

  public ActivityVoucherVaultBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBasicNewBinding toolbarBinding, @NonNull RecyclerView recyclerView,
      @NonNull ImageView voucherImage, @NonNull LayoutAddVoucherBinding addVoucher) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.recyclerView = recyclerView;
    this.voucherImage = voucherImage;
    this.addVoucher = addVoucher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; if attachToParent is true the root is added afterwards, and parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_voucher_vault, parent, false);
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
  public static ActivityVoucherVaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if this toolbar include is missing, the error names toolbar_binding and the list,
      // image and add-voucher lookups are skipped.
      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBasicNewBinding binding_toolbarBinding = ToolbarBasicNewBinding.bind(toolbarBinding);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.voucher_image;
      ImageView voucherImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherImage == null) {
        break missingId;
      }

      id = R.id.add_voucher;
      View addVoucher = ViewBindings.findChildViewById(rootView, id);
      if (addVoucher == null) {
        break missingId;
      }
      // Built only after the include's view is found; anything LayoutAddVoucherBinding.bind throws
      // leaves this method uncaught.
      LayoutAddVoucherBinding binding_addVoucher = LayoutAddVoucherBinding.bind(addVoucher);

      // The root is cast to LinearLayout only after all four lookups pass.
      return new ActivityVoucherVaultBinding((LinearLayout) rootView, binding_toolbarBinding,
          recyclerView, voucherImage, binding_addVoucher);
    }
    // Reached only when a lookup returned null, with id still set to that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
