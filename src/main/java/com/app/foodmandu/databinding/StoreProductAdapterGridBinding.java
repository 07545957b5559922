/*
 * Inflates the product grid item layout and gathers its image, layout and text views into one
 * binding for an adapter item. The two-argument inflate always inflates unattached and then looks
 * up each id in sequence; the three-argument overload calls it and only afterwards adds the root
 * to the parent when asked. The details, image card and top layout lookups act only as presence
 * checks and are not passed to the constructor. Any absent id stops the sequence and raises a
 * NullPointerException naming its resource.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class StoreProductAdapterGridBinding implements ViewBinding {
  /**
   * Returned by getRoot; inflate passes the cast root both here and to the root field, so the two
   * refer to the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives the view found under the product card id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final RegularTextView subtitleText;

  @NonNull
  public final BoldTextView nameText;

  @NonNull
  public final BoldTextView priceText;

  @NonNull
  public final RegularTextView firstDetail;

  @NonNull
  public final RegularTextView secondDetail;

  @NonNull
  public final RegularTextView thirdDetail;

  @NonNull
  public final MediumTextView actionText;

  /**
   * Takes views already located and runs no lookup or check of its own, so a direct caller must
   * supply views from the matching layout.
   */
  public StoreProductAdapterGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull ShapeableImageView shapeImage,
      @NonNull ImageView badgeImage, @NonNull ImageView iconImage,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull ConstraintLayout root, @NonNull MediumTextView titleText,
      @NonNull RegularTextView subtitleText, @NonNull BoldTextView nameText,
      @NonNull BoldTextView priceText, @NonNull RegularTextView firstDetail,
      @NonNull RegularTextView secondDetail, @NonNull RegularTextView thirdDetail,
      @NonNull MediumTextView actionText) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.shapeImage = shapeImage;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.firstDetail = firstDetail;
    this.secondDetail = secondDetail;
    this.thirdDetail = thirdDetail;
    this.actionText = actionText;
  }

  /**
   * Passing false to inflate means parent only supplies layout parameters; a null parent is
   * accepted and yields a root without them.
   */
  @NonNull
  public static StoreProductAdapterGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.store_product_adapter_grid, parent, false);
    // Reassigned before each lookup so the error path can name the id that was not found.
    int id;
    missingId: {
      // Lookups run in this order; when several ids are missing, the message names only the first
      // one reached.
      id = R.id.product_card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Found only to require that the details view exists; it is not stored.
      id = R.id.product_details;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.product_shape_image;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.product_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.product_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Another presence check; the image card is not stored.
      id = R.id.product_image_card;
      ConstraintLayout imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.product_left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.product_right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Presence check only, like the details and image card lookups.
      id = R.id.product_top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast comes after ten lookups, so a missing earlier child is reported before a wrong
      // root type would be.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.product_title_text;
      MediumTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.product_subtitle_text;
      RegularTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.product_name_text;
      BoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.product_price_text;
      BoldTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_first_detail;
      RegularTextView firstDetail = ViewBindings.findChildViewById(rootView, id);
      if (firstDetail == null) {
        break missingId;
      }

      id = R.id.product_second_detail;
      RegularTextView secondDetail = ViewBindings.findChildViewById(rootView, id);
      if (secondDetail == null) {
        break missingId;
      }

      id = R.id.product_third_detail;
      RegularTextView thirdDetail = ViewBindings.findChildViewById(rootView, id);
      if (thirdDetail == null) {
        break missingId;
      }

      id = R.id.product_action_text;
      MediumTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast root is passed twice, filling both rootView and root, and the card lookup fills
      // container.
      return new StoreProductAdapterGridBinding(root, card, image, shapeImage,
          badgeImage, iconImage, leftLayout, rightLayout, root, titleText, subtitleText, nameText,
          priceText, firstDetail, secondDetail, thirdDetail, actionText);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the two-argument inflate, which never attaches, then adds the root itself when
   * attachToParent is true; that path needs a non-null parent because addView is called on it
   * directly.
   */
  @NonNull
  public static StoreProductAdapterGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    StoreProductAdapterGridBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Runs only after every lookup succeeded, so a layout missing a child is never added to
      // parent.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
