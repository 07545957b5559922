/*
 * Binds the store_auto_suggest row layout: an inner LinearLayout and a product-name text view
 * under a LinearLayout root. inflate builds the tree, and bind looks up the two children in order
 * before returning the holder. Nothing here sets text or listeners.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds store_auto_suggest.xml.
 */
public final class StoreAutoSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout; the product text itself is in tvProductName.
   */
  @NonNull
  public final LinearLayout suggestionText;

  @NonNull
  public final TextView tvProductName;

  public StoreAutoSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout suggestionText, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.suggestionText = suggestionText;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreAutoSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout parameters. If attachToParent is
   * true, the root is added here, which needs a non-null parent.
   */
  @NonNull
  public static StoreAutoSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_auto_suggest, parent, false);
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
  public static StoreAutoSuggestBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the failure path knows whether suggestion_text or
    // tv_product_name was missing.
    int id;
    missingId: {
      id = R.id.suggestion_text;
      LinearLayout suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new StoreAutoSuggestBinding((LinearLayout) rootView, suggestionText, tvProductName);
    }
    // Example: if suggestion_text exists but tv_product_name does not, id equals
    // R.id.tv_product_name, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
