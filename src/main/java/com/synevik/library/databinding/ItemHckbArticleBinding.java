/*
 * Binds an article list item, a FrameLayout root with a card, a title and a description, to typed
 * fields. Only bind is offered, so the caller inflates the view first. bind resolves card, title
 * and description in that order and builds the binding, or throws on the first one that is absent.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView;

public final class ItemHckbArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by searching under the root, so it is a view distinct from rootView even though both are
   * container views.
   */
  @NonNull
  public final HcOptRoundCardView card;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  public ItemHckbArticleBinding(@NonNull FrameLayout rootView, @NonNull HcOptRoundCardView card, @NonNull AppCompatTextView title, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static ItemHckbArticleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failing lookup leaves that ID behind for the error message.
    int id;
    missingId: {
      id = R.id.card;
      HcOptRoundCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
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
      // Cast to FrameLayout only after all three lookups succeed, and it throws ClassCastException
      // if the root has another type.
      return new ItemHckbArticleBinding((FrameLayout) rootView, card, title, description);
    }
    // Example: a view with card and title but no description leaves id as R.id.description, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
