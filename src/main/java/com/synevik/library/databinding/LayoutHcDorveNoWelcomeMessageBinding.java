/*
 * Holds a card and a text view, where the card field named title is also the root: getRoot returns
 * that same card, so the holder keeps no separate rootView field.
 */
package com.synevik.library.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class LayoutHcDorveNoWelcomeMessageBinding implements ViewBinding {
  @NonNull
  public final CardView title;

  @NonNull
  public final AppCompatTextView message;

  public LayoutHcDorveNoWelcomeMessageBinding(@NonNull CardView title, @NonNull AppCompatTextView message) {
    this.title = title;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return title;
  }
}
