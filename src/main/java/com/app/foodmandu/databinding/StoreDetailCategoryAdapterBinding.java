/*
 * Binds one category section row: a bold sub-category name, a regular-font description and a
 * nested RecyclerView for that section's products, all under a LinearLayout root. inflate creates
 * the row, and bind looks up the three views in order before building the holder. No data is set
 * here.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds store_detail_category_adapter.xml.
 */
public final class StoreDetailCategoryAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTextView tvSubCategoryName;

  @NonNull
  public final RegularTextView tvSubCategoryDesc;

  /**
   * A nested list inside this row, separate from whatever list holds the row itself.
   */
  @NonNull
  public final RecyclerView rvProducts;

  /**
   * The parameter order must match the call in bind; the two text views have different types, so
   * swapping them would not compile.
   */
  public StoreDetailCategoryAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull BoldTextView tvSubCategoryName, @NonNull RegularTextView tvSubCategoryDesc,
      @NonNull RecyclerView rvProducts) {
    this.rootView = rootView;
    this.tvSubCategoryName = tvSubCategoryName;
    this.tvSubCategoryDesc = tvSubCategoryDesc;
    this.rvProducts = rvProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDetailCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows, the three-argument form with attachToParent false lets the parent supply layout
   * parameters while leaving attachment to the list. A true flag adds the row here and needs a
   * non-null parent.
   */
  @NonNull
  public static StoreDetailCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_detail_category_adapter, parent, false);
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
  public static StoreDetailCategoryAdapterBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break it identifies the missing view for the message.
    int id;
    missingId: {
      id = R.id.tv_sub_category_name;
      BoldTextView tvSubCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_sub_category_desc;
      RegularTextView tvSubCategoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCategoryDesc == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      // The row root must be a LinearLayout for this cast; anything else throws
      // ClassCastException.
      return new StoreDetailCategoryAdapterBinding((LinearLayout) rootView, tvSubCategoryName,
          tvSubCategoryDesc, rvProducts);
    }
    // Example: if rv_products is absent, both text views were found, id equals R.id.rv_products,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
