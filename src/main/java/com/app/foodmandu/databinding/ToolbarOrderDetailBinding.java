package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Like ToolbarBasicNewBinding with a second icon. The Toolbar root is not kept.
 */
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
      id = 2131428093;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This id is the one the other toolbars bind as their icon; here it becomes actionIcon.
      id = 2131428117;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = 2131429562;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view must be a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;
      return new ToolbarOrderDetailBinding(icon, actionIcon, title);
    }
    // id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return (Toolbar) icon.getParent();
  }
}
