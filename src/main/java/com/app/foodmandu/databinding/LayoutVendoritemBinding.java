/*
 * Holds a FrameLayout root and two RecyclerViews, all supplied by the caller and stored without
 * checks. getRoot returns vendorItemFrame. The class offers no bind or inflate method, so whoever
 * builds it decides which list goes in the first slot and which in the second.
 */
package com.app.foodmandu.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutVendoritemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout vendorItemFrame;

  @NonNull
  public final RecyclerView firstVendorList;

  @NonNull
  public final RecyclerView secondVendorList;

  public LayoutVendoritemBinding(@NonNull FrameLayout vendorItemFrame,
      @NonNull RecyclerView firstVendorList, @NonNull RecyclerView secondVendorList) {
    this.vendorItemFrame = vendorItemFrame;
    this.firstVendorList = firstVendorList;
    this.secondVendorList = secondVendorList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return vendorItemFrame;
  }
}
