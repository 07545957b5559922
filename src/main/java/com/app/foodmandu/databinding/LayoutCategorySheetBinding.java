/*
 * Binds an existing layout_category_sheet tree to its LinearLayout root and the RecyclerView
 * rvCategory. It offers no inflate methods, so callers must inflate the layout elsewhere and pass
 * the root to bind.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds layout_category_sheet.xml.
 */
public final class LayoutCategorySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategory;

  public LayoutCategorySheetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCategory) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategorySheetBinding bind(@NonNull View rootView) {
    // With a single required view the check is inline instead of a labeled block. A missing
    // rv_category raises a NullPointerException carrying its resource name.
    int id = R.id.rv_category;
    RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
    if (rvCategory == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casts the root to LinearLayout; another root type throws ClassCastException.
    return new LayoutCategorySheetBinding((LinearLayout) rootView, rvCategory);
  }
}
