/*
 * Binds one row of the bottom popup menu, a LinearLayout holding an icon and a text view, to typed
 * fields. inflate builds the row from R.layout.item_hc_bottom_popup_menu and passes its root to
 * bind. bind finds the icon, then the text, and either constructs the binding or throws.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class ItemHcBottomPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  public ItemHcBottomPopupMenuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the row gets layout params from parent, and then adds it to
   * parent only when attachToParent is true. parent must be non-null in that case.
   */
  @NonNull
  public static ItemHcBottomPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hc_bottom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static ItemHcBottomPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // The cast throws ClassCastException unless the root is a LinearLayout. It runs only after
      // both views were found.
      return new ItemHcBottomPopupMenuBinding((LinearLayout) rootView, icon, text);
    }
    // Example: if the icon is missing, id is R.id.icon and text is never looked up. If only text
    // is missing, id is R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
