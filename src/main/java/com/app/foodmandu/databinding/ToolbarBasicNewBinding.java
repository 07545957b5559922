/*
 * Binds a toolbar layout to an icon and a title found by id. bind checks both children, casts the
 * root to Toolbar, and keeps only the two children. getRoot recovers the toolbar from the icon's
 * parent rather than from a stored field.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

public final class ToolbarBasicNewBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public ToolbarBasicNewBinding(@NonNull ImageView icon, @NonNull TextView title) {
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ToolbarBasicNewBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view must be a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;
      return new ToolbarBasicNewBinding(icon, title);
    }
    // Reached only when a lookup returned null; the cast further up is then skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    // Holds only while the icon is a direct child of the Toolbar: a different parent type throws
    // ClassCastException, and a detached icon gives null.
    return (Toolbar) icon.getParent();
  }
}
