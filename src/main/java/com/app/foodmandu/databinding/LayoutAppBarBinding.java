/*
 * Binds layout_app_bar, whose root is a Material AppBarLayout rather than a plain container,
 * holding a Toolbar and a bold-font title. inflate creates the tree and delegates to bind. bind
 * checks both ids before returning a holder whose getRoot is typed as AppBarLayout.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds layout_app_bar.xml.
 */
public final class LayoutAppBarBinding implements ViewBinding {
  /**
   * getRoot returns this typed as AppBarLayout, and bind casts the received view to that class, so
   * a different root fails with ClassCastException.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Must be a BoldTextView; a view with id title of another class throws ClassCastException in
   * bind.
   */
  @NonNull
  public final BoldTextView title;

  public LayoutAppBarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar,
      @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in layout order; the first one missing ends binding with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static LayoutAppBarBinding bind(@NonNull View rootView) {
    int id;
    // toolbar is checked before title. If both are missing, the message names toolbar, because the
    // first failed lookup breaks out.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to AppBarLayout to match the field type.
      return new LayoutAppBarBinding((AppBarLayout) rootView, toolbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
