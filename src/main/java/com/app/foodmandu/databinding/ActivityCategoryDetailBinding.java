/*
 * Wraps the category detail screen's views in typed fields, so callers reach the toolbar, slider,
 * tools bar, title and restaurant list without their own lookups. The inflate methods build the
 * tree from the layout and hand its root to bind. bind finds each required view, turns the three
 * included layouts into their own bindings and passes everything to the constructor, so a binding
 * it returns has every field set.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.CustomFont.CustomFontTextView;

/**
 * Binds activity_category_detail.xml.
 */
public final class ActivityCategoryDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as categoryDetailRoot, since bind passes the root
   * for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SlideShowRestaurantFragmentListBinding llSlider;

  @NonNull
  public final LytMenuCategoryToolsBinding llToolsContainer;

  @NonNull
  public final ToolbarCategorydetailBinding toolbar;

  @NonNull
  public final FrameLayout categoryDetailRoot;

  @NonNull
  public final RecyclerView rvRestaurants;

  @NonNull
  public final CustomFontTextView tvCategoryTitle;

  /**
   * Stores the views as given and checks nothing; bind is the path that checks each one is
   * present.
   */
  public ActivityCategoryDetailBinding(@NonNull FrameLayout rootView,
      @NonNull SlideShowRestaurantFragmentListBinding llSlider,
      @NonNull LytMenuCategoryToolsBinding llToolsContainer,
      @NonNull ToolbarCategorydetailBinding toolbar, @NonNull FrameLayout categoryDetailRoot,
      @NonNull RecyclerView rvRestaurants, @NonNull CustomFontTextView tvCategoryTitle) {
    this.rootView = rootView;
    this.llSlider = llSlider;
    this.llToolsContainer = llToolsContainer;
    this.toolbar = toolbar;
    this.categoryDetailRoot = categoryDetailRoot;
    this.rvRestaurants = rvRestaurants;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false still gives the root layout params from parent; the
   * explicit addView then attaches it, which needs a non-null parent.
   */
  @NonNull
  public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category_detail, parent, false);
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
  public static ActivityCategoryDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so after a break it names the one not found; e.g.
    // a layout lacking rv_restaurants breaks there with id equal to R.id.rv_restaurants.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root is turned into its own binding before the
      // next lookup.
      ToolbarCategorydetailBinding binding_toolbar = ToolbarCategorydetailBinding.bind(toolbar);

      id = R.id.ll_slider;
      View llSlider = ViewBindings.findChildViewById(rootView, id);
      if (llSlider == null) {
        break missingId;
      }
      SlideShowRestaurantFragmentListBinding binding_llSlider = SlideShowRestaurantFragmentListBinding.bind(llSlider);

      id = R.id.ll_tools_container;
      View llToolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llToolsContainer == null) {
        break missingId;
      }
      LytMenuCategoryToolsBinding binding_llToolsContainer = LytMenuCategoryToolsBinding.bind(llToolsContainer);

      id = R.id.tv_category_title;
      CustomFontTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.rv_restaurants;
      RecyclerView rvRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurants == null) {
        break missingId;
      }

      // The root itself is exposed as categoryDetailRoot; the cast runs only after every lookup
      // succeeds, so a root of another type fails with ClassCastException, not the missing-view
      // message.
      FrameLayout categoryDetailRoot = (FrameLayout) rootView;

      return new ActivityCategoryDetailBinding((FrameLayout) rootView, binding_llSlider,
          binding_llToolsContainer, binding_toolbar, categoryDetailRoot, rvRestaurants,
          tvCategoryTitle);
    }
    // Reached only through a break; getResourceName gives the full name, such as
    // "com.app.foodmandu:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
