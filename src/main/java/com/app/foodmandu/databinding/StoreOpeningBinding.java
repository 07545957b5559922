/*
 * Binds a store opening layout to three text views and an icon, keyed by four child ids. Unlike
 * the other bind methods here, it casts the root to RelativeLayout before any lookup, so a wrong
 * root type fails at once even when children are also missing. Each lookup records its id first; a
 * null result breaks out of the labeled block and bind throws a NullPointerException naming that
 * id's resource.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

public final class StoreOpeningBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RegularTextView firstText;

  @NonNull
  public final RegularTextView secondText;

  @NonNull
  public final RegularTextView thirdText;

  @NonNull
  public final ImageView icon;

  public StoreOpeningBinding(@NonNull RelativeLayout rootView, @NonNull RegularTextView firstText,
      @NonNull RegularTextView secondText, @NonNull RegularTextView thirdText,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.icon = icon;
  }

  @NonNull
  public static StoreOpeningBinding bind(@NonNull View rootView) {
    // Done up front: a root of another type throws ClassCastException here, before any child is
    // searched.
    RelativeLayout root = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.store_opening_first_text;
      RegularTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.store_opening_second_text;
      RegularTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.store_opening_third_text;
      RegularTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The icon is found under the cart bar icon id, so this layout must declare a view with that
      // id.
      id = R.id.cart_bar_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new StoreOpeningBinding(root, firstText, secondText, thirdText, icon);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
