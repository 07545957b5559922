/*
 * Gives typed access to the store detail screen: app bar, vendor logo, search, category and filter
 * controls, tabs and pager, empty and not-delivered messages, an out-of-service panel with its
 * action button, and four nested bindings for store opening, notice, promo and the cart bar. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the ids in an
 * order that differs from the field and constructor order, then rearranges the results for the
 * constructor call. The root here is a FrameLayout, exposed both through getRoot and through the
 * storeDetailRoot field.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds fragment_store_detail.xml.
 */
public final class FragmentStoreDetailBinding implements ViewBinding {
  /**
   * Same object as storeDetailRoot; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button actionButton;

  /**
   * bind fills this with the cast root instead of a lookup; findChildViewById searches only below
   * the root, so a lookup could not return it.
   */
  @NonNull
  public final FrameLayout storeDetailRoot;

  /**
   * A view with this id that is not a RoundedImageView makes bind throw ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public final RoundedImageView vendorLogo;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final ImageView outOfServiceImage;

  /**
   * Nested bindings like this one are built from an included layout's root; that View is not kept
   * as a separate field.
   */
  @NonNull
  public final RestaurantNoticeBinding restaurantNotice;

  @NonNull
  public final StoreOpeningBinding storeOpening;

  @NonNull
  public final RestaurantPromoBinding restaurantPromo;

  @NonNull
  public final ConstraintLayout outOfServiceLayout;

  @NonNull
  public final StoreCartBarBinding storeCartBar;

  @NonNull
  public final RelativeLayout storeContentLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * MediumTextView, BoldTextView and RegularTextView are the app's own view classes, and the
   * lookup's implicit cast requires the inflated view to be that class or a subclass.
   */
  @NonNull
  public final MediumTextView outOfServiceSubtitle;

  @NonNull
  public final BoldTextView outOfServiceTitle;

  @NonNull
  public final MediumTextView deliveryTimeInfo;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final RegularTextView emptyProductsText;

  @NonNull
  public final RegularTextView notDeliveryMessage;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order follows neither layout nor lookup order, and neighbours share types (three
   * ImageViews, two RegularTextViews), so the call in bind must be kept in step with this list by
   * hand.
   */
  public FragmentStoreDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button actionButton,
      @NonNull FrameLayout storeDetailRoot, @NonNull RoundedImageView vendorLogo,
      @NonNull ImageView searchIcon, @NonNull ImageView categoryIcon,
      @NonNull ImageView outOfServiceImage, @NonNull RestaurantNoticeBinding restaurantNotice,
      @NonNull StoreOpeningBinding storeOpening, @NonNull RestaurantPromoBinding restaurantPromo,
      @NonNull ConstraintLayout outOfServiceLayout, @NonNull StoreCartBarBinding storeCartBar,
      @NonNull RelativeLayout storeContentLayout, @NonNull TabLayout tabLayout,
      @NonNull MediumTextView outOfServiceSubtitle, @NonNull BoldTextView outOfServiceTitle,
      @NonNull MediumTextView deliveryTimeInfo, @NonNull ImageView filterIcon,
      @NonNull TextView filterCount, @NonNull RegularTextView emptyProductsText,
      @NonNull RegularTextView notDeliveryMessage, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.storeDetailRoot = storeDetailRoot;
    this.vendorLogo = vendorLogo;
    this.searchIcon = searchIcon;
    this.categoryIcon = categoryIcon;
    this.outOfServiceImage = outOfServiceImage;
    this.restaurantNotice = restaurantNotice;
    this.storeOpening = storeOpening;
    this.restaurantPromo = restaurantPromo;
    this.outOfServiceLayout = outOfServiceLayout;
    this.storeCartBar = storeCartBar;
    this.storeContentLayout = storeContentLayout;
    this.tabLayout = tabLayout;
    this.outOfServiceSubtitle = outOfServiceSubtitle;
    this.outOfServiceTitle = outOfServiceTitle;
    this.deliveryTimeInfo = deliveryTimeInfo;
    this.filterIcon = filterIcon;
    this.filterCount = filterCount;
    this.emptyProductsText = emptyProductsText;
    this.notDeliveryMessage = notDeliveryMessage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's FrameLayout root; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_store_detail, parent, false);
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
  public static FragmentStoreDetailBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; a break leaves it at the failed id for the message after the
    // block.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.vendor_logo;
      RoundedImageView vendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (vendorLogo == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.store_opening;
      // Fetched as a plain View because it is an included layout's root; StoreOpeningBinding.bind
      // builds the nested binding from it on the next step.
      View storeOpening = ViewBindings.findChildViewById(rootView, id);
      if (storeOpening == null) {
        break missingId;
      }
      // Bound before restaurant_notice even though the constructor takes the notice binding first;
      // the nested binds run in lookup order.
      StoreOpeningBinding binding_storeOpening = StoreOpeningBinding.bind(storeOpening);

      id = R.id.restaurant_notice;
      View restaurantNotice = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNotice == null) {
        break missingId;
      }
      RestaurantNoticeBinding binding_restaurantNotice = RestaurantNoticeBinding.bind(restaurantNotice);

      id = R.id.restaurant_promo;
      View restaurantPromo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPromo == null) {
        break missingId;
      }
      RestaurantPromoBinding binding_restaurantPromo = RestaurantPromoBinding.bind(restaurantPromo);

      id = R.id.delivery_time_info;
      // The generic lookup casts to MediumTextView on assignment, so a plain TextView with this id
      // would fail with ClassCastException.
      MediumTextView deliveryTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeInfo == null) {
        break missingId;
      }

      id = R.id.not_delivery_message;
      RegularTextView notDeliveryMessage = ViewBindings.findChildViewById(rootView, id);
      if (notDeliveryMessage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_count;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.store_content_layout;
      RelativeLayout storeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeContentLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.empty_products_text;
      RegularTextView emptyProductsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyProductsText == null) {
        break missingId;
      }

      id = R.id.out_of_service_layout;
      ConstraintLayout outOfServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (outOfServiceLayout == null) {
        break missingId;
      }

      id = R.id.out_of_service_image;
      ImageView outOfServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (outOfServiceImage == null) {
        break missingId;
      }

      id = R.id.out_of_service_title;
      BoldTextView outOfServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (outOfServiceTitle == null) {
        break missingId;
      }

      id = R.id.out_of_service_subtitle;
      MediumTextView outOfServiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (outOfServiceSubtitle == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.store_cart_bar;
      View storeCartBar = ViewBindings.findChildViewById(rootView, id);
      if (storeCartBar == null) {
        break missingId;
      }
      // Last lookup; if store_cart_bar is missing, every earlier view was found and the message
      // names package:id/store_cart_bar.
      StoreCartBarBinding binding_storeCartBar = StoreCartBarBinding.bind(storeCartBar);

      // The cast root doubles as storeDetailRoot; a root that is not a FrameLayout throws
      // ClassCastException here, after every lookup has passed.
      FrameLayout storeDetailRoot = (FrameLayout) rootView;

      // Arguments are rearranged from lookup order into constructor order, for example
      // binding_restaurantNotice before binding_storeOpening, and the root is passed a second time
      // as storeDetailRoot.
      return new FragmentStoreDetailBinding((FrameLayout) rootView, appBarLayout, actionButton,
          storeDetailRoot, vendorLogo, searchIcon, categoryIcon, outOfServiceImage,
          binding_restaurantNotice, binding_storeOpening, binding_restaurantPromo,
          outOfServiceLayout, binding_storeCartBar, storeContentLayout, tabLayout,
          outOfServiceSubtitle, outOfServiceTitle, deliveryTimeInfo, filterIcon, filterCount,
          emptyProductsText, notDeliveryMessage, viewPager);
    }
    // Example: if only R.id.filter_count is missing, the lookups through filter_icon succeed, id
    // stays at R.id.filter_count and the message ends with package:id/filter_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
