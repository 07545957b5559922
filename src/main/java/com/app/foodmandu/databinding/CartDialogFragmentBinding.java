/*
 * Holds typed references to the views of the cart dialog layout so callers can reach them without
 * repeated id lookups. Either inflate overload inflates the layout and passes its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind resolves every required child by
 * id and wraps the delivery schedule child in its own nested binding. It builds the instance only
 * after all lookups succeed, so a partly filled binding is never returned. The instance is
 * immutable, and contentLayout and getRoot refer to the same root object.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularEditText;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds cart_dialog_fragment.xml.
 */
public final class CartDialogFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the very view it was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addToCartButton;

  @NonNull
  public final LinearLayout cancelButtonLayout;

  @NonNull
  public final ImageView cancelImageview;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MediumTextView itemWarningText;

  @NonNull
  public final RegularEditText noteEditText;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView foodImage;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final ImageView plusButton;

  /**
   * Nested binding over the included delivery schedule view rather than the raw view, so that
   * section's children are reached through it.
   */
  @NonNull
  public final LayoutDeliveryScheduleBinding scheduleBinding;

  @NonNull
  public final LinearLayout itemWarningLayout;

  /**
   * Same LinearLayout as rootView, because bind passes the root for both; a change made through
   * either reference affects one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RegularTextView descriptionText;

  @NonNull
  public final MediumTextView foodNameText;

  @NonNull
  public final BoldTextView oldPriceText;

  @NonNull
  public final BoldTextView priceText;

  @NonNull
  public final BoldTextView quantityText;

  @NonNull
  public final RegularTextView categoryText;

  /**
   * Stores the references as given; NonNull is only checked by tools, not at run time. The
   * parameters are positional and several share a type, with five ImageView and three
   * BoldTextView. Swapping two of the same type still compiles but binds the wrong views.
   */
  public CartDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button addToCartButton,
      @NonNull LinearLayout cancelButtonLayout, @NonNull ImageView cancelImageview,
      @NonNull View dividerView, @NonNull MediumTextView itemWarningText,
      @NonNull RegularEditText noteEditText, @NonNull ImageView favouriteIcon,
      @NonNull ImageView foodImage, @NonNull ImageView minusButton, @NonNull ImageView plusButton,
      @NonNull LayoutDeliveryScheduleBinding scheduleBinding,
      @NonNull LinearLayout itemWarningLayout, @NonNull LinearLayout contentLayout,
      @NonNull RegularTextView descriptionText, @NonNull MediumTextView foodNameText,
      @NonNull BoldTextView oldPriceText, @NonNull BoldTextView priceText,
      @NonNull BoldTextView quantityText, @NonNull RegularTextView categoryText) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.cancelButtonLayout = cancelButtonLayout;
    this.cancelImageview = cancelImageview;
    this.dividerView = dividerView;
    this.itemWarningText = itemWarningText;
    this.noteEditText = noteEditText;
    this.favouriteIcon = favouriteIcon;
    this.foodImage = foodImage;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.scheduleBinding = scheduleBinding;
    this.itemWarningLayout = itemWarningLayout;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.foodNameText = foodNameText;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the root element are not resolved against any container,
   * and the caller must attach the root itself.
   */
  @NonNull
  public static CartDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root and not the parent; a
    // given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.cart_dialog_fragment, parent, false);
    // Attaching is done here by hand, so a call with attachToParent true and a null parent throws
    // NullPointerException at addView.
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
  public static CartDialogFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a break leaves it set to the missing one, which the
    // code after the block turns into the message.
    int id;
    missingId: {
      id = R.id.cancel_button_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the id.
      LinearLayout cancelButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_imageview;
      ImageView cancelImageview = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageview == null) {
        break missingId;
      }

      id = R.id.foodImage;
      ImageView foodImage = ViewBindings.findChildViewById(rootView, id);
      if (foodImage == null) {
        break missingId;
      }

      id = R.id.foodNameText;
      MediumTextView foodNameText = ViewBindings.findChildViewById(rootView, id);
      if (foodNameText == null) {
        break missingId;
      }

      id = R.id.favourite_icon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.categoryText;
      RegularTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      RegularTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      BoldTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.old_priceText;
      BoldTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.minus_button;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.quantityText;
      BoldTextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.scheduleBinding;
      View scheduleBinding = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBinding == null) {
        break missingId;
      }
      // The included view is wrapped at once, so anything the nested bind throws is raised before
      // item_warning_layout is checked.
      LayoutDeliveryScheduleBinding binding_scheduleBinding = LayoutDeliveryScheduleBinding.bind(scheduleBinding);

      id = R.id.item_warning_layout;
      LinearLayout itemWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemWarningLayout == null) {
        break missingId;
      }

      id = R.id.item_warning_text;
      MediumTextView itemWarningText = ViewBindings.findChildViewById(rootView, id);
      if (itemWarningText == null) {
        break missingId;
      }

      id = R.id.note_edit_text;
      RegularEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.add_to_cart_button;
      Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout; coming after
      // every lookup, it lets a missing view be reported first.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new CartDialogFragmentBinding((LinearLayout) rootView, addToCartButton,
          cancelButtonLayout, cancelImageview, dividerView, itemWarningText, noteEditText,
          favouriteIcon, foodImage, minusButton, plusButton, binding_scheduleBinding,
          itemWarningLayout, contentLayout, descriptionText, foodNameText, oldPriceText, priceText,
          quantityText, categoryText);
    }
    // Example: if foodImage is found but foodNameText is not, id still holds R.id.foodNameText.
    // Its full name, in package:type/entry form, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
