/*
 * Binds item_delete_account_note to a CardView root containing an info TextView and a divider.
 * inflate builds the tree and delegates to bind. bind checks info_text, then divider, and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class ItemDeleteAccountNoteBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView infoText;

  /**
   * divider is held as a plain View, so any view type with that id satisfies the lookup.
   */
  public final View divider;

  public ItemDeleteAccountNoteBinding(CardView rootView, TextView infoText,
      View divider) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteAccountNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteAccountNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with layout parameters from parent. The explicit addView
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_delete_account_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteAccountNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a CardView for the cast to succeed.
      return new ItemDeleteAccountNoteBinding((CardView) rootView, infoText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
