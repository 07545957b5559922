package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;

/**
 * Keeps the root view and the two tab views. The text views and layouts found in bind must exist,
 * but they are not stored.
 */
public final class LayoutVendorItemTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View firstTabView;

  @NonNull
  public final View secondTabView;

  public LayoutVendorItemTabBinding(@NonNull View firstTabView, @NonNull View secondTabView) {
    this((View) firstTabView.getParent(), firstTabView, secondTabView);
  }

  private LayoutVendorItemTabBinding(@NonNull View rootView, @NonNull View firstTabView,
      @NonNull View secondTabView) {
    this.rootView = rootView;
    this.firstTabView = firstTabView;
    this.secondTabView = secondTabView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root layout is kept when bound; otherwise the tab view's parent stands for it.
    return rootView;
  }

  /**
   * Six children are required and looked up in order. The first absent one ends the block and is
   * named in the thrown exception.
   */
  @NonNull
  public static LayoutVendorItemTabBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // The root type is checked first, so a non-LinearLayout root throws ClassCastException
      // before any child lookup.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.itemLayout;
      LinearLayout firstTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTabLayout == null) {
        break missingId;
      }

      id = R.id.item_text;
      MediumTextView firstVendorText = ViewBindings.findChildViewById(rootView, id);
      if (firstVendorText == null) {
        break missingId;
      }

      id = R.id.vendor_text;
      MediumTextView secondVendorText = ViewBindings.findChildViewById(rootView, id);
      if (secondVendorText == null) {
        break missingId;
      }

      id = R.id.vendorLayout;
      LinearLayout secondVendorTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondVendorTextLayout == null) {
        break missingId;
      }

      id = R.id.item_tab_indicator;
      View firstTabView = ViewBindings.findChildViewById(rootView, id);
      if (firstTabView == null) {
        break missingId;
      }

      id = R.id.vendor_tab_indicator;
      View secondTabView = ViewBindings.findChildViewById(rootView, id);
      if (secondTabView == null) {
        break missingId;
      }

      return new LayoutVendorItemTabBinding(linearLayout, firstTabView, secondTabView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
