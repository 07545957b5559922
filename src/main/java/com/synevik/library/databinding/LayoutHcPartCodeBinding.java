/*
 * Wraps a single text view and the frame that holds it; only the constructor creates instances,
 * storing both views as given, and getRoot returns the frame for callers that need the whole
 * layout.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class LayoutHcPartCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView codeText;

  public LayoutHcPartCodeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView codeText) {
    this.rootView = rootView;
    this.codeText = codeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
