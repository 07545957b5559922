/*
 * Binds the toolbar_account layout, whose root is an androidx Toolbar, and exposes its bold title
 * text and a logout image. inflate builds the tree, and bind looks up both children and throws if
 * either is missing.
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
 * Binds toolbar_account.xml.
 */
public final class ToolbarAccountBinding implements ViewBinding {
  /**
   * Typed as the androidx Toolbar, so getRoot's result can go to
   * AppCompatActivity.setSupportActionBar without a cast.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final ImageView ivLogout;

  /**
   * Stores the toolbar and its two children without checks; bind supplies them after finding each
   * one.
   */
  public ToolbarAccountBinding(@NonNull Toolbar rootView, @NonNull BoldTextView tvTitle,
      @NonNull ImageView ivLogout) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivLogout = ivLogout;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means bind receives the Toolbar itself; parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.toolbar_account, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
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
  public static ToolbarAccountBinding bind(@NonNull View rootView) {
    int id;
    // A break at either lookup leaves id naming the view that was not found.
    missingId: {
      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an androidx Toolbar; a platform
      // android.widget.Toolbar does not pass this cast.
      return new ToolbarAccountBinding((Toolbar) rootView, tvTitle, ivLogout);
    }
    // Example: if tv_title is found but iv_logout is not, id is R.id.iv_logout and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
