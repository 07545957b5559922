/*
 * Binds the locale picker dialog, whose root is a CardView, to its message text, list and cancel
 * button. Only bind is offered, so the caller inflates the view first. bind takes the card from
 * the root itself and finds the other three views by id before building the binding.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class DialogHcLocalePickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root under another name. card and getRoot return the same CardView.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cancelButton;

  public DialogHcLocalePickerBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull TextView messageText, @NonNull RecyclerView recyclerView, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.card = card;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.cancelButton = cancelButton;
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
  public static DialogHcLocalePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Obtained by a cast, not a lookup, so the card cannot be absent. The root must already be a
      // CardView, or a ClassCastException ends the call before any child is checked.
      CardView card = (CardView) rootView;
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      return new DialogHcLocalePickerBinding((CardView) rootView, card, messageText, recyclerView, cancelButton);
    }
    // Reached only through a break. id still holds the view that was not found, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
