/*
 * Holds an image view and a text view under a frame root; bind finds the two children in that
 * order from an already inflated frame and passes them, with the cast root, to the constructor.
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

public final class LayoutHcPartVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView hcImage;

  @NonNull
  public final AppCompatTextView text;

  public LayoutHcPartVideoBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView hcImage, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.hcImage = hcImage;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static LayoutHcPartVideoBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reaches the error path with id set to whichever
    // child was being sought, for instance R.id.text when hcImage exists but text does not.
    missingId: {
      id = R.id.hcImage;
      AppCompatImageView hcImage = ViewBindings.findChildViewById(rootView, id);
      if (hcImage == null) {
        break missingId;
      }
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      return new LayoutHcPartVideoBinding((FrameLayout) rootView, hcImage, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
