/*
 * Binds layout_opening_hours: a LinearLayout root with two regular-font text views, an ImageView
 * and a RecyclerView. Both inflate overloads build the tree and hand it to bind. bind resolves the
 * four ids one after another and throws on the first that is absent, so a holder always has every
 * field set.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds layout_opening_hours.xml.
 */
public final class LayoutOpeningHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView txtTodayTiming;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final RegularTextView txtBeyondHoursWarning;

  /**
   * A RecyclerView; bind throws ClassCastException if the view with id rv_time_table is of another
   * class.
   */
  @NonNull
  public final RecyclerView rvTimeTable;

  public LayoutOpeningHoursBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView txtTodayTiming, @NonNull ImageView imgExpand,
      @NonNull RegularTextView txtBeyondHoursWarning, @NonNull RecyclerView rvTimeTable) {
    this.rootView = rootView;
    this.txtTodayTiming = txtTodayTiming;
    this.imgExpand = imgExpand;
    this.txtBeyondHoursWarning = txtBeyondHoursWarning;
    this.rvTimeTable = rvTimeTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the view is attached below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_opening_hours, parent, false);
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
  public static LayoutOpeningHoursBinding bind(@NonNull View rootView) {
    int id;
    // For example, if txt_today_timing and img_expand are found but txt_beyond_hours_warning is
    // not, id ends as that view's id and rv_time_table is never searched.
    missingId: {
      id = R.id.txt_today_timing;
      RegularTextView txtTodayTiming = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayTiming == null) {
        break missingId;
      }

      id = R.id.img_expand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.txt_beyond_hours_warning;
      RegularTextView txtBeyondHoursWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtBeyondHoursWarning == null) {
        break missingId;
      }

      id = R.id.rv_time_table;
      RecyclerView rvTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeTable == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the four found views go in the constructor's
      // parameter order.
      return new LayoutOpeningHoursBinding((LinearLayout) rootView, txtTodayTiming, imgExpand,
          txtBeyondHoursWarning, rvTimeTable);
    }
    // getResourceName turns the failing id into its full package:type/entry name, and throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
