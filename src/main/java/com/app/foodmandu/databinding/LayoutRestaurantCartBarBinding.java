/*
 * Gives typed access to the four views of the restaurant cart bar: two LinearLayouts and the total
 * price and item count text views. Callers either inflate the layout, which then calls bind on the
 * new root, or call bind on a root they already hold. Both paths end in the same constructor call,
 * and the binding keeps that root for getRoot.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds layout_restaurant_cart_bar.xml.
 */
public final class LayoutRestaurantCartBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cartContainer;

  @NonNull
  public final LinearLayout cartLayout;

  @NonNull
  public final BoldTextView txtTotalPrice;

  @NonNull
  public final RegularTextView txtTotalItems;

  public LayoutRestaurantCartBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cartContainer, @NonNull LinearLayout cartLayout,
      @NonNull BoldTextView txtTotalPrice, @NonNull RegularTextView txtTotalItems) {
    this.rootView = rootView;
    this.cartContainer = cartContainer;
    this.cartLayout = cartLayout;
    this.txtTotalPrice = txtTotalPrice;
    this.txtTotalItems = txtTotalItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestaurantCartBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestaurantCartBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the layout's own root rather than the
    // parent. Attaching is done by hand below so that bind receives the cart bar root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_restaurant_cart_bar, parent, false);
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
  public static LayoutRestaurantCartBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_container;
      LinearLayout cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }

      id = R.id.cart_layout;
      LinearLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.txt_total_price;
      BoldTextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      id = R.id.txt_total_items;
      RegularTextView txtTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalItems == null) {
        break missingId;
      }

      return new LayoutRestaurantCartBarBinding((LinearLayout) rootView, cartContainer, cartLayout,
          txtTotalPrice, txtTotalItems);
    }
    // Reached only by a break. For example, if cart_container is found but cart_layout is not, id
    // is R.id.cart_layout, and the message reads Missing required view with ID: followed by a
    // resource name ending in id/cart_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
