/*
 * Maps the shopping_cartlist_fragment layout to fields: an included toolbar, an empty-state text,
 * a swipe-refresh container and a list. inflate builds the tree without letting the inflater
 * attach it, optionally adds it to the parent, then calls bind. bind resolves the views in order,
 * binding the toolbar include through ToolbarBasicNewBinding first, and the constructor stores
 * them. getRoot returns the LinearLayout that roots the layout.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds shopping_cartlist_fragment.xml.
 */
public final class ShoppingCartlistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included toolbar layout; its inner views are reached through this object.
   */
  @NonNull
  public final ToolbarBasicNewBinding toolbar;

  @NonNull
  public final TextView emptyText;

  /**
   * Only a reference is held; this class registers no refresh listener on it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ShoppingCartlistFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBasicNewBinding toolbar, @NonNull TextView emptyText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach decision is taken here rather than by the inflater. Passing true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ShoppingCartlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_cartlist_fragment, parent, false);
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
  public static ShoppingCartlistFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path after the block can report it.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped as soon as it is found, before empty_text and the later
      // views are looked up.
      ToolbarBasicNewBinding binding_toolbar = ToolbarBasicNewBinding.bind(toolbar);

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root is one; any other root type throws
      // ClassCastException.
      return new ShoppingCartlistFragmentBinding((LinearLayout) rootView, binding_toolbar,
          emptyText, swipeRefreshLayout, recyclerView);
    }
    // Example: if swipe_refresh_layout is missing, toolbar and empty_text were already found, id
    // still equals R.id.swipe_refresh_layout, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
