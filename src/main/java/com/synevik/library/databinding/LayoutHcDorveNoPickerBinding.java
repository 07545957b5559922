/*
 * Holds a frame root plus a second frame named layout, a text view, a chevron image and a loading
 * indicator, so callers reach each view through a field rather than a lookup. Only the constructor
 * builds it, storing all five views unchanged; getRoot returns the rootView frame, not the layout
 * field.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView;

public final class LayoutHcDorveNoPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  public LayoutHcDorveNoPickerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout, @NonNull AppCompatTextView text, @NonNull AppCompatImageView chevron, @NonNull AVLoadingIndicatorView progressBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.text = text;
    this.chevron = chevron;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
