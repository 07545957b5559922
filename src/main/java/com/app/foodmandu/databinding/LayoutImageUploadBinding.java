/*
 * Wraps a FrameLayout root for an image upload layout. bind casts the given view to FrameLayout
 * and passes that one instance as both fields, so imageUploadContainer, frameImage and getRoot all
 * refer to the same view. A root of another type throws ClassCastException.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutImageUploadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout imageUploadContainer;

  @NonNull
  public final FrameLayout frameImage;

  public LayoutImageUploadBinding(@NonNull FrameLayout imageUploadContainer,
      @NonNull FrameLayout frameImage) {
    this.imageUploadContainer = imageUploadContainer;
    this.frameImage = frameImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return imageUploadContainer;
  }

  @NonNull
  public static LayoutImageUploadBinding bind(@NonNull View rootView) {
    FrameLayout frameLayout = (FrameLayout) rootView;
    return new LayoutImageUploadBinding(frameLayout, frameLayout);
  }
}
