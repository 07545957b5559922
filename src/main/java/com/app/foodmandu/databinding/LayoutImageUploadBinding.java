package com.app.foodmandu.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Both views come only through the constructor. getRoot returns the container and never the frame.
 */
public final class LayoutImageUploadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout imageUploadContainer;

  @NonNull
  public final FrameLayout imageUploadFrame;

  public LayoutImageUploadBinding(@NonNull FrameLayout imageUploadContainer,
      @NonNull FrameLayout imageUploadFrame) {
    this.imageUploadContainer = imageUploadContainer;
    this.imageUploadFrame = imageUploadFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return imageUploadContainer;
  }
}
