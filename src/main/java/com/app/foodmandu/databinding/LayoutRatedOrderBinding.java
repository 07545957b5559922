/*
 * Pairs a container FrameLayout with a second FrameLayout, both given to the constructor and
 * stored unchanged. getRoot reports ratedOrderContainer, and the class has no bind or inflate path
 * to find either view itself.
 */
package com.app.foodmandu.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutRatedOrderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout ratedOrderContainer;

  @NonNull
  public final FrameLayout ratedOrderFrame;

  public LayoutRatedOrderBinding(@NonNull FrameLayout ratedOrderContainer,
      @NonNull FrameLayout ratedOrderFrame) {
    this.ratedOrderContainer = ratedOrderContainer;
    this.ratedOrderFrame = ratedOrderFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return ratedOrderContainer;
  }
}
