/*
 * Gives typed access to the views of dialog_unavailable_items: a message TextView, an item list
 * and a close button. The inflate overloads create the tree and delegate to bind. bind finds the
 * message, the list and the button in that order, then constructs the binding. A missing view ends
 * bind with an exception naming its id.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds dialog_unavailable_items.xml.
 */
public final class DialogUnavailableItemsBinding implements ViewBinding {
  /**
   * The root cast from the view passed to bind. getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirmCartMessage;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Button btnClose;

  /**
   * Parameters run btnClose, rvItems, tvConfirmCartMessage, the reverse of the lookup order. A
   * Button is also a TextView, so swapping the first and last arguments would still compile.
   */
  public DialogUnavailableItemsBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull RecyclerView rvItems, @NonNull TextView tvConfirmCartMessage) {
    this.rootView = rootView;
    this.tvConfirmCartMessage = tvConfirmCartMessage;
    this.rvItems = rvItems;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnavailableItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnavailableItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and leaves attaching to the check below.
    View root = inflater.inflate(R.layout.dialog_unavailable_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in layout order; the first one missing ends binding with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static DialogUnavailableItemsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can name the id that was not found.
    int id;
    missingId: {
      id = R.id.tvConfirmCartMessage;
      TextView tvConfirmCartMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCartMessage == null) {
        break missingId;
      }

      id = R.id.rvItems;
      // If the layout declares a view under rvItems that is not a RecyclerView, this assignment
      // throws ClassCastException rather than a missing-view error.
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order.
      return new DialogUnavailableItemsBinding((LinearLayout) rootView, btnClose, rvItems,
          tvConfirmCartMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
