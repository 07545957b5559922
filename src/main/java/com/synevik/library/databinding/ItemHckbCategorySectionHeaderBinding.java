/*
 * Wraps a frame-rooted item with a card, a plain background view and a title text view in one
 * object. bind resolves the three children from an inflated root in a fixed order and passes them,
 * with the root cast to FrameLayout, to the constructor; after that the fields never change.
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

public final class ItemHckbCategorySectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HcOptRoundCardView card;

  @NonNull
  public final View background;

  @NonNull
  public final AppCompatTextView title;

  public ItemHckbCategorySectionHeaderBinding(@NonNull FrameLayout rootView, @NonNull HcOptRoundCardView card, @NonNull View background, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.background = background;
    this.title = title;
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
  public static ItemHckbCategorySectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this block, so the lines after it run only on failure, with
    // id naming the child that was absent.
    missingId: {
      id = R.id.card;
      HcOptRoundCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast to FrameLayout happens only after all three lookups succeed, so a root of another
      // type fails here with a ClassCastException instead of the missing-view message.
      return new ItemHckbCategorySectionHeaderBinding((FrameLayout) rootView, card, background, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
