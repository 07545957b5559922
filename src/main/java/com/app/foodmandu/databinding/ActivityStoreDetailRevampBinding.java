/*
 * Turns the store detail screen's layout into one object that holds a typed, non-null reference to
 * each required view. Either inflate method creates the view tree and hands its root to bind. bind
 * resolves each id under that root, building nested bindings for the store-opening and cart-bar
 * includes, and calls the constructor only when every lookup succeeds. Otherwise it throws before
 * any instance exists, so a built binding never holds a missing view. The object keeps no state
 * beyond these final references.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_store_detail_revamp.xml.
 */
public final class ActivityStoreDetailRevampBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that bind received,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout storeContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStoreLogo;

  @NonNull
  public final ImageView ivExpandHeader;

  @NonNull
  public final ImageView ivCollapseHeader;

  @NonNull
  public final ImageView ivFavourites;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSubCategory;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView filterBadge;

  @NonNull
  public final BoldTextView tvDeliveryLabel1;

  @NonNull
  public final BoldTextView tvDeliveryLabel2;

  /**
   * Holds a nested binding rather than a view, so the included layout's children are reached
   * through it, not through fields of this class.
   */
  @NonNull
  public final StoreOpeningBinding storeOpening;

  @NonNull
  public final RecyclerView rvPromo;

  @NonNull
  public final LinearLayout categoryContainer;

  /**
   * Each *Collapsed field is a view separate from its unsuffixed counterpart, and both are
   * required, so the layout must contain both sets of header controls for bind to succeed.
   */
  @NonNull
  public final ImageView ivBackCollapsed;

  @NonNull
  public final ImageView ivStoreLogoCollapsed;

  @NonNull
  public final ImageView ivFavouritesCollapsed;

  @NonNull
  public final ImageView ivSearchCollapsed;

  @NonNull
  public final ImageView ivSubCategoryCollapsed;

  @NonNull
  public final ImageView ivFilterCollapsed;

  /**
   * A TextView separate from filterBadge; bind requires both, and setting one does not change the
   * other.
   */
  @NonNull
  public final TextView filterBadgeAlt;

  @NonNull
  public final TabLayout tabCategory;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RecyclerView rvFavourites;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * A nested binding for the cart bar include, built by StoreCartBarBinding.bind from the view
   * found under R.id.cart_bar.
   */
  @NonNull
  public final StoreCartBarBinding cartBar;

  /**
   * The parameter order differs from the field order: ivSearch, ivSearchCollapsed, ivSubCategory
   * and ivSubCategoryCollapsed come last, and bind passes them in that position. Swapping two
   * ImageView arguments still compiles but wires the wrong views, so any caller must follow this
   * order exactly.
   */
  public ActivityStoreDetailRevampBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout storeContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivStoreLogo, @NonNull ImageView ivExpandHeader,
      @NonNull ImageView ivCollapseHeader, @NonNull ImageView ivFavourites,
      @NonNull ImageView ivFilter, @NonNull TextView filterBadge, @NonNull BoldTextView tvDeliveryLabel1,
      @NonNull BoldTextView tvDeliveryLabel2, @NonNull StoreOpeningBinding storeOpening,
      @NonNull RecyclerView rvPromo, @NonNull LinearLayout categoryContainer,
      @NonNull ImageView ivBackCollapsed, @NonNull ImageView ivStoreLogoCollapsed,
      @NonNull ImageView ivFavouritesCollapsed, @NonNull ImageView ivFilterCollapsed,
      @NonNull TextView filterBadgeAlt,
      @NonNull TabLayout tabCategory, @NonNull RecyclerView rvProducts,
      @NonNull RecyclerView rvFavourites, @NonNull TextView tvEmptyMessage,
      @NonNull FrameLayout loadingLayout, @NonNull StoreCartBarBinding cartBar,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchCollapsed,
      @NonNull ImageView ivSubCategory, @NonNull ImageView ivSubCategoryCollapsed) {
    // Only assigns. The @NonNull annotations are not checked at run time, so non-null fields
    // depend on callers such as bind, which returns early for any null.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.storeContent = storeContent;
    this.ivBack = ivBack;
    this.ivStoreLogo = ivStoreLogo;
    this.ivExpandHeader = ivExpandHeader;
    this.ivCollapseHeader = ivCollapseHeader;
    this.ivFavourites = ivFavourites;
    this.ivFilter = ivFilter;
    this.filterBadge = filterBadge;
    this.tvDeliveryLabel1 = tvDeliveryLabel1;
    this.tvDeliveryLabel2 = tvDeliveryLabel2;
    this.storeOpening = storeOpening;
    this.rvPromo = rvPromo;
    this.categoryContainer = categoryContainer;
    this.ivBackCollapsed = ivBackCollapsed;
    this.ivStoreLogoCollapsed = ivStoreLogoCollapsed;
    this.ivFavouritesCollapsed = ivFavouritesCollapsed;
    this.ivFilterCollapsed = ivFilterCollapsed;
    this.filterBadgeAlt = filterBadgeAlt;
    this.tabCategory = tabCategory;
    this.rvProducts = rvProducts;
    this.rvFavourites = rvFavourites;
    this.tvEmptyMessage = tvEmptyMessage;
    this.loadingLayout = loadingLayout;
    this.cartBar = cartBar;
    this.ivSearch = ivSearch;
    this.ivSearchCollapsed = ivSearchCollapsed;
    this.ivSubCategory = ivSubCategory;
    this.ivSubCategoryCollapsed = ivSubCategoryCollapsed;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers can
   * use it without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's layout parameters from XML are not
   * resolved against any parent and the caller must add the root itself, for example through
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivityStoreDetailRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailRevampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so that layout
    // parameters are built for it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_store_detail_revamp, parent, false);
    // With attachToParent true, parent must be non-null, because parent.addView is called directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a lookup fails the exception is thrown while
    // the root stays attached to the parent.
    return bind(root);
  }

  /**
   * Looks up each bound view in layout order; the first one missing ends binding with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static ActivityStoreDetailRevampBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so once the labelled block is left by break it still
    // names the view that was missing.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, that
    // is, only when a lookup returned null.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns null when no descendant has the id. A view that has the id but a
      // different type fails in the generic cast with a ClassCastException instead of reaching the
      // missing-id message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.store_content;
      LinearLayout storeContent = ViewBindings.findChildViewById(rootView, id);
      if (storeContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_store_logo;
      ImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreLogo == null) {
        break missingId;
      }

      id = R.id.iv_expand_header;
      ImageView ivExpandHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandHeader == null) {
        break missingId;
      }

      id = R.id.iv_collapse_header;
      ImageView ivCollapseHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseHeader == null) {
        break missingId;
      }

      id = R.id.iv_favourites;
      ImageView ivFavourites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourites == null) {
        break missingId;
      }

      // Example: if the layout lacks iv_search, the lookups above it succeed, id becomes
      // R.id.iv_search, the lookup returns null, and the exception names iv_search, while
      // iv_filter and everything after it are never checked.
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sub_category;
      ImageView ivSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivSubCategory == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.filter_badge;
      TextView filterBadge = ViewBindings.findChildViewById(rootView, id);
      if (filterBadge == null) {
        break missingId;
      }

      id = R.id.tv_delivery_label1;
      BoldTextView tvDeliveryLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_delivery_label2;
      BoldTextView tvDeliveryLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLabel2 == null) {
        break missingId;
      }

      id = R.id.store_opening;
      // The include is found as a plain View because its own binding resolves its children.
      View storeOpening = ViewBindings.findChildViewById(rootView, id);
      if (storeOpening == null) {
        break missingId;
      }
      // Any exception thrown by StoreOpeningBinding.bind is not caught here and leaves this method
      // instead of the missing-id message below.
      StoreOpeningBinding binding_storeOpening = StoreOpeningBinding.bind(storeOpening);

      id = R.id.rv_promo;
      RecyclerView rvPromo = ViewBindings.findChildViewById(rootView, id);
      if (rvPromo == null) {
        break missingId;
      }

      id = R.id.category_container;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.iv_back_collapsed;
      ImageView ivBackCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCollapsed == null) {
        break missingId;
      }

      id = R.id.iv_store_logo_collapsed;
      ImageView ivStoreLogoCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreLogoCollapsed == null) {
        break missingId;
      }

      id = R.id.iv_favourites_collapsed;
      ImageView ivFavouritesCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouritesCollapsed == null) {
        break missingId;
      }

      id = R.id.iv_search_collapsed;
      ImageView ivSearchCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCollapsed == null) {
        break missingId;
      }

      id = R.id.iv_sub_category_collapsed;
      ImageView ivSubCategoryCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubCategoryCollapsed == null) {
        break missingId;
      }

      id = R.id.iv_filter_collapsed;
      ImageView ivFilterCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCollapsed == null) {
        break missingId;
      }

      id = R.id.filter_badge_alt;
      TextView filterBadgeAlt = ViewBindings.findChildViewById(rootView, id);
      if (filterBadgeAlt == null) {
        break missingId;
      }

      id = R.id.tab_category;
      TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.rv_favourites;
      RecyclerView rvFavourites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavourites == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.cart_bar;
      // Same pattern as storeOpening: a plain View lookup, then the include's own bind.
      View cartBar = ViewBindings.findChildViewById(rootView, id);
      if (cartBar == null) {
        break missingId;
      }
      StoreCartBarBinding binding_cartBar = StoreCartBarBinding.bind(cartBar);

      // The cast to CoordinatorLayout happens only after every lookup has succeeded; a root of any
      // other type throws ClassCastException here.
      return new ActivityStoreDetailRevampBinding((CoordinatorLayout) rootView, appBarLayout,
          storeContent, ivBack, ivStoreLogo, ivExpandHeader, ivCollapseHeader, ivFavourites,
          ivFilter, filterBadge, tvDeliveryLabel1, tvDeliveryLabel2, binding_storeOpening, rvPromo,
          categoryContainer, ivBackCollapsed, ivStoreLogoCollapsed, ivFavouritesCollapsed,
          ivFilterCollapsed, filterBadgeAlt, tabCategory, rvProducts, rvFavourites, tvEmptyMessage, loadingLayout,
          binding_cartBar, ivSearch, ivSearchCollapsed, ivSubCategory, ivSubCategoryCollapsed);
    }
    // getResourceName turns the numeric id into its package:type/entry name using rootView's
    // resources, which makes the message readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, for example the full name of
    // iv_search in the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
