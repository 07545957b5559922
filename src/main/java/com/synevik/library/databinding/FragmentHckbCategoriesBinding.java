/*
 * Gives the categories screen layout typed access to its views: a LinearLayout root with a search
 * field, a RecyclerView of articles and a placeholder state view. inflate builds the tree from
 * R.layout.fragment_hckb_categories and passes the root to bind. bind resolves the three views in
 * that order, then constructs the binding; if a view is absent it throws an exception carrying
 * that view's resource name.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.placeholder.HcPlaceholderView;
import com.synevik.library.utils.views.search_view.SearchFieldView;

public final class FragmentHckbCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchFieldView svSearch;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final HcPlaceholderView stateView;

  /**
   * Stores references only. The views must come from the root passed with them, because nothing
   * here checks that they do.
   */
  public FragmentHckbCategoriesBinding(@NonNull LinearLayout rootView, @NonNull SearchFieldView svSearch, @NonNull RecyclerView rvArticles, @NonNull HcPlaceholderView stateView) {
    this.rootView = rootView;
    this.svSearch = svSearch;
    this.rvArticles = rvArticles;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the root gets layout params from parent, and then adds it
   * manually when attachToParent is true. parent must be non-null then.
   */
  @NonNull
  public static FragmentHckbCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hckb_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static FragmentHckbCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svSearch;
      SearchFieldView svSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }
      id = R.id.rvArticles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }
      id = R.id.stateView;
      HcPlaceholderView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }
      // The cast throws ClassCastException unless the root is a LinearLayout, and it runs only
      // after all three lookups succeed.
      return new FragmentHckbCategoriesBinding((LinearLayout) rootView, svSearch, rvArticles, stateView);
    }
    // Example: if svSearch resolves but rvArticles does not, stateView is never looked up and the
    // message names R.id.rvArticles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
