/*
 * Binds an already inflated view with a ConstraintLayout root to its required recyclerView child.
 * bind is the only factory, so the caller does the inflating.
 */
package com.app.foodmandu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class FragmentCategoryBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public FragmentCategoryBottomSheetBinding(ConstraintLayout rootLayout,
      RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  public static FragmentCategoryBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // If no child has the id recyclerView, the break skips the return and the error names that
      // id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentCategoryBottomSheetBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
