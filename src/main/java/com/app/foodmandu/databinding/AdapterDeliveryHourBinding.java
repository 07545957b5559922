/*
 * Wraps one inflated delivery-hour row, a LinearLayout root holding a day label and a time label,
 * so callers reach both TextViews as fields instead of repeated lookups. Both inflate overloads
 * lead into bind, which resolves the children and builds the instance; the constructor itself does
 * no checks.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds adapter_delivery_hour.xml.
 */
public final class AdapterDeliveryHourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView timeText;

  public AdapterDeliveryHourBinding(@NonNull LinearLayout rootView, @NonNull TextView dayText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDeliveryHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeliveryHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand below means parent only supplies layout params here;
    // with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_delivery_hour, parent, false);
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
  public static AdapterDeliveryHourBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it holds the view that was missing; e.g. if
    // day_text is found but time_text is not, the message carries the resource name of time_text.
    int id;
    missingId: {
      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new AdapterDeliveryHourBinding((LinearLayout) rootView, dayText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
