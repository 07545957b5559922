/*
 * Binds an order detail toolbar to a back icon, an action icon and a title. bind checks the three
 * ids in order, casts the root to Toolbar, and stores only the children; getRoot derives the
 * toolbar from the back icon's parent.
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

public final class ToolbarOrderDetailBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView title;

  public ToolbarOrderDetailBinding(@NonNull ImageView icon, @NonNull ImageView actionIcon,
      @NonNull TextView title) {
    this.icon = icon;
    this.actionIcon = actionIcon;
    this.title = title;
  }

  @NonNull
  public static ToolbarOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back icon is stored in the field named icon, while the view with the icon id goes into
      // actionIcon.
      id = R.id.iv_back;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view must be a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;
      return new ToolbarOrderDetailBinding(icon, actionIcon, title);
    }
    // Reached only when one of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    // Relies on the back icon being a direct child of the Toolbar; another parent type throws
    // ClassCastException and a detached icon gives null.
    return (Toolbar) icon.getParent();
  }
}
