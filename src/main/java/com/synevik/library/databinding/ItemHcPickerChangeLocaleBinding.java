/*
 * Binds a locale picker row, a LinearLayout with a language name text and a radio image, to typed
 * fields. Only bind is offered, so the caller supplies an already inflated view. bind finds both
 * views and either constructs the binding or throws.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class ItemHcPickerChangeLocaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final AppCompatImageView radioImage;

  public ItemHcPickerChangeLocaleBinding(@NonNull LinearLayout rootView, @NonNull TextView languageName, @NonNull AppCompatImageView radioImage) {
    this.rootView = rootView;
    this.languageName = languageName;
    this.radioImage = radioImage;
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
  public static ItemHcPickerChangeLocaleBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.languageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }
      id = R.id.radioImage;
      AppCompatImageView radioImage = ViewBindings.findChildViewById(rootView, id);
      if (radioImage == null) {
        break missingId;
      }
      // The cast requires the passed view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemHcPickerChangeLocaleBinding((LinearLayout) rootView, languageName, radioImage);
    }
    // Example: if languageName resolves but radioImage does not, the message names
    // R.id.radioImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
