/*
 * Binds a category header, a LinearLayout root with a title and a description text, to typed
 * fields. Only bind is offered, so the caller supplies an inflated view. bind finds title, then
 * description, and either constructs the binding or throws.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class ItemHckbCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  public ItemHckbCategoryHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static ItemHckbCategoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.title is one constant shared by every binding in this package that uses that name, so
      // the lookup is unique only within the given root.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ItemHckbCategoryHeaderBinding((LinearLayout) rootView, title, description);
    }
    // Example: if title is missing, description is never searched for and the message names
    // R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
