package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a delete-account note card: the note text and a divider view.
 */
public final class ItemDeleteAccountNoteBinding implements ViewBinding {
  public final TextView noteText;

  public final View divider;

  public ItemDeleteAccountNoteBinding(CardView rootView, TextView noteText,
      View divider) {
    this.noteText = noteText;
    this.divider = divider;
  }
}
