/*
 * Gives typed access to the address text, city list and two location buttons of the
 * fragment_direction_map layout, whose root is a FrameLayout. The one-argument inflate delegates
 * with no parent. The three-argument inflate inflates, optionally attaches, then hands the root to
 * bind. Bind performs all four lookups and reaches the constructor only when every one succeeds.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds fragment_direction_map.xml.
 */
public final class FragmentDirectionMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final Button btnCurrentLocation;

  @NonNull
  public final Button btnConfirmLocation;

  public FragmentDirectionMapBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAddress,
      @NonNull RecyclerView rvCityList, @NonNull Button btnCurrentLocation,
      @NonNull Button btnConfirmLocation) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.rvCityList = rvCityList;
    this.btnCurrentLocation = btnCurrentLocation;
    this.btnConfirmLocation = btnConfirmLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectionMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is added to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectionMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching. The addView below does that instead, which throws
    // when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_direction_map, parent, false);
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
  public static FragmentDirectionMapBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block before the return, with id set to the view that was not found.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.btn_current_location;
      Button btnCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentLocation == null) {
        break missingId;
      }

      id = R.id.btn_confirm_location;
      Button btnConfirmLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmLocation == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a root of another type throws ClassCastException.
      return new FragmentDirectionMapBinding((FrameLayout) rootView, tvAddress, rvCityList,
          btnCurrentLocation, btnConfirmLocation);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, a missing
    // confirm button is reported with the entry btn_confirm_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
