/*
 * Binds a sort and filter panel whose root is a ScrollView, exposing the views callers act on: the
 * overlay click area, the sort card and its option rows with their icons and labels, dividers, the
 * open-now switch and the favourite filter row. bind walks a fixed list of ids, checking each
 * lookup for null and breaking to a single throw that names the first missing id. When all ids are
 * found, it passes the kept views to the constructor, which stores them one to one. Eleven
 * looked-up views must exist for bind to succeed but are not passed on. getRoot returns the
 * ScrollView that bind was given.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.CustomFont.CustomFontTextView;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

public final class LytMenuCategoryToolsBinding implements ViewBinding {
  /**
   * Bound from R.id.overlayView, so renaming that layout id means changing the lookup in bind, not
   * this field.
   */
  @NonNull
  public final View clickArea;

  /**
   * Bound from R.id.sort_card and typed as CardView, so the view under that id must be a CardView.
   */
  @NonNull
  public final CardView llSortOptions;

  /**
   * Bound from R.id.option_distance.
   */
  @NonNull
  public final RelativeLayout optionCurrentLocation;

  @NonNull
  public final ImageView ivDistanceCheck;

  @NonNull
  public final View divider1View;

  @NonNull
  public final View divider2View;

  /**
   * Bound from R.id.divider_three, which sits between divider_two and divider_four in bind's
   * lookup order.
   */
  @NonNull
  public final View relevanceDivider;

  @NonNull
  public final View divider4View;

  /**
   * Bound from R.id.divider_five.
   */
  @NonNull
  public final View favouritesDivider;

  @NonNull
  public final View divider6View;

  /**
   * Bound from R.id.tv_sort_title.
   */
  @NonNull
  public final MediumTextView tvChangeLocation;

  /**
   * Bound from R.id.tv_sort_subtitle.
   */
  @NonNull
  public final MediumTextView tvAddress;

  @NonNull
  public final RegularTextView tvDistance;

  @NonNull
  public final RegularTextView tvFavourites;

  @NonNull
  public final ImageView ivFavourites;

  @NonNull
  public final RegularTextView tvRelevance;

  @NonNull
  public final RegularTextView tvVendors;

  /**
   * Bound from R.id.iv_vendors, not from an id named for relevance.
   */
  @NonNull
  public final ImageView ivRelevance;

  /**
   * Bound from R.id.option_favourites.
   */
  @NonNull
  public final RelativeLayout optionSavedAddress;

  @NonNull
  public final ImageView ivFavouriteFilter;

  @NonNull
  public final View divider7View;

  @NonNull
  public final View divider8View;

  @NonNull
  public final RelativeLayout sortToolsContainer;

  /**
   * The root itself, taken by casting bind's argument rather than by a lookup.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final SwitchCompat switchOpenNow;

  /**
   * Bound from R.id.toolbar_divider, not from a numbered divider id.
   */
  @NonNull
  public final View divider9View;

  @NonNull
  public final RegularTextView tvFavouriteFilter;

  /**
   * Assigns each argument to the field of the same name. Many parameters share the View or
   * RegularTextView type, so swapped arguments still compile and put views in the wrong fields.
   */
  public LytMenuCategoryToolsBinding(@NonNull View clickArea, @NonNull CardView llSortOptions,
      @NonNull RelativeLayout optionCurrentLocation, @NonNull ImageView ivDistanceCheck,
      @NonNull View divider1View, @NonNull View divider2View, @NonNull View relevanceDivider,
      @NonNull View divider4View, @NonNull View favouritesDivider, @NonNull View divider6View,
      @NonNull MediumTextView tvChangeLocation, @NonNull MediumTextView tvAddress,
      @NonNull RegularTextView tvDistance, @NonNull RegularTextView tvFavourites,
      @NonNull ImageView ivFavourites, @NonNull RegularTextView tvRelevance,
      @NonNull RegularTextView tvVendors, @NonNull ImageView ivRelevance,
      @NonNull RelativeLayout optionSavedAddress, @NonNull ImageView ivFavouriteFilter,
      @NonNull View divider7View, @NonNull View divider8View,
      @NonNull RelativeLayout sortToolsContainer, @NonNull ScrollView scrollContainer,
      @NonNull SwitchCompat switchOpenNow, @NonNull View divider9View,
      @NonNull RegularTextView tvFavouriteFilter) {
    this.clickArea = clickArea;
    this.llSortOptions = llSortOptions;
    this.optionCurrentLocation = optionCurrentLocation;
    this.ivDistanceCheck = ivDistanceCheck;
    this.divider1View = divider1View;
    this.divider2View = divider2View;
    this.relevanceDivider = relevanceDivider;
    this.divider4View = divider4View;
    this.favouritesDivider = favouritesDivider;
    this.divider6View = divider6View;
    this.tvChangeLocation = tvChangeLocation;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvFavourites = tvFavourites;
    this.ivFavourites = ivFavourites;
    this.tvRelevance = tvRelevance;
    this.tvVendors = tvVendors;
    this.ivRelevance = ivRelevance;
    this.optionSavedAddress = optionSavedAddress;
    this.ivFavouriteFilter = ivFavouriteFilter;
    this.divider7View = divider7View;
    this.divider8View = divider8View;
    this.sortToolsContainer = sortToolsContainer;
    this.scrollContainer = scrollContainer;
    this.switchOpenNow = switchOpenNow;
    this.divider9View = divider9View;
    this.tvFavouriteFilter = tvFavouriteFilter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollContainer;
  }

  @NonNull
  public static LytMenuCategoryToolsBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Lookups run in the order listed and stop at the first null, so a call reports only one
    // missing id even when several are absent.
    missingId: {
      // Each lookup first stores its id in id, which is what the throw below reads. For example,
      // if overlayView and sort_card are found but sort_option_text is not, the message names
      // sort_option_text.
      id = R.id.overlayView;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.sort_card;
      // Assigning to a typed local casts the found view, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      CardView llSortOptions = ViewBindings.findChildViewById(rootView, id);
      if (llSortOptions == null) {
        break missingId;
      }

      // sort_option_text is only checked for presence: the found view stays in a local and is not
      // passed to the constructor, yet its absence still makes bind throw. The same holds for
      // sort_header_text, filter_container, tv_filter_label, clear_filters, itemLayout, item_text,
      // vendor_text, vendorLayout, filter_icon and fake_divider.
      id = R.id.sort_option_text;
      MediumTextView categoryOptionText = ViewBindings.findChildViewById(rootView, id);
      if (categoryOptionText == null) {
        break missingId;
      }

      id = R.id.option_distance;
      RelativeLayout optionCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (optionCurrentLocation == null) {
        break missingId;
      }

      id = R.id.sort_header_text;
      MediumTextView categoryHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeaderText == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ImageView ivDistanceCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceCheck == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View divider1View = ViewBindings.findChildViewById(rootView, id);
      if (divider1View == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View relevanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (relevanceDivider == null) {
        break missingId;
      }

      id = R.id.divider_four;
      View divider4View = ViewBindings.findChildViewById(rootView, id);
      if (divider4View == null) {
        break missingId;
      }

      id = R.id.divider_five;
      View favouritesDivider = ViewBindings.findChildViewById(rootView, id);
      if (favouritesDivider == null) {
        break missingId;
      }

      id = R.id.divider_six;
      View divider6View = ViewBindings.findChildViewById(rootView, id);
      if (divider6View == null) {
        break missingId;
      }

      id = R.id.filter_container;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_sort_title;
      MediumTextView tvChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLocation == null) {
        break missingId;
      }

      id = R.id.tv_sort_subtitle;
      MediumTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      RegularTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_favourites;
      RegularTextView tvFavourites = ViewBindings.findChildViewById(rootView, id);
      if (tvFavourites == null) {
        break missingId;
      }

      id = R.id.iv_favourites;
      ImageView ivFavourites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourites == null) {
        break missingId;
      }

      id = R.id.tv_relevance;
      RegularTextView tvRelevance = ViewBindings.findChildViewById(rootView, id);
      if (tvRelevance == null) {
        break missingId;
      }

      id = R.id.tv_vendors;
      RegularTextView tvVendors = ViewBindings.findChildViewById(rootView, id);
      if (tvVendors == null) {
        break missingId;
      }

      id = R.id.iv_vendors;
      ImageView ivRelevance = ViewBindings.findChildViewById(rootView, id);
      if (ivRelevance == null) {
        break missingId;
      }

      id = R.id.option_favourites;
      RelativeLayout optionSavedAddress = ViewBindings.findChildViewById(rootView, id);
      if (optionSavedAddress == null) {
        break missingId;
      }

      id = R.id.tv_filter_label;
      BoldTextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      id = R.id.clear_filters;
      LinearLayout categoryLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout2 == null) {
        break missingId;
      }

      id = R.id.iv_favourite_filter;
      ImageView ivFavouriteFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteFilter == null) {
        break missingId;
      }

      id = R.id.divider_seven;
      View divider7View = ViewBindings.findChildViewById(rootView, id);
      if (divider7View == null) {
        break missingId;
      }

      id = R.id.divider_eight;
      View divider8View = ViewBindings.findChildViewById(rootView, id);
      if (divider8View == null) {
        break missingId;
      }

      // These four ids are also checked by LayoutVendorItemTabBinding.bind, which types item_text
      // and vendor_text as MediumTextView, while this method types them as CustomFontTextView. The
      // view class under each id must be assignable to the type used by whichever binding is
      // applied.
      id = R.id.itemLayout;
      LinearLayout firstTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTabLayout == null) {
        break missingId;
      }

      id = R.id.item_text;
      CustomFontTextView firstVendorText = ViewBindings.findChildViewById(rootView, id);
      if (firstVendorText == null) {
        break missingId;
      }

      id = R.id.vendor_text;
      CustomFontTextView secondVendorText = ViewBindings.findChildViewById(rootView, id);
      if (secondVendorText == null) {
        break missingId;
      }

      id = R.id.vendorLayout;
      LinearLayout secondVendorTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondVendorTextLayout == null) {
        break missingId;
      }

      id = R.id.sort_tools_container;
      RelativeLayout sortToolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortToolsContainer == null) {
        break missingId;
      }

      // The root is cast here, after sort_tools_container is found and before switch_open_now is
      // checked. A root that is not a ScrollView therefore throws ClassCastException only once
      // every earlier lookup has succeeded.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.switch_open_now;
      SwitchCompat switchOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenNow == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View divider9View = ViewBindings.findChildViewById(rootView, id);
      if (divider9View == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      // filter_icon is typed as plain TextView, so any TextView subclass under that id passes.
      TextView thirdCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdCategoryTitle == null) {
        break missingId;
      }

      id = R.id.fake_divider;
      RegularTextView fakeDividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (fakeDividerTextView == null) {
        break missingId;
      }

      id = R.id.tv_favourite_filter;
      RegularTextView tvFavouriteFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteFilter == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list exactly; the presence-only
      // locals from above are left out.
      return new LytMenuCategoryToolsBinding(clickArea, llSortOptions, optionCurrentLocation, ivDistanceCheck,
          divider1View, divider2View, relevanceDivider, divider4View, favouritesDivider, divider6View,
          tvChangeLocation, tvAddress, tvDistance, tvFavourites,
          ivFavourites, tvRelevance, tvVendors, ivRelevance,
          optionSavedAddress, ivFavouriteFilter, divider7View, divider8View,
          sortToolsContainer, scrollContainer, switchOpenNow, divider9View,
          tvFavouriteFilter);
    }
    // getResourceName turns the stored numeric id into its full resource name, so the message
    // reads as the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
