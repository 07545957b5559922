/*
 * Groups an editable text field and a text view named checkbox under a frame root; the constructor
 * is the only way to create it, storing the views as given, and getRoot returns the frame so the
 * holder can be used wherever a ViewBinding is expected.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class LayoutHcDorveNoInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatTextView checkbox;

  public LayoutHcDorveNoInputBinding(@NonNull FrameLayout rootView, @NonNull AppCompatEditText input, @NonNull AppCompatTextView checkbox) {
    this.rootView = rootView;
    this.input = input;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
