/*
 * Exposes the three action buttons of the success screen (track, order details, home) as final
 * fields. An instance comes from inflate, which inflates and then delegates to bind, or from bind
 * alone on an existing tree. The lookups run in track, order details, home order, so when several
 * ids are absent the error names the first of these.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds layout_success_buttons.xml.
 */
public final class LayoutSuccessButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field is final and set once by the constructor, which stores the given view
   * references as they are.
   */
  @NonNull
  public final Button trackButton;

  @NonNull
  public final Button orderDetailsButton;

  @NonNull
  public final Button homeButton;

  public LayoutSuccessButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button trackButton,
      @NonNull Button orderDetailsButton, @NonNull Button homeButton) {
    this.rootView = rootView;
    this.trackButton = trackButton;
    this.orderDetailsButton = orderDetailsButton;
    this.homeButton = homeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuccessButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuccessButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The manual addView afterwards means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_success_buttons, parent, false);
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
  public static LayoutSuccessButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.track_button;
      Button trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      id = R.id.order_details_button;
      Button orderDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      return new LayoutSuccessButtonsBinding((LinearLayout) rootView, trackButton,
          orderDetailsButton, homeButton);
    }
    // Example: if track_button and order_details_button resolve but home_button does not, the last
    // assignment left id at R.id.home_button, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
