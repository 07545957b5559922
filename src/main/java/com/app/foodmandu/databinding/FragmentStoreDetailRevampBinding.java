/*
 * Wraps the views of the fragment_store_detail_revamp layout so callers reach them through typed
 * final fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind, which finds each required child by id, wraps the two included layouts in
 * their own binding objects, and passes everything to the constructor. A missing view stops bind
 * at the first absent id with a NullPointerException naming it, so a returned binding has every
 * looked-up view present. Fields are final and set once; getRoot returns the FrameLayout the
 * caller places on screen.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds fragment_store_detail_revamp.xml.
 */
public final class FragmentStoreDetailRevampBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it was given to
   * FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view with id app_bar_layout.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the Button with id action_button, looked up among the out-of-service views.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRefresh;

  /**
   * Same object as rootView: bind casts the root view a second time rather than finding it by id.
   */
  @NonNull
  public final FrameLayout storeDetailRoot;

  @NonNull
  public final ImageView ivVendorLogo;

  /**
   * Holds the view with id search_icon.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVendorLogoSmall;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Holds the view with id category_icon.
   */
  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivStoreImage;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivHome;

  /**
   * A nested binding built from the view with id store_opening, so that layout's views are reached
   * through this object rather than directly.
   */
  @NonNull
  public final StoreOpeningBinding storeOpening;

  @NonNull
  public final ConstraintLayout clOutOfService;

  @NonNull
  public final LinearLayout llCategoryTabs;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * A nested binding built from the view with id store_cart_bar, wrapped the same way as
   * storeOpening.
   */
  @NonNull
  public final StoreCartBarBinding storeCartBar;

  /**
   * Holds the RelativeLayout with id store_body.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvPromo;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RecyclerView rvFavourites;

  /**
   * Holds the ConstraintLayout with id store_content_layout.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the view with id store_header_title; tvDeliveryLabel2 holds delivery_time_info.
   */
  @NonNull
  public final BoldTextView tvDeliveryLabel1;

  @NonNull
  public final MediumTextView tvSubTitle;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final BoldTextView tvDeliveryLabel2;

  @NonNull
  public final RegularTextView tvEmptyMessage;

  @NonNull
  public final ImageView ivSearchTabs;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final ImageView ivSubCategory;

  @NonNull
  public final TextView tvSubCategory;

  /**
   * Takes views in an order that differs from the field declarations, with ivFilter through
   * ivSearchTabs last; many parameters share the ImageView or BoldTextView type, so a swapped
   * argument still compiles and binds the wrong view. Nothing here checks for null, and bind only
   * passes views it has found.
   */
  public FragmentStoreDetailRevampBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnBack, @NonNull Button btnRefresh,
      @NonNull FrameLayout storeDetailRoot, @NonNull ImageView ivVendorLogo,
      @NonNull ImageView ivClose, @NonNull ImageView ivVendorLogoSmall,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivReload, @NonNull ImageView ivHeader,
      @NonNull ImageView ivStoreImage, @NonNull ImageView ivHome,
      @NonNull StoreOpeningBinding storeOpening, @NonNull ConstraintLayout clOutOfService,
      @NonNull LinearLayout llCategoryTabs, @NonNull RelativeLayout rlProgress,
      @NonNull StoreCartBarBinding storeCartBar, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvPromo, @NonNull RecyclerView rvProducts,
      @NonNull RecyclerView rvFavourites, @NonNull ConstraintLayout clLoading,
      @NonNull RelativeLayout rlHeader, @NonNull TabLayout tabLayout,
      @NonNull BoldTextView tvDeliveryLabel1, @NonNull MediumTextView tvSubTitle,
      @NonNull BoldTextView tvTitle, @NonNull BoldTextView tvDeliveryLabel2,
      @NonNull RegularTextView tvEmptyMessage, @NonNull ImageView ivFilter,
      @NonNull TextView tvFilter, @NonNull ImageView ivSubCategory,
      @NonNull TextView tvSubCategory, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchTabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.storeDetailRoot = storeDetailRoot;
    this.ivVendorLogo = ivVendorLogo;
    this.ivClose = ivClose;
    this.ivVendorLogoSmall = ivVendorLogoSmall;
    this.ivRefresh = ivRefresh;
    this.ivReload = ivReload;
    this.ivHeader = ivHeader;
    this.ivStoreImage = ivStoreImage;
    this.ivHome = ivHome;
    this.storeOpening = storeOpening;
    this.clOutOfService = clOutOfService;
    this.llCategoryTabs = llCategoryTabs;
    this.rlProgress = rlProgress;
    this.storeCartBar = storeCartBar;
    this.rlContent = rlContent;
    this.rvPromo = rvPromo;
    this.rvProducts = rvProducts;
    this.rvFavourites = rvFavourites;
    this.clLoading = clLoading;
    this.rlHeader = rlHeader;
    this.tabLayout = tabLayout;
    this.tvDeliveryLabel1 = tvDeliveryLabel1;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvDeliveryLabel2 = tvDeliveryLabel2;
    this.tvEmptyMessage = tvEmptyMessage;
    this.ivFilter = ivFilter;
    this.tvFilter = tvFilter;
    this.ivSubCategory = ivSubCategory;
    this.tvSubCategory = tvSubCategory;
    this.ivSearch = ivSearch;
    this.ivSearchTabs = ivSearchTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout on every call; storeDetailRoot refers to it as well.
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailRevampBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes take no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailRevampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so the root gets matching
    // layout params; attaching is done by hand below because inflate would otherwise return the
    // parent, and bind needs this layout's own root.
    View root = inflater.inflate(R.layout.fragment_store_detail_revamp, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException before bind runs.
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
  public static FragmentStoreDetailRevampBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a failed lookup breaks out of the block it still holds
    // the id of the view that was missing.
    int id;
    // Each null result breaks out of this labeled block, skipping the return and landing on the
    // error path after it; lookups stop at the first absent view, so later missing views go
    // unreported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.vendor_logo;
      ImageView ivVendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVendorLogo == null) {
        break missingId;
      }

      id = R.id.iv_vendor_logo_small;
      ImageView ivVendorLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivVendorLogoSmall == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.store_header_title;
      BoldTextView tvDeliveryLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLabel1 == null) {
        break missingId;
      }

      id = R.id.delivery_time_info;
      BoldTextView tvDeliveryLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLabel2 == null) {
        break missingId;
      }

      id = R.id.store_opening;
      // Looked up as a plain View because only its presence is checked here before it is wrapped.
      View storeOpening = ViewBindings.findChildViewById(rootView, id);
      if (storeOpening == null) {
        break missingId;
      }
      // Wrapped only after its presence check passes; the nested bind receives the included
      // layout's root, not this fragment's root.
      StoreOpeningBinding binding_storeOpening = StoreOpeningBinding.bind(storeOpening);

      id = R.id.ll_category_tabs;
      LinearLayout llCategoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryTabs == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_search_tabs;
      ImageView ivSearchTabs = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTabs == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.filter_count;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.iv_sub_category;
      ImageView ivSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivSubCategory == null) {
        break missingId;
      }

      id = R.id.tv_sub_category;
      TextView tvSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCategory == null) {
        break missingId;
      }

      id = R.id.store_body;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_promo;
      RecyclerView rvPromo = ViewBindings.findChildViewById(rootView, id);
      if (rvPromo == null) {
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
      RegularTextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.store_content_layout;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.out_of_service_layout;
      ConstraintLayout clOutOfService = ViewBindings.findChildViewById(rootView, id);
      if (clOutOfService == null) {
        break missingId;
      }

      id = R.id.out_of_service_image;
      ImageView ivStoreImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreImage == null) {
        break missingId;
      }

      id = R.id.out_of_service_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.out_of_service_subtitle;
      MediumTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.store_cart_bar;
      // Found as a plain View and wrapped in its own binding just below, like store_opening.
      View storeCartBar = ViewBindings.findChildViewById(rootView, id);
      if (storeCartBar == null) {
        break missingId;
      }
      StoreCartBarBinding binding_storeCartBar = StoreCartBarBinding.bind(storeCartBar);

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout, and it
      // is reached only after all lookups succeed.
      FrameLayout storeDetailRoot = (FrameLayout) rootView;

      // Arguments follow the constructor's parameter order, not the lookup order above.
      return new FragmentStoreDetailRevampBinding((FrameLayout) rootView, appbar, btnBack,
          btnRefresh, storeDetailRoot, ivVendorLogo, ivClose, ivVendorLogoSmall, ivRefresh,
          ivReload, ivHeader, ivStoreImage, ivHome, binding_storeOpening, clOutOfService,
          llCategoryTabs, rlProgress, binding_storeCartBar, rlContent, rvPromo, rvProducts,
          rvFavourites, clLoading, rlHeader, tabLayout, tvDeliveryLabel1, tvSubTitle, tvTitle,
          tvDeliveryLabel2, tvEmptyMessage, ivFilter, tvFilter, ivSubCategory, tvSubCategory,
          ivSearch, ivSearchTabs);
    }
    // Reached only through a break, so id is the last one tried; for example, if rv_promo is
    // absent, every earlier lookup succeeded and the message ends with its full resource name, of
    // the form package:id/rv_promo.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the caller gets either a complete object or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
