/*
 * Holds a LinearLayout root and a FrameLayout, both passed straight to the constructor. getRoot
 * returns detailLayout. The class has no bind or inflate method, so the caller must supply both
 * views.
 */
package com.app.foodmandu.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OrderHistoryDetailAcivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final FrameLayout detailFrame;

  public OrderHistoryDetailAcivityBinding(@NonNull LinearLayout detailLayout,
      @NonNull FrameLayout detailFrame) {
    this.detailLayout = detailLayout;
    this.detailFrame = detailFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return detailLayout;
  }
}
