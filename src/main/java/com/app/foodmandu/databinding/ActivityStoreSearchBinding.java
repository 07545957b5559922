/*
 * Binds the store search screen's layout into typed references: the search field with its clear
 * and cancel controls, the auto-suggest list, the no-result and result sections, and an included
 * progress layout. Both inflate methods create the tree and pass its root to bind. bind looks up
 * each id under the root and, only when all are present, builds the instance through the
 * constructor. A missing view throws, so no half-filled binding is ever returned.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

/**
 * Binds activity_store_search.xml.
 */
public final class ActivityStoreSearchBinding implements ViewBinding {
  /**
   * Private; the same LinearLayout that bind casts from its argument, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final LinearLayout llAutoSuggest;

  @NonNull
  public final RecyclerView rvAutoSuggest;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final BoldTextView tvSearchQuery;

  @NonNull
  public final TextView tvSearchResultCount;

  @NonNull
  public final RecyclerView rvProducts;

  /**
   * A nested binding for the included progress layout, not a view; its children are reached
   * through it.
   */
  @NonNull
  public final ProgressDialogLayoutBinding layoutProgress;

  /**
   * Only stores the references; nothing here checks for null, so bind's early exits are what keep
   * the fields non-null.
   */
  public ActivityStoreSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull TextView tvCancel, @NonNull LinearLayout llAutoSuggest,
      @NonNull RecyclerView rvAutoSuggest, @NonNull LinearLayout llNoResult,
      @NonNull TextView tvNoResult, @NonNull LinearLayout llSearchResult,
      @NonNull BoldTextView tvSearchQuery, @NonNull TextView tvSearchResultCount,
      @NonNull RecyclerView rvProducts, @NonNull ProgressDialogLayoutBinding layoutProgress) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.tvCancel = tvCancel;
    this.llAutoSuggest = llAutoSuggest;
    this.rvAutoSuggest = rvAutoSuggest;
    this.llNoResult = llNoResult;
    this.tvNoResult = tvNoResult;
    this.llSearchResult = llSearchResult;
    this.tvSearchQuery = tvSearchQuery;
    this.tvSearchResultCount = tvSearchResultCount;
    this.rvProducts = rvProducts;
    this.layoutProgress = layoutProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are resolved against a parent and nothing is
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked, so the tree is complete before the manual
    // addView below and before bind.
    View root = inflater.inflate(R.layout.activity_store_search, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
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
  public static ActivityStoreSearchBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the code after the block can report which one was missing.
    int id;
    missingId: {
      // Example: if et_search is missing, this first lookup returns null and the error names
      // et_search, with no other view checked.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.ll_auto_suggest;
      LinearLayout llAutoSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llAutoSuggest == null) {
        break missingId;
      }

      id = R.id.rv_auto_suggest;
      RecyclerView rvAutoSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoSuggest == null) {
        break missingId;
      }

      id = R.id.ll_no_result;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_search_query;
      BoldTextView tvSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchQuery == null) {
        break missingId;
      }

      id = R.id.tv_search_result_count;
      TextView tvSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultCount == null) {
        break missingId;
      }

      // Looked up under this root only, so a view with the same id in another screen's layout does
      // not affect this result.
      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      // The include is found as a plain View and then bound by ProgressDialogLayoutBinding.bind;
      // exceptions from that call are not caught here.
      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      ProgressDialogLayoutBinding binding_layoutProgress = ProgressDialogLayoutBinding.bind(layoutProgress);

      // Casting the root to LinearLayout comes only after all lookups pass; another root type
      // throws ClassCastException.
      return new ActivityStoreSearchBinding((LinearLayout) rootView, etSearch, ivClear, tvCancel,
          llAutoSuggest, rvAutoSuggest, llNoResult, tvNoResult, llSearchResult, tvSearchQuery,
          tvSearchResultCount, rvProducts, binding_layoutProgress);
    }
    // Reached only through a break; the id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
