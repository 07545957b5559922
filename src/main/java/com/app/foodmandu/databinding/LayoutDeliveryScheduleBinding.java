/*
 * Binds a delivery schedule row whose RelativeLayout root holds an icon and two text views. bind
 * looks up the children in a fixed order and passes the found ones to the constructor. A missing
 * child ends in a NullPointerException that names its resource. The root is stored as
 * scheduleLayout and is what getRoot returns.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

public final class LayoutDeliveryScheduleBinding implements ViewBinding {
  @NonNull
  public final ImageView scheduleIcon;

  @NonNull
  public final RelativeLayout scheduleLayout;

  @NonNull
  public final RegularTextView scheduleTitleText;

  @NonNull
  public final RegularTextView scheduleTimeText;

  public LayoutDeliveryScheduleBinding(@NonNull ImageView scheduleIcon,
      @NonNull RelativeLayout scheduleLayout, @NonNull RegularTextView scheduleTitleText,
      @NonNull RegularTextView scheduleTimeText) {
    this.scheduleIcon = scheduleIcon;
    this.scheduleLayout = scheduleLayout;
    this.scheduleTitleText = scheduleTitleText;
    this.scheduleTimeText = scheduleTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return scheduleLayout;
  }

  @NonNull
  public static LayoutDeliveryScheduleBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.schedule_icon;
      ImageView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after schedule_icon is found, and before the remaining ids are
      // checked.
      RelativeLayout scheduleLayout = (RelativeLayout) rootView;

      // schedule_text_layout must be present for bind to succeed, though the found layout is not
      // passed to the constructor.
      id = R.id.schedule_text_layout;
      RelativeLayout scheduleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTextLayout == null) {
        break missingId;
      }

      id = R.id.schedule_title_text;
      RegularTextView scheduleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleText == null) {
        break missingId;
      }

      id = R.id.schedule_time_text;
      RegularTextView scheduleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeText == null) {
        break missingId;
      }

      return new LayoutDeliveryScheduleBinding(scheduleIcon, scheduleLayout, scheduleTitleText,
          scheduleTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
