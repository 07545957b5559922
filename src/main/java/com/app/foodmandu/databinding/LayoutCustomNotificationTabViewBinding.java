/*
 * Binds layout_custom_notification_tab_view, whose ConstraintLayout root holds two ImageViews and
 * two TextViews. inflate creates the tree and passes it to bind, which resolves all four ids in
 * sequence. The holder is built only after every lookup succeeds.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds layout_custom_notification_tab_view.xml.
 */
public final class LayoutCustomNotificationTabViewBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, so bind casts to that class and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView notificationIcon;

  /**
   * A TextView, not an image. A view with id dot_indicator of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView dotIndicator;

  @NonNull
  public final TextView title;

  public LayoutCustomNotificationTabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView notificationIcon, @NonNull TextView dotIndicator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.notificationIcon = notificationIcon;
    this.dotIndicator = dotIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomNotificationTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomNotificationTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation; the view is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_notification_tab_view, parent, false);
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
  public static LayoutCustomNotificationTabViewBinding bind(@NonNull View rootView) {
    int id;
    // For example, with icon and notification_icon found but dot_indicator missing, id ends as
    // R.id.dot_indicator and the title lookup is skipped.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      TextView dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and passes the views in constructor order.
      return new LayoutCustomNotificationTabViewBinding((ConstraintLayout) rootView, icon,
          notificationIcon, dotIndicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
