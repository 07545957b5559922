/*
 * Wraps toolbar_order_filter, a Toolbar holding a back icon, a bold title and an apply button, as
 * public final fields. Either inflate overload builds the layout and hands its root to bind, which
 * finds the three children by id and throws when one is absent, so a constructed binding never
 * holds a null view. The fields are set once in the constructor and never change.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

/**
 * Binds toolbar_order_filter.xml.
 */
public final class ToolbarOrderFilterBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final BoldTextView titleText;

  @NonNull
  public final TextView applyButton;

  public ToolbarOrderFilterBinding(@NonNull Toolbar rootView, @NonNull ImageView backIcon,
      @NonNull BoldTextView titleText, @NonNull TextView applyButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the inflated root, not the parent; when
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.toolbar_order_filter, parent, false);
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
  public static ToolbarOrderFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the id not found; e.g. if apply_button is absent, id equals R.id.apply_button when
    // the block exits.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      BoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.apply_button;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a Toolbar.
      return new ToolbarOrderFilterBinding((Toolbar) rootView, backIcon, titleText, applyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
