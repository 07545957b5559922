/*
 * Holds typed references to the views of the store_edit_cart_bottom_sheet layout, so callers can
 * reach them without repeated id lookups. Either inflate overload creates the view tree and hands
 * it to bind. bind resolves eighteen child views by id and passes them, with the LinearLayout
 * root, to the constructor. Callers can also call bind directly on a tree they inflated
 * themselves. Every reference is final and set once, so a binding describes one inflated tree for
 * its whole life and must be rebuilt if that tree is replaced.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binds store_edit_cart_bottom_sheet.xml.
 */
public final class StoreEditCartBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout clContent;

  /**
   * The pager and the dots indicator are only stored side by side; nothing here attaches the
   * indicator to the pager, so callers must link them.
   */
  @NonNull
  public final ViewPager2 vpProductImages;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final BoldTextView tvName;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final TextView tvBrandLabel;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvUnitInfo;

  @NonNull
  public final BoldTextView tvPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final RelativeLayout rlDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final BoldTextView tvQuantity;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final Button btnUpdateCart;

  /**
   * Assigns each argument to its field with no checks; the NonNull annotations are lint hints
   * only, so a caller that bypasses bind must pass real views itself.
   */
  public StoreEditCartBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout clContent, @NonNull ViewPager2 vpProductImages,
      @NonNull DotsIndicator dotsIndicator, @NonNull BoldTextView tvName,
      @NonNull ImageView ivFavourite, @NonNull TextView tvBrandLabel, @NonNull TextView tvBrand,
      @NonNull TextView tvUnitInfo, @NonNull BoldTextView tvPrice, @NonNull TextView tvOldPrice,
      @NonNull RelativeLayout rlDescription, @NonNull TextView tvDescription,
      @NonNull ImageView ivRemove, @NonNull ImageView ivMinus, @NonNull BoldTextView tvQuantity,
      @NonNull ImageView ivPlus, @NonNull Button btnUpdateCart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.clContent = clContent;
    this.vpProductImages = vpProductImages;
    this.dotsIndicator = dotsIndicator;
    this.tvName = tvName;
    this.ivFavourite = ivFavourite;
    this.tvBrandLabel = tvBrandLabel;
    this.tvBrand = tvBrand;
    this.tvUnitInfo = tvUnitInfo;
    this.tvPrice = tvPrice;
    this.tvOldPrice = tvOldPrice;
    this.rlDescription = rlDescription;
    this.tvDescription = tvDescription;
    this.ivRemove = ivRemove;
    this.ivMinus = ivMinus;
    this.tvQuantity = tvQuantity;
    this.ivPlus = ivPlus;
    this.btnUpdateCart = btnUpdateCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root rather than looking anything up, so repeated calls give the same
    // view instance.
    return rootView;
  }

  @NonNull
  public static StoreEditCartBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent LayoutParams to
    // resolve against until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreEditCartBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build matching
    // LayoutParams; attaching happens separately below so that bind receives the layout's own root
    // and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.store_edit_cart_bottom_sheet, parent, false);
    // A true flag reaches addView on parent, so callers passing true must also supply a non-null
    // parent.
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
  public static StoreEditCartBottomSheetBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a break leaves the block it still holds the id of the view
    // that was not found.
    int id;
    // Any break jumps past the return straight to the code after the block; reaching the return
    // means all eighteen lookups succeeded.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches inside rootView's children, so a root that itself carries one
      // of these ids does not satisfy that lookup.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.vp_product_images;
      ViewPager2 vpProductImages = ViewBindings.findChildViewById(rootView, id);
      if (vpProductImages == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.tv_brand_label;
      TextView tvBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandLabel == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_unit_info;
      TextView tvUnitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitInfo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      BoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.rl_description;
      RelativeLayout rlDescription = ViewBindings.findChildViewById(rootView, id);
      if (rlDescription == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      BoldTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.btn_update_cart;
      Button btnUpdateCart = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateCart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed a different tree that happens to contain every id.
      return new StoreEditCartBottomSheetBinding((LinearLayout) rootView, ivClose, clContent,
          vpProductImages, dotsIndicator, tvName, ivFavourite, tvBrandLabel, tvBrand, tvUnitInfo,
          tvPrice, tvOldPrice, rlDescription, tvDescription, ivRemove, ivMinus, tvQuantity, ivPlus,
          btnUpdateCart);
    }
    // Example: if iv_close and cl_content are found but vp_product_images is not, the break leaves
    // id at R.id.vp_product_images, and getResourceName returns its package:id/vp_product_images
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the failure is thrown at bind time, a layout that has drifted from this class fails
    // here rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
