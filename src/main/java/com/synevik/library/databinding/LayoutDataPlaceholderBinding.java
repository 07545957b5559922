/*
 * Bundles the views of a frame-rooted placeholder: a linear container with icon, title and
 * message, plus a separate frame holding a loading indicator. Only the constructor creates
 * instances, so the caller must supply the root and all six child views already found, and getRoot
 * returns the frame passed as rootView.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView;

public final class LayoutDataPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout placeholderContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final AVLoadingIndicatorView progress;

  public LayoutDataPlaceholderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout placeholderContainer, @NonNull AppCompatImageView icon, @NonNull TextView message, @NonNull TextView title, @NonNull FrameLayout progressContainer, @NonNull AVLoadingIndicatorView progress) {
    this.rootView = rootView;
    this.placeholderContainer = placeholderContainer;
    this.icon = icon;
    this.message = message;
    this.title = title;
    this.progressContainer = progressContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
