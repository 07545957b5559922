/*
 * Holds typed references to the views of the item_city_list layout: a LinearLayout root containing
 * a LinearLayout and a TextView. The inflate overloads create the tree and hand it to bind. bind
 * resolves both ids in a fixed sequence and constructs the holder only when both succeed.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds item_city_list.xml.
 */
public final class ItemCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout. findChildViewById returns a generic type, so a view with id
   * btn_select_city of another class would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout btnSelectCity;

  @NonNull
  public final TextView button;

  public ItemCityListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSelectCity,
      @NonNull TextView button) {
    this.rootView = rootView;
    this.btnSelectCity = btnSelectCity;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take the parent's layout
    // params. It is attached just after, only if attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_city_list, parent, false);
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
  public static ItemCityListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. If btn_select_city is absent, the search for button never
    // runs and the message names btn_select_city.
    missingId: {
      id = R.id.btn_select_city;
      LinearLayout btnSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCity == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemCityListBinding((LinearLayout) rootView, btnSelectCity, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
