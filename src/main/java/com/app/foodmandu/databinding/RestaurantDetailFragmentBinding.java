/*
 * Binds the restaurant detail screen: a category description frame, two included description
 * layouts, an empty-state text and the menu RecyclerView. bind looks these up from the root,
 * turning each include into its own binding by calling that class's bind. It exposes the root
 * twice, as the private rootView behind getRoot and as the public layoutRoot. inflate and bind
 * both end in one constructor call with every view already verified.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds restaurant_detail_fragment.xml.
 */
public final class RestaurantDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RestaurantDetailCenteredDescriptionBinding centeredDescription;

  @NonNull
  public final RestaurantDetailDescriptionBinding description;

  @NonNull
  public final FrameLayout layoutCategoryDescription;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Same object as rootView; both are assigned from the single root passed to bind.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RegularTextView tvEmpty;

  public RestaurantDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RestaurantDetailCenteredDescriptionBinding centeredDescription,
      @NonNull RestaurantDetailDescriptionBinding description,
      @NonNull FrameLayout layoutCategoryDescription, @NonNull RecyclerView rvMenu,
      @NonNull LinearLayout layoutRoot, @NonNull RegularTextView tvEmpty) {
    this.rootView = rootView;
    this.centeredDescription = centeredDescription;
    this.description = description;
    this.layoutCategoryDescription = layoutCategoryDescription;
    this.rvMenu = rvMenu;
    this.layoutRoot = layoutRoot;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. When attachToParent is true the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.restaurant_detail_fragment, parent, false);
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
  public static RestaurantDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutCategoryDescription;
      FrameLayout layoutCategoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryDescription == null) {
        break missingId;
      }

      // The include's root view is found here from the fragment root, then passed on so the nested
      // binding can find its own children beneath it.
      id = R.id.centeredDescription;
      View centeredDescription = ViewBindings.findChildViewById(rootView, id);
      if (centeredDescription == null) {
        break missingId;
      }
      // RestaurantDetailCenteredDescriptionBinding.bind casts this view to RelativeLayout and
      // throws for a missing tvDescriptionCentered. Either a wrong include root type or a missing
      // inner view therefore ends this bind before description is checked.
      RestaurantDetailCenteredDescriptionBinding binding_centeredDescription = RestaurantDetailCenteredDescriptionBinding.bind(centeredDescription);

      id = R.id.description;
      View description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      // The nested bind checks ivIcon, tvDescription and ivLink under this include. Its
      // NullPointerException propagates from here naming the inner id, not description.
      RestaurantDetailDescriptionBinding binding_description = RestaurantDetailDescriptionBinding.bind(description);

      id = R.id.tvEmpty;
      RegularTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // The same root is cast twice, once for layoutRoot here and once for rootView in the
      // constructor call, so both fields hold one object.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new RestaurantDetailFragmentBinding((LinearLayout) rootView,
          binding_centeredDescription, binding_description, layoutCategoryDescription, rvMenu,
          layoutRoot, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
