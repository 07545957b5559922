/*
 * Binds a variant order detail toolbar with back, edit and gallery icons and a title. Unlike the
 * Toolbar-based bindings, getRoot returns a LinearLayout taken from the back icon's parent, and
 * bind never casts or checks the root's type. bind looks up four ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class ToolbarOrderDetailNewBinding implements ViewBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final TextView subMenuTitle;

  public ToolbarOrderDetailNewBinding(@NonNull ImageView imgBack,
      @NonNull ImageView imgEdit, @NonNull ImageView imgGallery, @NonNull TextView subMenuTitle) {
    this.imgBack = imgBack;
    this.imgEdit = imgEdit;
    this.imgGallery = imgGallery;
    this.subMenuTitle = subMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Throws ClassCastException if the back icon's direct parent is not a LinearLayout, and
    // returns null if the icon has been detached.
    return (LinearLayout) imgBack.getParent();
  }

  @NonNull
  public static ToolbarOrderDetailNewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path reports the right id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      // The gallery icon is found under the generic icon id.
      id = R.id.icon;
      ImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.title;
      TextView subMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (subMenuTitle == null) {
        break missingId;
      }

      // The root view is not stored; only the four children are passed on.
      return new ToolbarOrderDetailNewBinding(imgBack, imgEdit, imgGallery, subMenuTitle);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
