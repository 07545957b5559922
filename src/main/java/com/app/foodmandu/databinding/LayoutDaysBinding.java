/*
 * Binds a row of seven day text views held in a LinearLayout root, so callers reach each day label
 * by field instead of by id lookups. The static bind method looks up the seven children in order
 * and stops at the first one that is missing, reporting its resource name. Otherwise it hands
 * every view to the constructor, which only stores them. getRoot returns the same LinearLayout
 * that bind received.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.CustomFont.CustomFontTextView;

public final class LayoutDaysBinding implements ViewBinding {
  @NonNull
  public final CustomFontTextView day1Text;

  @NonNull
  public final CustomFontTextView day2Text;

  @NonNull
  public final CustomFontTextView day3Text;

  @NonNull
  public final CustomFontTextView day4Text;

  @NonNull
  public final CustomFontTextView day5Text;

  @NonNull
  public final CustomFontTextView day6Text;

  @NonNull
  public final CustomFontTextView day7Text;

  @NonNull
  public final LinearLayout daysLayout;

  /**
   * Stores the views as given, with no checks of its own; bind is the path that makes sure each
   * one was found under the same root.
   */
  public LayoutDaysBinding(@NonNull CustomFontTextView day1Text,
      @NonNull CustomFontTextView day2Text, @NonNull CustomFontTextView day3Text,
      @NonNull CustomFontTextView day4Text, @NonNull CustomFontTextView day5Text,
      @NonNull CustomFontTextView day6Text, @NonNull CustomFontTextView day7Text,
      @NonNull LinearLayout daysLayout) {
    this.day1Text = day1Text;
    this.day2Text = day2Text;
    this.day3Text = day3Text;
    this.day4Text = day4Text;
    this.day5Text = day5Text;
    this.day6Text = day6Text;
    this.day7Text = day7Text;
    this.daysLayout = daysLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return daysLayout;
  }

  @NonNull
  public static LayoutDaysBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw below.
    // The label and the later local variable share a name, but labels and variables live in
    // separate namespaces.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. For example, if day_one is found and day_two is not, the exception names day_two.
      id = R.id.day_one;
      CustomFontTextView day1Text = ViewBindings.findChildViewById(rootView, id);
      if (day1Text == null) {
        break missingId;
      }

      id = R.id.day_two;
      CustomFontTextView day2Text = ViewBindings.findChildViewById(rootView, id);
      if (day2Text == null) {
        break missingId;
      }

      id = R.id.day_three;
      CustomFontTextView day3Text = ViewBindings.findChildViewById(rootView, id);
      if (day3Text == null) {
        break missingId;
      }

      id = R.id.day_four;
      CustomFontTextView day4Text = ViewBindings.findChildViewById(rootView, id);
      if (day4Text == null) {
        break missingId;
      }

      id = R.id.day_five;
      CustomFontTextView day5Text = ViewBindings.findChildViewById(rootView, id);
      if (day5Text == null) {
        break missingId;
      }

      id = R.id.day_six;
      CustomFontTextView day6Text = ViewBindings.findChildViewById(rootView, id);
      if (day6Text == null) {
        break missingId;
      }

      id = R.id.day_seven;
      CustomFontTextView day7Text = ViewBindings.findChildViewById(rootView, id);
      if (day7Text == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a root of another type fails with
      // ClassCastException only when every child was found.
      LinearLayout daysLayout = (LinearLayout) rootView;

      return new LayoutDaysBinding(day1Text, day2Text, day3Text, day4Text,
          day5Text, day6Text, day7Text, daysLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
