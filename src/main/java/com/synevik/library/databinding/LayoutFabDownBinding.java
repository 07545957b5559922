/*
 * Gives typed access to a frame-rooted layout made of an image view fabBtn and a text view
 * fabBatch. inflate creates the layout, attaches it only if asked, then delegates to bind, which
 * finds both children below the root and builds the immutable holder; getRoot returns the inflated
 * frame.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class LayoutFabDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView fabBtn;

  @NonNull
  public final AppCompatTextView fabBatch;

  public LayoutFabDownBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView fabBtn, @NonNull AppCompatTextView fabBatch) {
    this.rootView = rootView;
    this.fabBtn = fabBtn;
    this.fabBatch = fabBatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFabDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout
    // parameters; because of this the call returns the inflated frame rather than parent, and that
    // frame is what bind receives.
    View root = inflater.inflate(R.layout.layout_fab_down, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static LayoutFabDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabBtn;
      AppCompatImageView fabBtn = ViewBindings.findChildViewById(rootView, id);
      if (fabBtn == null) {
        break missingId;
      }
      id = R.id.fabBatch;
      AppCompatTextView fabBatch = ViewBindings.findChildViewById(rootView, id);
      if (fabBatch == null) {
        break missingId;
      }
      return new LayoutFabDownBinding((FrameLayout) rootView, fabBtn, fabBatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
