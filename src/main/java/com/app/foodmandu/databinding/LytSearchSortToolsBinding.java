/*
 * Provides typed access to the search sort tool strip: a filter toggle made of a LinearLayout, an
 * icon and a label, plus a close icon. inflate creates the tree from lyt_search_sort_tools and
 * finishes in bind. bind checks the four ids in turn and only then constructs the binding, with
 * the root cast to LinearLayout.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds lyt_search_sort_tools.xml.
 */
public final class LytSearchSortToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFilterToggle;

  @NonNull
  public final ImageView ivFilterToggle;

  @NonNull
  public final TextView tvFilterToggle;

  @NonNull
  public final ImageView ivCloseTools;

  public LytSearchSortToolsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFilterToggle, @NonNull ImageView ivFilterToggle,
      @NonNull TextView tvFilterToggle, @NonNull ImageView ivCloseTools) {
    this.rootView = rootView;
    this.llFilterToggle = llFilterToggle;
    this.ivFilterToggle = ivFilterToggle;
    this.tvFilterToggle = tvFilterToggle;
    this.ivCloseTools = ivCloseTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytSearchSortToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, leaving the root free for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytSearchSortToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value this layout's root. The separate addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lyt_search_sort_tools, parent, false);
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
  public static LytSearchSortToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toggle container is checked first, so if it and a later view are both absent, the
      // error names ll_filter_toggle.
      id = R.id.ll_filter_toggle;
      LinearLayout llFilterToggle = ViewBindings.findChildViewById(rootView, id);
      if (llFilterToggle == null) {
        break missingId;
      }

      id = R.id.iv_filter_toggle;
      ImageView ivFilterToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterToggle == null) {
        break missingId;
      }

      id = R.id.tv_filter_toggle;
      TextView tvFilterToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterToggle == null) {
        break missingId;
      }

      id = R.id.iv_close_tools;
      ImageView ivCloseTools = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTools == null) {
        break missingId;
      }

      return new LytSearchSortToolsBinding((LinearLayout) rootView, llFilterToggle, ivFilterToggle,
          tvFilterToggle, ivCloseTools);
    }
    // Example: with all but iv_close_tools present, id ends as R.id.iv_close_tools and the thrown
    // message carries its resource name, one ending in id/iv_close_tools.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
