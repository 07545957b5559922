/*
 * Binds the views of a cart bar layout to the root, two text views and an icon. bind checks five
 * child ids in a fixed order and casts the root to RelativeLayout after the second check. The
 * content and action lookups act only as presence checks. A missing child makes bind throw a
 * NullPointerException that carries that child's resource name.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

public final class StoreCartBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RegularTextView firstText;

  @NonNull
  public final RegularTextView secondText;

  @NonNull
  public final ImageView icon;

  public StoreCartBarBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull RegularTextView firstText, @NonNull RegularTextView secondText,
      @NonNull ImageView icon) {
    this.root = root;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.icon = icon;
  }

  @NonNull
  public static StoreCartBarBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a failed check it identifies the view that caused
    // the exception.
    int id;
    missingId: {
      // Checked first, so a layout lacking this view fails here before any later id is looked up.
      id = R.id.cart_bar_content;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Found only to require that the action view exists; the binding has no field for it.
      id = R.id.cart_bar_action;
      MediumTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Placed after two lookups, so a root that is not a RelativeLayout throws ClassCastException
      // only if both earlier ids were found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.cart_bar_first_text;
      RegularTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.cart_bar_second_text;
      RegularTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.cart_bar_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new StoreCartBarBinding(root, root, firstText, secondText, icon);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
