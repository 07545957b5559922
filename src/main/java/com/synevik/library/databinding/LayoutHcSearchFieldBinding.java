/*
 * Holds a card root with an editable text field and the three image views iconLeft, iconRight and
 * iconClear. bind resolves the four children from an inflated card in that order and builds the
 * holder. The card cast happens last, so the root must be a CardView once all children are found.
 */
package com.synevik.library.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class LayoutHcSearchFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatEditText text;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final AppCompatImageView iconClear;

  public LayoutHcSearchFieldBinding(@NonNull CardView rootView, @NonNull AppCompatEditText text, @NonNull AppCompatImageView iconLeft, @NonNull AppCompatImageView iconRight, @NonNull AppCompatImageView iconClear) {
    this.rootView = rootView;
    this.text = text;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconClear = iconClear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static LayoutHcSearchFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup so a break leaves the failing identifier behind;
    // when text and iconLeft exist but iconRight does not, the message names iconRight and
    // iconClear is never searched.
    missingId: {
      id = R.id.text;
      AppCompatEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.iconLeft;
      AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }
      id = R.id.iconRight;
      AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }
      id = R.id.iconClear;
      AppCompatImageView iconClear = ViewBindings.findChildViewById(rootView, id);
      if (iconClear == null) {
        break missingId;
      }
      return new LayoutHcSearchFieldBinding((CardView) rootView, text, iconLeft, iconRight, iconClear);
    }
    // Turning the integer id into its resource name makes the message show the entry name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
