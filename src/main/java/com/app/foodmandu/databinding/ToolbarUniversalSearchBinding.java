/*
 * Wraps toolbar_universal_search, a Toolbar holding a RelativeLayout container, a
 * ClearableEditText and a LinearLayout, as public final fields. inflate creates the view tree and
 * passes its root to bind; bind finds the three children by id in turn and either builds the
 * binding or throws, so callers never see a partly bound toolbar. Nothing is reassigned after
 * construction.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.ClearableEditText;

/**
 * Binds toolbar_universal_search.xml.
 */
public final class ToolbarUniversalSearchBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout rlToolbarContainer;

  @NonNull
  public final ClearableEditText etToolbarSearch;

  @NonNull
  public final LinearLayout iVRight2Layout;

  public ToolbarUniversalSearchBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout rlToolbarContainer, @NonNull ClearableEditText etToolbarSearch,
      @NonNull LinearLayout iVRight2Layout) {
    this.rootView = rootView;
    this.rlToolbarContainer = rlToolbarContainer;
    this.etToolbarSearch = etToolbarSearch;
    this.iVRight2Layout = iVRight2Layout;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarUniversalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarUniversalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; adding the root by hand keeps the return value the root, and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_universal_search, parent, false);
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
  public static ToolbarUniversalSearchBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches below the root by id and gives null when nothing
    // matches; each null leaves the block with id set to that view's id.
    missingId: {
      id = R.id.rl_toolbar_container;
      RelativeLayout rlToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarContainer == null) {
        break missingId;
      }

      id = R.id.et_toolbar_search;
      ClearableEditText etToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (etToolbarSearch == null) {
        break missingId;
      }

      id = R.id.i_vright2_layout;
      LinearLayout iVRight2Layout = ViewBindings.findChildViewById(rootView, id);
      if (iVRight2Layout == null) {
        break missingId;
      }

      return new ToolbarUniversalSearchBinding((Toolbar) rootView, rlToolbarContainer,
          etToolbarSearch, iVRight2Layout);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
