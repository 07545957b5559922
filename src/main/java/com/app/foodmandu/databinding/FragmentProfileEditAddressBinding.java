/*
 * Gives typed access to the address editing screen: a toolbar include, a LinearLayout and a
 * RecyclerView. bind looks up the toolbar first, then the layout and the list, and constructs the
 * binding only when all three exist; the inflate overloads only inflate and delegate to bind.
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

/**
 * Binds fragment_profile_edit_address.xml.
 */
public final class FragmentProfileEditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  /**
   * Bound to the view with id R.id.rrv_cart_user_address, not an id matching the field name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBasicNewBinding toolbar;

  /**
   * The toolbar is the last parameter although bind finds it first, so argument positions follow
   * this order, not the lookup order.
   */
  public FragmentProfileEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBasicNewBinding toolbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; with attachToParent true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_profile_edit_address, parent, false);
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
  public static FragmentProfileEditAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBasicNewBinding binding_toolbar = ToolbarBasicNewBinding.bind(toolbar);

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rrv_cart_user_address;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // binding_toolbar, found first, is passed last to fit the constructor's parameter order.
      return new FragmentProfileEditAddressBinding((LinearLayout) rootView, layout, recyclerView,
          binding_toolbar);
    }
    // If only the RecyclerView is missing, id is R.id.rrv_cart_user_address and the message names
    // package:id/rrv_cart_user_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
