/*
 * Binds two EditText inputs found under a LinearLayout root. bind looks up edit_end_date first and
 * then edit_start_date, storing them as firstInput and secondInput in that order. It throws naming
 * the first of the two that is missing. Only the inputs are kept in fields.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

public final class LayoutRepeatOrderBinding implements ViewBinding {
  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  public LayoutRepeatOrderBinding(@NonNull EditText firstInput, @NonNull EditText secondInput) {
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root layout is not kept, so the inputs' parent stands for it.
    return (View) firstInput.getParent();
  }

  @NonNull
  public static LayoutRepeatOrderBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.edit_end_date;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.edit_start_date;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      // Both inputs must already have been found when this cast runs, so a root that is not a
      // LinearLayout is reported by ClassCastException only after the lookups succeed.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new LayoutRepeatOrderBinding(firstInput, secondInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
