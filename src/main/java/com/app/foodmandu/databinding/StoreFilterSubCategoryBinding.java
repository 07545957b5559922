/*
 * Wraps the store_filter_sub_category layout, a LinearLayout root holding one TextView, so each
 * inflated copy exposes that text view directly.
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
 * Binds store_filter_sub_category.xml.
 */
public final class StoreFilterSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subCategoryText;

  /**
   * Stores the root and the text view as given; bind passes them after confirming that the text
   * view exists.
   */
  public StoreFilterSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subCategoryText) {
    this.rootView = rootView;
    this.subCategoryText = subCategoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreFilterSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreFilterSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root matching LayoutParams but
    // still returns the root itself.
    View root = inflater.inflate(R.layout.store_filter_sub_category, parent, false);
    // Manual attachment happens only on request and needs a non-null parent.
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
  public static StoreFilterSubCategoryBinding bind(@NonNull View rootView) {
    int id;
    // One lookup, so a break here always means sub_category_text was not found inside rootView's
    // children.
    missingId: {
      id = R.id.sub_category_text;
      TextView subCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryText == null) {
        break missingId;
      }

      // ClassCastException if the root handed in is not a LinearLayout.
      return new StoreFilterSubCategoryBinding((LinearLayout) rootView, subCategoryText);
    }
    // id can only be R.id.sub_category_text here, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
