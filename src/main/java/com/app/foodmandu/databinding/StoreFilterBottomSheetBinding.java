/*
 * Gives typed access to the views of the store_filter_bottom_sheet layout: two chip groups, two
 * switches, two buttons, a close image and the layouts around them. inflate builds the tree and
 * forwards its root to bind. bind resolves eleven child views by id and stops at the first one
 * that is absent. The resulting binding keeps those references for the life of that tree. The
 * class only looks views up; reading chip or switch state and reacting to the buttons are left to
 * callers.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

import com.google.android.material.chip.ChipGroup;

/**
 * Binds store_filter_bottom_sheet.xml.
 */
public final class StoreFilterBottomSheetBinding implements ViewBinding {
  /**
   * Private so that callers get the root only through getRoot, typed as the LinearLayout that bind
   * cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final ChipGroup sortChipGroup;

  @NonNull
  public final LinearLayout brandLayout;

  @NonNull
  public final NestedScrollView brandScrollView;

  @NonNull
  public final ChipGroup brandChipGroup;

  @NonNull
  public final SwitchCompat offersSwitch;

  @NonNull
  public final SwitchCompat soldOutSwitch;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button applyButton;

  /**
   * Plain field assignment in parameter order, which matches the order in which bind looks the
   * views up.
   */
  public StoreFilterBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout sortLayout, @NonNull ChipGroup sortChipGroup,
      @NonNull LinearLayout brandLayout, @NonNull NestedScrollView brandScrollView,
      @NonNull ChipGroup brandChipGroup, @NonNull SwitchCompat offersSwitch,
      @NonNull SwitchCompat soldOutSwitch, @NonNull Button resetButton,
      @NonNull Button applyButton) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.sortLayout = sortLayout;
    this.sortChipGroup = sortChipGroup;
    this.brandLayout = brandLayout;
    this.brandScrollView = brandScrollView;
    this.brandChipGroup = brandChipGroup;
    this.offersSwitch = offersSwitch;
    this.soldOutSwitch = soldOutSwitch;
    this.resetButton = resetButton;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root; no lookup or inflation happens here.
    return rootView;
  }

  @NonNull
  public static StoreFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up LayoutParams for that parent
    // while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.store_filter_bottom_sheet, parent, false);
    // Attaching is done by hand only when asked, and then parent must be non-null.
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
  public static StoreFilterBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it names the failing view if a break leaves the
    // block.
    int id;
    // A break from any lookup skips the return and falls through to the throw.
    missingId: {
      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_chip_group;
      ChipGroup sortChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortChipGroup == null) {
        break missingId;
      }

      id = R.id.brand_layout;
      LinearLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.brand_scroll_view;
      NestedScrollView brandScrollView = ViewBindings.findChildViewById(rootView, id);
      if (brandScrollView == null) {
        break missingId;
      }

      id = R.id.brand_chip_group;
      ChipGroup brandChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (brandChipGroup == null) {
        break missingId;
      }

      id = R.id.offers_switch;
      SwitchCompat offersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offersSwitch == null) {
        break missingId;
      }

      id = R.id.sold_out_switch;
      SwitchCompat soldOutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soldOutSwitch == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // ClassCastException if the root handed to bind is not a LinearLayout.
      return new StoreFilterBottomSheetBinding((LinearLayout) rootView, closeImage, contentLayout,
          sortLayout, sortChipGroup, brandLayout, brandScrollView, brandChipGroup, offersSwitch,
          soldOutSwitch, resetButton, applyButton);
    }
    // Example: if close_image through brand_chip_group resolve but offers_switch does not, id is
    // still R.id.offers_switch, and that entry's resource name goes into the message; the later
    // switch and buttons are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
