/*
 * Gives typed access to the views of dialog_existing_cart_items_new: a RecyclerView and two
 * buttons. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * each child by id and constructs the binding only when all three are found. getRoot hands back
 * the same LinearLayout that bind received.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds dialog_existing_cart_items_new.xml.
 */
public final class DialogExistingCartItemsNewBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, whose return type is narrowed to LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  public DialogExistingCartItemsNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button btnCancel, @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExistingCartItemsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to resolve the root's layout_ attributes
    // against and drops them. Use the other overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExistingCartItemsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_existing_cart_items_new, parent, false);
    if (attachToParent) {
      // Runs before bind, so the view stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in layout order; the first one missing ends binding with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static DialogExistingCartItemsNewBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id of the lookup that failed, which the code after the
    // block turns into the message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById searches the views below rootView, not rootView itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // every lookup succeeds, so a missing view is reported first.
      return new DialogExistingCartItemsNewBinding((LinearLayout) rootView, recyclerView, btnCancel,
          btnContinue);
    }
    // getResourceName returns the full package:type/entry name, so a missing btn_cancel appears in
    // the message under that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
