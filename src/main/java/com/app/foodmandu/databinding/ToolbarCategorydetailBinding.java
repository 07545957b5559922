/*
 * Binds the toolbar_categorydetail layout and exposes a title, a cart text view, a FrameLayout and
 * three images. Unlike the other bindings shown, it keeps no root field: getRoot works out the
 * root from the title's parent on every call. bind resolves the six views in an order that differs
 * from the constructor's parameter order. The constructor call therefore matches them by name, not
 * by the order in which they were looked up.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.CustomFont.CustomFontTextView;

/**
 * Binds toolbar_categorydetail.xml.
 */
public final class ToolbarCategorydetailBinding implements ViewBinding {
  /**
   * The title is also how the root is found, so moving or re-parenting it changes what getRoot
   * returns.
   */
  @NonNull
  public final CustomFontTextView tvToolbarTitle;

  @NonNull
  public final FrameLayout llAdContainer;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final CustomFontTextView tvActionbarCart;

  /**
   * Parameter order is title, ad container, share, back, star, cart text, which is not bind's
   * lookup order; arguments must be matched by name.
   */
  public ToolbarCategorydetailBinding(@NonNull CustomFontTextView tvToolbarTitle,
      @NonNull FrameLayout llAdContainer, @NonNull ImageView ivShare, @NonNull ImageView ivBack,
      @NonNull ImageView ivStar, @NonNull CustomFontTextView tvActionbarCart) {
    this.tvToolbarTitle = tvToolbarTitle;
    this.llAdContainer = llAdContainer;
    this.ivShare = ivShare;
    this.ivBack = ivBack;
    this.ivStar = ivStar;
    this.tvActionbarCart = tvActionbarCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Casts the title's current parent, so the result is correct only while the title is a direct
    // child of a LinearLayout; any other parent type makes the cast throw ClassCastException.
    return (LinearLayout) tvToolbarTitle.getParent();
  }

  @NonNull
  public static ToolbarCategorydetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCategorydetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself and uses parent only for LayoutParams.
    View root = inflater.inflate(R.layout.toolbar_categorydetail, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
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
  public static ToolbarCategorydetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the return, leaving id set to the missing view.
    missingId: {
      id = R.id.tv_toolbar_title;
      CustomFontTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Looked up second but passed fourth to the constructor; lookup order only decides which
      // missing id is reported first.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      FrameLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_cart;
      CustomFontTextView tvActionbarCart = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarCart == null) {
        break missingId;
      }

      // rootView is never cast or stored here, so bind accepts any root type that contains all six
      // ids.
      return new ToolbarCategorydetailBinding(tvToolbarTitle, llAdContainer, ivShare, ivBack,
          ivStar, tvActionbarCart);
    }
    // Example: if tv_toolbar_title is found but iv_back is not, id is R.id.iv_back, and
    // ll_ad_container is never checked even if it is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
