/*
 * Holds the views of the delivery date and time sheet: a LinearLayout root with a close icon, two
 * RecyclerViews for days and times, and a button with the id add_address_button. inflate builds
 * the tree and bind resolves the four children in order before constructing the holder. The
 * RecyclerViews are bound as plain views; no adapter or layout manager is set on them here.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds bottom_sheet_delivery_date_and_time.xml.
 */
public final class BottomSheetDeliveryDateAndTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * dayList and timeList are separate lists; nothing in this binding links a choice in one to the
   * contents of the other.
   */
  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final RecyclerView timeList;

  @NonNull
  public final Button addAddressButton;

  public BottomSheetDeliveryDateAndTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView dayList, @NonNull RecyclerView timeList,
      @NonNull Button addAddressButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dayList = dayList;
    this.timeList = timeList;
    this.addAddressButton = addAddressButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeliveryDateAndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeliveryDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; with attachToParent true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_delivery_date_and_time, parent, false);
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
  public static BottomSheetDeliveryDateAndTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.day_list;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      // Reaching this lookup means close_button and day_list were found; a missing time_list
      // leaves id on time_list, which the message below then names.
      id = R.id.time_list;
      RecyclerView timeList = ViewBindings.findChildViewById(rootView, id);
      if (timeList == null) {
        break missingId;
      }

      id = R.id.add_address_button;
      Button addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, matching the type getRoot returns.
      return new BottomSheetDeliveryDateAndTimeBinding((LinearLayout) rootView, closeButton,
          dayList, timeList, addAddressButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
