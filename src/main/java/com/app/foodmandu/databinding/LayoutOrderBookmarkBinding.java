/*
 * Wraps the inflated bookmark layout so callers reach its image view through a typed field instead
 * of repeated lookups. bind builds an instance from an existing view tree: it checks for the
 * img_bookmark child, casts the given root to FrameLayout, and stores both.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds layout_order_bookmark.xml, the bookmark toggle of the order detail.
 */
public final class LayoutOrderBookmarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBookmark;

  public LayoutOrderBookmarkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBookmark) {
    this.rootView = rootView;
    this.imgBookmark = imgBookmark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and leaves id holding the lookup that
    // failed, which the message below then names.
    missingId: {
      id = R.id.img_bookmark;
      ImageView imgBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmark == null) {
        break missingId;
      }

      return new LayoutOrderBookmarkBinding((FrameLayout) rootView, imgBookmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
