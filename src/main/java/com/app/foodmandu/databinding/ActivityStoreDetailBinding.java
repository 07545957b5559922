/*
 * Wraps the store detail screen's view tree in typed fields. inflate builds the tree from its
 * layout and passes the root to bind, which checks seventeen ids in a fixed order, turns four
 * included sections into their own bindings and passes everything with the root to the
 * constructor. The first id not found ends binding with a NullPointerException naming it, so an
 * object returned by bind holds every view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.foodmandu.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_store_detail.xml.
 */
public final class ActivityStoreDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the given view to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final ImageView filterSubCategoryBtn;

  @NonNull
  public final ImageView filterBtn;

  @NonNull
  public final TextView filterCountTv;

  @NonNull
  public final LinearLayout storeInfoLayout;

  /**
   * One of four nested bindings, along with noticeLayout, promoLayout and cartBar. Each is built
   * by passing the included view to its own bind method. The id check here covers only that
   * included view, not the views inside it.
   */
  @NonNull
  public final StoreOpeningBinding storeOpeningLayout;

  @NonNull
  public final RestaurantNoticeBinding noticeLayout;

  @NonNull
  public final RestaurantPromoBinding promoLayout;

  @NonNull
  public final TextView deliveryTimeInfoTv;

  @NonNull
  public final TextView notDeliveryMessageTv;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TextView noItemsTv;

  @NonNull
  public final StoreCartBarBinding cartBar;

  /**
   * Stores its arguments as given, without further lookups; the null checks happen in bind before
   * it is called.
   */
  public ActivityStoreDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backBtn, @NonNull ImageView logoIv,
      @NonNull ImageView searchBtn, @NonNull ImageView filterSubCategoryBtn,
      @NonNull ImageView filterBtn, @NonNull TextView filterCountTv,
      @NonNull LinearLayout storeInfoLayout, @NonNull StoreOpeningBinding storeOpeningLayout,
      @NonNull RestaurantNoticeBinding noticeLayout, @NonNull RestaurantPromoBinding promoLayout,
      @NonNull TextView deliveryTimeInfoTv, @NonNull TextView notDeliveryMessageTv,
      @NonNull TabLayout tabs, @NonNull ViewPager viewpager, @NonNull TextView noItemsTv,
      @NonNull StoreCartBarBinding cartBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backBtn = backBtn;
    this.logoIv = logoIv;
    this.searchBtn = searchBtn;
    this.filterSubCategoryBtn = filterSubCategoryBtn;
    this.filterBtn = filterBtn;
    this.filterCountTv = filterCountTv;
    this.storeInfoLayout = storeInfoLayout;
    this.storeOpeningLayout = storeOpeningLayout;
    this.noticeLayout = noticeLayout;
    this.promoLayout = promoLayout;
    this.deliveryTimeInfoTv = deliveryTimeInfoTv;
    this.notDeliveryMessageTv = notDeliveryMessageTv;
    this.tabs = tabs;
    this.viewpager = viewpager;
    this.noItemsTv = noItemsTv;
    this.cartBar = cartBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params suited to it, while
    // attaching is done separately below. With attachToParent true, the parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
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
  public static ActivityStoreDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was missing.
    int id;
    // A break to this label skips the return and continues at the lines after the block, which
    // build and throw the exception.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the root's children and their descendants. Its generic result
      // is cast to the declared type on assignment, so a view with this id but another class fails
      // with ClassCastException rather than the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.filter_sub_category_btn;
      ImageView filterSubCategoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterSubCategoryBtn == null) {
        break missingId;
      }

      id = R.id.filter_btn;
      ImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filter_count_tv;
      TextView filterCountTv = ViewBindings.findChildViewById(rootView, id);
      if (filterCountTv == null) {
        break missingId;
      }

      id = R.id.store_info_layout;
      LinearLayout storeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoLayout == null) {
        break missingId;
      }

      id = R.id.store_opening_layout;
      View storeOpeningLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeOpeningLayout == null) {
        break missingId;
      }
      StoreOpeningBinding binding_storeOpeningLayout = StoreOpeningBinding.bind(storeOpeningLayout);

      id = R.id.notice_layout;
      View noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }
      RestaurantNoticeBinding binding_noticeLayout = RestaurantNoticeBinding.bind(noticeLayout);

      id = R.id.promo_layout;
      View promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }
      RestaurantPromoBinding binding_promoLayout = RestaurantPromoBinding.bind(promoLayout);

      id = R.id.delivery_time_info_tv;
      TextView deliveryTimeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeInfoTv == null) {
        break missingId;
      }

      id = R.id.not_delivery_message_tv;
      TextView notDeliveryMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (notDeliveryMessageTv == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.no_items_tv;
      TextView noItemsTv = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTv == null) {
        break missingId;
      }

      id = R.id.cart_bar;
      View cartBar = ViewBindings.findChildViewById(rootView, id);
      if (cartBar == null) {
        break missingId;
      }
      // cart_bar is the last id checked. Once its binding is built, all seventeen lookups have
      // passed.
      StoreCartBarBinding binding_cartBar = StoreCartBarBinding.bind(cartBar);

      // The cast is the only check on the root's type. It runs after all seventeen lookups, so a
      // wrongly typed root surfaces as ClassCastException only for a layout that is otherwise
      // complete.
      return new ActivityStoreDetailBinding((CoordinatorLayout) rootView, appBarLayout, backBtn,
          logoIv, searchBtn, filterSubCategoryBtn, filterBtn, filterCountTv, storeInfoLayout,
          binding_storeOpeningLayout, binding_noticeLayout, binding_promoLayout, deliveryTimeInfoTv,
          notDeliveryMessageTv, tabs, viewpager, noItemsTv, binding_cartBar);
    }
    // getResourceName gives the id's full package:type/entry name, so a missing filter_count_tv,
    // for example, is reported by its full name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
