/*
 * Holds the views of the add-to-cart bottom sheet: a close icon, an image pager with its dot
 * indicator, name, brand, unit, price and description texts, a favourite icon, decrease, quantity
 * and increase controls, and the add button. inflate builds the tree and calls bind. bind resolves
 * seventeen ids in layout order and only then constructs the binding, so no partly filled instance
 * exists. The class sets no text, listeners or pager adapter; it only exposes the views, and
 * getRoot returns the LinearLayout root.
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
 * Binds store_add_to_cart_bottom_sheet.xml.
 */
public final class StoreAddToCartBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout containerText;

  /**
   * Pager for the sheet's pages; dotsIndicator is a separate view, and this class does not connect
   * the two.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * BoldTextView is an app custom font view. The layout entry for tv_name must be that class, or
   * the typed assignment in bind throws ClassCastException; the same holds for tvPrice and
   * tvQuantity.
   */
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

  /**
   * Container around the description; tvDescription is looked up from the root on its own, not
   * through this field.
   */
  @NonNull
  public final RelativeLayout rlDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivDecrease;

  /**
   * Only the view is held; the quantity value itself is not stored in this class.
   */
  @NonNull
  public final BoldTextView tvQuantity;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final Button btnAddToCart;

  /**
   * Eighteen parameters, several sharing a type (ImageView, TextView, BoldTextView). bind passes
   * them in declaration order, so any reordering here must be mirrored there, or views land in the
   * wrong fields without a compile error.
   */
  public StoreAddToCartBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout containerText,
      @NonNull ViewPager2 viewPager, @NonNull DotsIndicator dotsIndicator,
      @NonNull BoldTextView tvName, @NonNull ImageView ivFavourite, @NonNull TextView tvBrandLabel,
      @NonNull TextView tvBrand, @NonNull TextView tvUnitInfo, @NonNull BoldTextView tvPrice,
      @NonNull TextView tvOldPrice, @NonNull RelativeLayout rlDescription,
      @NonNull TextView tvDescription, @NonNull ImageView ivDecrease,
      @NonNull BoldTextView tvQuantity, @NonNull ImageView ivIncrease,
      @NonNull Button btnAddToCart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.containerText = containerText;
    this.viewPager = viewPager;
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
    this.ivDecrease = ivDecrease;
    this.tvQuantity = tvQuantity;
    this.ivIncrease = ivIncrease;
    this.btnAddToCart = btnAddToCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreAddToCartBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; with attachToParent true, the root is added here, and a null
   * parent throws NullPointerException.
   */
  @NonNull
  public static StoreAddToCartBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_add_to_cart_bottom_sheet, parent, false);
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
  public static StoreAddToCartBottomSheetBinding bind(@NonNull View rootView) {
    // Reassigned before each of the seventeen lookups, so on a break it holds exactly the id that
    // came back null.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.container_text;
      LinearLayout containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      // ViewPager2 is the androidx pager; the view under view_pager must be that class for the
      // typed lookup to succeed.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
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

      // Lookups stop at the first gap. If tv_price is missing, the exception names tv_price, and
      // tv_old_price and every later id are never searched.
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

      id = R.id.iv_decrease;
      ImageView ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      BoldTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.iv_increase;
      ImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.btn_add_to_cart;
      Button btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seventeen children were found; a different
      // root type throws ClassCastException here.
      return new StoreAddToCartBottomSheetBinding((LinearLayout) rootView, ivClose, containerText,
          viewPager, dotsIndicator, tvName, ivFavourite, tvBrandLabel, tvBrand, tvUnitInfo, tvPrice,
          tvOldPrice, rlDescription, tvDescription, ivDecrease, tvQuantity, ivIncrease,
          btnAddToCart);
    }
    // Example: a layout without btn_add_to_cart passes sixteen lookups, then fails with a message
    // ending in the resource name of btn_add_to_cart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
