/*
 * Pairs an image view named checkbox and a text view with the linear layout that contains them;
 * instances come only from the constructor, which stores the three views unchanged, and getRoot
 * returns the linear layout so the holder fits wherever a ViewBinding is expected.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class LayoutHcDorveNoCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final AppCompatTextView text;

  public LayoutHcDorveNoCheckboxBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView checkbox, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
