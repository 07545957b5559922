/*
 * Holds two separator views supplied by the caller and has no bind or inflate method. getRoot
 * returns the bottom separator, so that view is what callers attach or show as this binding's
 * root.
 */
package com.app.foodmandu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutHomeSeparatorBinding implements ViewBinding {
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View topSeparator;

  public LayoutHomeSeparatorBinding(@NonNull View bottomSeparator, @NonNull View topSeparator) {
    this.bottomSeparator = bottomSeparator;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return bottomSeparator;
  }
}
