/*
 * Provides typed references into the store_filter_category layout: two LinearLayouts, a
 * MediumTextView, an ImageView and a RecyclerView. inflate produces the tree, and bind resolves
 * these five child views by id in layout order. bind throws on the first missing view before
 * anything is constructed. The binding holds no state beyond these references; configuring the
 * RecyclerView and changing visibility are up to its users.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;

/**
 * Binds store_filter_category.xml.
 */
public final class StoreFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, not a text view; the text is reached through categoryTitle.
   */
  @NonNull
  public final LinearLayout categoryName;

  @NonNull
  public final MediumTextView categoryTitle;

  @NonNull
  public final ImageView categoryArrow;

  @NonNull
  public final LinearLayout subCategoryContainer;

  /**
   * Bound with no adapter or layout manager; a RecyclerView shows no items until callers set both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigns the five views and the root without checks, in the same order that bind looks them up.
   */
  public StoreFilterCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryName, @NonNull MediumTextView categoryTitle,
      @NonNull ImageView categoryArrow, @NonNull LinearLayout subCategoryContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.categoryTitle = categoryTitle;
    this.categoryArrow = categoryArrow;
    this.subCategoryContainer = subCategoryContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps bind working on the layout's root, while parent, if given, supplies
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.store_filter_category, parent, false);
    // Only a true flag touches parent, and then parent must not be null.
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
  public static StoreFilterCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that was not found.
    missingId: {
      id = R.id.category_name;
      LinearLayout categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.category_title;
      MediumTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.category_arrow;
      ImageView categoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryArrow == null) {
        break missingId;
      }

      id = R.id.sub_category_container;
      LinearLayout subCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new StoreFilterCategoryBinding((LinearLayout) rootView, categoryName, categoryTitle,
          categoryArrow, subCategoryContainer, recyclerView);
    }
    // Example: if category_name, category_title and category_arrow resolve but
    // sub_category_container does not, id is R.id.sub_category_container and recycler_view is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
