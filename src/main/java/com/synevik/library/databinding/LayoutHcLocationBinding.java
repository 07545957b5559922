/*
 * Binds a frame-rooted row holding a linear container, a progress icon, a title text view and a
 * remove image. inflate builds the frame detached from parent, attaches it on request and calls
 * bind, which resolves the four children in declaration order and builds an immutable holder. bind
 * alone serves a frame that was inflated by other code.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.icon_progress.HcIconProgress;

public final class LayoutHcLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout hcKbLocation;

  @NonNull
  public final HcIconProgress hcIconContainer;

  @NonNull
  public final AppCompatTextView hcKbLocationTitle;

  @NonNull
  public final AppCompatImageView removeButton;

  public LayoutHcLocationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout hcKbLocation, @NonNull HcIconProgress hcIconContainer, @NonNull AppCompatTextView hcKbLocationTitle, @NonNull AppCompatImageView removeButton) {
    this.rootView = rootView;
    this.hcKbLocation = hcKbLocation;
    this.hcIconContainer = hcIconContainer;
    this.hcKbLocationTitle = hcKbLocationTitle;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHcLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the new frame itself; with true it would return
    // parent, and bind would then search and cast that view instead.
    View root = inflater.inflate(R.layout.layout_hc_location, parent, false);
    // When attachToParent is true parent must not be null, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static LayoutHcLocationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id set to the child just tried; a present
    // hcKbLocation and hcIconContainer with an absent title leave R.id.hcKbLocationTitle for the
    // message.
    missingId: {
      id = R.id.hcKbLocation;
      LinearLayout hcKbLocation = ViewBindings.findChildViewById(rootView, id);
      if (hcKbLocation == null) {
        break missingId;
      }
      id = R.id.hcIconContainer;
      HcIconProgress hcIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (hcIconContainer == null) {
        break missingId;
      }
      id = R.id.hcKbLocationTitle;
      AppCompatTextView hcKbLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (hcKbLocationTitle == null) {
        break missingId;
      }
      id = R.id.removeButton;
      AppCompatImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }
      return new LayoutHcLocationBinding((FrameLayout) rootView, hcKbLocation, hcIconContainer, hcKbLocationTitle, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
