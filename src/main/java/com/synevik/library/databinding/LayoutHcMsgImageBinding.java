/*
 * Keeps an image view and a progress icon together under a frame root. inflate creates the frame
 * without attaching it, attaches it only if attachToParent is set, and passes it to bind, which
 * finds hcImage and then hcIconContainer before building the holder.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.icon_progress.HcIconProgress;

public final class LayoutHcMsgImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView hcImage;

  @NonNull
  public final HcIconProgress hcIconContainer;

  public LayoutHcMsgImageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView hcImage, @NonNull HcIconProgress hcIconContainer) {
    this.rootView = rootView;
    this.hcImage = hcImage;
    this.hcIconContainer = hcIconContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHcMsgImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the frame take layout parameters from parent while the call
    // still returns the frame itself.
    View root = inflater.inflate(R.layout.layout_hc_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static LayoutHcMsgImageBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed for the constructor to run; if hcImage is found but
    // hcIconContainer is not, id holds R.id.hcIconContainer and the exception below names it.
    missingId: {
      id = R.id.hcImage;
      AppCompatImageView hcImage = ViewBindings.findChildViewById(rootView, id);
      if (hcImage == null) {
        break missingId;
      }
      id = R.id.hcIconContainer;
      HcIconProgress hcIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (hcIconContainer == null) {
        break missingId;
      }
      // The frame cast comes after both lookups, so a missing child is reported before a wrong
      // root type.
      return new LayoutHcMsgImageBinding((FrameLayout) rootView, hcImage, hcIconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
