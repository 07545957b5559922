/*
 * Wraps toolbar_update_profile, a Toolbar with a back button image and a bold title, as public
 * final fields. inflate produces the root and hands it to bind, which resolves both children by id
 * and throws when either is missing, so a built binding always holds both views.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

/**
 * Binds toolbar_update_profile.xml.
 */
public final class ToolbarUpdateProfileBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final BoldTextView titleText;

  public ToolbarUpdateProfileBinding(@NonNull Toolbar rootView, @NonNull ImageView backButton,
      @NonNull BoldTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned; it is added to parent only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.toolbar_update_profile, parent, false);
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
  public static ToolbarUpdateProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: if both children are missing, the message names back_button
    // because its check runs first.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      BoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a Toolbar.
      return new ToolbarUpdateProfileBinding((Toolbar) rootView, backButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing title_text gives a message ending in the full resource name of that
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
