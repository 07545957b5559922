/*
 * Binds the category details layout, a FrameLayout root with a RecyclerView of category blocks and
 * a placeholder view, to typed fields. inflate builds the tree from
 * R.layout.fragment_hckb_category and hands the root to bind. bind finds the RecyclerView first,
 * then the placeholder, and constructs the binding only when both exist.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.placeholder.HcPlaceholderView;

public final class FragmentHckbCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvCategoryBlocks;

  @NonNull
  public final HcPlaceholderView hcpvCategoryDetails;

  /**
   * Assigns the given views without lookup or validation, so callers using this directly must pass
   * views from the same tree.
   */
  public FragmentHckbCategoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvCategoryBlocks, @NonNull HcPlaceholderView hcpvCategoryDetails) {
    this.rootView = rootView;
    this.rvCategoryBlocks = rvCategoryBlocks;
    this.hcpvCategoryDetails = hcpvCategoryDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false to keep layout params from parent, and then attaches through
   * addView only when asked. A null parent with attachToParent true fails there.
   */
  @NonNull
  public static FragmentHckbCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hckb_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static FragmentHckbCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvCategoryBlocks;
      RecyclerView rvCategoryBlocks = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryBlocks == null) {
        break missingId;
      }
      id = R.id.hcpvCategoryDetails;
      HcPlaceholderView hcpvCategoryDetails = ViewBindings.findChildViewById(rootView, id);
      if (hcpvCategoryDetails == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new FragmentHckbCategoryBinding((FrameLayout) rootView, rvCategoryBlocks, hcpvCategoryDetails);
    }
    // Example: if rvCategoryBlocks is missing, id is R.id.rvCategoryBlocks and hcpvCategoryDetails
    // is never searched for. If only the placeholder is missing, id names hcpvCategoryDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
