/*
 * Holds the two RecyclerViews of layout_checkout_delivery_date_time under a LinearLayout root. The
 * inflate overloads build the tree and funnel it into bind. bind requires both lists to be present
 * before a holder exists.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds layout_checkout_delivery_date_time.xml: the delivery days and the time slots of the chosen day.
 */
public final class LayoutCheckoutDeliveryDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeliveryDate;

  @NonNull
  public final RecyclerView rvDeliveryTime;

  public LayoutCheckoutDeliveryDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDeliveryDate,
      @NonNull RecyclerView rvDeliveryTime) {
    this.rootView = rootView;
    this.rvDeliveryDate = rvDeliveryDate;
    this.rvDeliveryTime = rvDeliveryTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutDeliveryDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutDeliveryDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives layout params without adding the view.
    // The add below runs only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.layout_checkout_delivery_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up rv_delivery_date, then rv_delivery_time. The first missing one stops the search,
   * leaves its id in id and ends in a NullPointerException naming it. If both are absent, the
   * message names rv_delivery_date.
   */
  @NonNull
  public static LayoutCheckoutDeliveryDateTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_delivery_date;
      RecyclerView rvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.rv_delivery_time;
      RecyclerView rvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type fails with
      // ClassCastException.
      return new LayoutCheckoutDeliveryDateTimeBinding((LinearLayout) rootView, rvDeliveryDate, rvDeliveryTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
