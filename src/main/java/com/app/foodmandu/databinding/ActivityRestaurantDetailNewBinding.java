/*
 * Wraps the restaurant detail screen's view tree in typed fields. inflate builds the tree from its
 * layout and passes the root to bind, which checks 49 ids one after another, turns three included
 * sections into nested bindings and passes all of them to the constructor. The constructor stores
 * them and then looks up six more views itself, including a fourth nested binding. The first id
 * bind cannot find ends binding with a NullPointerException naming that id.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_restaurant_detail_new.xml.
 */
public final class ActivityRestaurantDetailNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the given view to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * First id bind checks; if app_bar is absent, binding stops at once and none of the later
   * lookups run.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgAr;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutLogo;

  @NonNull
  public final ImageView imgLogo;

  /**
   * The BoldTextView, RegularTextView and MediumTextView fields use classes from the app's own
   * package. bind assigns each lookup straight into that type, so the view under each id must be
   * of that class.
   */
  @NonNull
  public final BoldTextView txtName;

  @NonNull
  public final RegularTextView txtCuisine;

  @NonNull
  public final RegularTextView txtAddress;

  /**
   * Nested binding: bind finds restaurant_info as a plain View and hands it to
   * LayoutRestaurantInfoBinding.bind. Callers reach the views inside that section through this
   * object, not through fields here.
   */
  @NonNull
  public final LayoutRestaurantInfoBinding restaurantInfo;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final ImageView imgRating;

  @NonNull
  public final BoldTextView txtRating;

  @NonNull
  public final RegularTextView txtRatingCount;

  @NonNull
  public final ImageView imgDistance;

  @NonNull
  public final RegularTextView txtDistance;

  /**
   * Typed as plain View, so bind accepts any view class under divider_distance; the same holds for
   * dividerTime.
   */
  @NonNull
  public final View dividerDistance;

  @NonNull
  public final ImageView imgDeliveryTime;

  @NonNull
  public final RegularTextView txtDeliveryTime;

  @NonNull
  public final View dividerTime;

  @NonNull
  public final ImageView imgDeliveryCharge;

  @NonNull
  public final RegularTextView txtDeliveryCharge;

  @NonNull
  public final RegularTextView txtMinOrder;

  @NonNull
  public final RegularTextView txtNotDelivering;

  @NonNull
  public final MediumTextView txtDescriptionLabel;

  @NonNull
  public final RegularTextView txtDescription;

  /**
   * Nested binding built from the view under opening_hours, in the same way as restaurantInfo.
   */
  @NonNull
  public final LayoutOpeningHoursBinding openingHours;

  @NonNull
  public final LinearLayout layoutClosed;

  @NonNull
  public final RegularTextView txtClosedNotice;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final MediumTextView txtPromoTitle;

  @NonNull
  public final RegularTextView txtPromoText;

  @NonNull
  public final ImageView imgBackCollapsed;

  @NonNull
  public final BoldTextView txtToolbarTitle;

  @NonNull
  public final ImageView imgShareCollapsed;

  @NonNull
  public final RelativeLayout layoutSort;

  @NonNull
  public final MediumTextView txtMenuTitle;

  /**
   * Plain TextView, unlike the fields typed with the app's own font view classes; the same holds
   * for txtSortByCategory.
   */
  @NonNull
  public final TextView txtSortByName;

  @NonNull
  public final TextView txtSortByCategory;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FloatingActionButton fabMenu;

  @NonNull
  public final FloatingActionButton fabGridList;

  /**
   * Last of the 49 views bind checks; its nested binding is built only after every earlier id has
   * been found.
   */
  @NonNull
  public final LayoutRestaurantCartBarBinding cartBar;

  /** Views of the collapsed bar and the category sheet, looked up from the root once bound. */
  @NonNull
  public final View appbarCover;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout vendorbar;

  @NonNull
  public final ImageView cvMenuFabMini;

  @NonNull
  public final FrameLayout categorySheetOverlay;

  /**
   * Built in the constructor, not in bind. The view found under category_sheet is handed to
   * LayoutCategorySheetBinding.bind, so this step runs whenever the constructor runs, including
   * from bind's return statement.
   */
  @NonNull
  public final LayoutCategorySheetBinding categorySheet;

  /**
   * Takes the root and the 49 views bind has checked, stores them, and then looks up six more
   * views itself. The constructor is public, so a caller who builds the object directly also
   * triggers those six lookups against whatever root is passed.
   */
  public ActivityRestaurantDetailNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout layoutCover, @NonNull ImageView imgCover,
      @NonNull ImageView imgBack, @NonNull ImageView imgAr, @NonNull ImageView imgShare,
      @NonNull LinearLayout layoutContent, @NonNull FrameLayout layoutLogo,
      @NonNull ImageView imgLogo, @NonNull BoldTextView txtName,
      @NonNull RegularTextView txtCuisine, @NonNull RegularTextView txtAddress,
      @NonNull LayoutRestaurantInfoBinding restaurantInfo, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout ratingLayout, @NonNull ImageView imgRating,
      @NonNull BoldTextView txtRating, @NonNull RegularTextView txtRatingCount,
      @NonNull ImageView imgDistance, @NonNull RegularTextView txtDistance,
      @NonNull View dividerDistance, @NonNull ImageView imgDeliveryTime,
      @NonNull RegularTextView txtDeliveryTime, @NonNull View dividerTime,
      @NonNull ImageView imgDeliveryCharge, @NonNull RegularTextView txtDeliveryCharge,
      @NonNull RegularTextView txtMinOrder, @NonNull RegularTextView txtNotDelivering,
      @NonNull MediumTextView txtDescriptionLabel, @NonNull RegularTextView txtDescription,
      @NonNull LayoutOpeningHoursBinding openingHours, @NonNull LinearLayout layoutClosed,
      @NonNull RegularTextView txtClosedNotice, @NonNull LinearLayout layoutPromo,
      @NonNull MediumTextView txtPromoTitle, @NonNull RegularTextView txtPromoText,
      @NonNull ImageView imgBackCollapsed, @NonNull BoldTextView txtToolbarTitle,
      @NonNull ImageView imgShareCollapsed, @NonNull RelativeLayout layoutSort,
      @NonNull MediumTextView txtMenuTitle, @NonNull TextView txtSortByName,
      @NonNull TextView txtSortByCategory, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout layoutSearch, @NonNull ViewPager viewPager,
      @NonNull FloatingActionButton fabMenu, @NonNull FloatingActionButton fabGridList,
      @NonNull LayoutRestaurantCartBarBinding cartBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutCover = layoutCover;
    this.imgCover = imgCover;
    this.imgBack = imgBack;
    this.imgAr = imgAr;
    this.imgShare = imgShare;
    this.layoutContent = layoutContent;
    this.layoutLogo = layoutLogo;
    this.imgLogo = imgLogo;
    this.txtName = txtName;
    this.txtCuisine = txtCuisine;
    this.txtAddress = txtAddress;
    this.restaurantInfo = restaurantInfo;
    this.layoutDetail = layoutDetail;
    this.ratingLayout = ratingLayout;
    this.imgRating = imgRating;
    this.txtRating = txtRating;
    this.txtRatingCount = txtRatingCount;
    this.imgDistance = imgDistance;
    this.txtDistance = txtDistance;
    this.dividerDistance = dividerDistance;
    this.imgDeliveryTime = imgDeliveryTime;
    this.txtDeliveryTime = txtDeliveryTime;
    this.dividerTime = dividerTime;
    this.imgDeliveryCharge = imgDeliveryCharge;
    this.txtDeliveryCharge = txtDeliveryCharge;
    this.txtMinOrder = txtMinOrder;
    this.txtNotDelivering = txtNotDelivering;
    this.txtDescriptionLabel = txtDescriptionLabel;
    this.txtDescription = txtDescription;
    this.openingHours = openingHours;
    this.layoutClosed = layoutClosed;
    this.txtClosedNotice = txtClosedNotice;
    this.layoutPromo = layoutPromo;
    this.txtPromoTitle = txtPromoTitle;
    this.txtPromoText = txtPromoText;
    this.imgBackCollapsed = imgBackCollapsed;
    this.txtToolbarTitle = txtToolbarTitle;
    this.imgShareCollapsed = imgShareCollapsed;
    this.layoutSort = layoutSort;
    this.txtMenuTitle = txtMenuTitle;
    this.txtSortByName = txtSortByName;
    this.txtSortByCategory = txtSortByCategory;
    this.tabLayout = tabLayout;
    this.layoutSearch = layoutSearch;
    this.viewPager = viewPager;
    this.fabMenu = fabMenu;
    this.fabGridList = fabGridList;
    this.cartBar = cartBar;
    // View.findViewById checks the root itself and then its descendants, while bind's
    // findChildViewById searches only below the root. These six lookups run in field order, after
    // all passed-in views are stored.
    this.appbarCover = rootView.findViewById(R.id.appbar_cover);
    this.progressBar = rootView.findViewById(R.id.progress_bar);
    this.vendorbar = rootView.findViewById(R.id.vendorbar);
    this.cvMenuFabMini = rootView.findViewById(R.id.cv_menu_fab_mini);
    this.categorySheetOverlay = rootView.findViewById(R.id.category_sheet_overlay);
    // The only constructor step that calls into another binding class; it runs last, after the
    // five plain lookups.
    this.categorySheet = LayoutCategorySheetBinding.bind(rootView.findViewById(R.id.category_sheet));
  }

  /**
   * Returns the root that bind cast and stored; no lookup happens here.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is left unattached.
   */
  @NonNull
  public static ActivityRestaurantDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params suited to it, while
    // attaching is done separately below. With attachToParent true, the parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_restaurant_detail_new, parent, false);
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
  public static ActivityRestaurantDetailNewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the id that was
    // missing, and the exception names it.
    int id;
    // A break to this label skips the return and continues at the lines after the block, which
    // build and throw the missing-view exception.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the root's children and their descendants. Its generic result
      // is cast to the declared type on assignment, so a view carrying this id but of another
      // class fails with ClassCastException rather than the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_ar;
      ImageView imgAr = ViewBindings.findChildViewById(rootView, id);
      if (imgAr == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      FrameLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txt_name;
      BoldTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_cuisine;
      RegularTextView txtCuisine = ViewBindings.findChildViewById(rootView, id);
      if (txtCuisine == null) {
        break missingId;
      }

      id = R.id.txt_address;
      RegularTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      // Found as a plain View because its typed wrapper comes from the bind call below. The null
      // check here covers only this section's own view, not the views inside it.
      id = R.id.restaurant_info;
      View restaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfo == null) {
        break missingId;
      }
      // Any exception from this nested call propagates out of bind unchanged, bypassing the
      // missing-id message below.
      LayoutRestaurantInfoBinding binding_restaurantInfo = LayoutRestaurantInfoBinding.bind(restaurantInfo);

      id = R.id.layout_detail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.img_rating;
      ImageView imgRating = ViewBindings.findChildViewById(rootView, id);
      if (imgRating == null) {
        break missingId;
      }

      // Only the first missing id in check order is reported. For example, if both txt_rating and
      // fab_menu are absent, the message names txt_rating, because it is checked first and the
      // break skips all later lookups.
      id = R.id.txt_rating;
      BoldTextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txt_rating_count;
      RegularTextView txtRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingCount == null) {
        break missingId;
      }

      id = R.id.img_distance;
      ImageView imgDistance = ViewBindings.findChildViewById(rootView, id);
      if (imgDistance == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      RegularTextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.divider_distance;
      View dividerDistance = ViewBindings.findChildViewById(rootView, id);
      if (dividerDistance == null) {
        break missingId;
      }

      id = R.id.img_delivery_time;
      ImageView imgDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryTime == null) {
        break missingId;
      }

      id = R.id.txt_delivery_time;
      RegularTextView txtDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTime == null) {
        break missingId;
      }

      id = R.id.divider_time;
      View dividerTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerTime == null) {
        break missingId;
      }

      id = R.id.img_delivery_charge;
      ImageView imgDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.txt_delivery_charge;
      RegularTextView txtDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.txt_min_order;
      RegularTextView txtMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtMinOrder == null) {
        break missingId;
      }

      id = R.id.txt_not_delivering;
      RegularTextView txtNotDelivering = ViewBindings.findChildViewById(rootView, id);
      if (txtNotDelivering == null) {
        break missingId;
      }

      id = R.id.txt_description_label;
      MediumTextView txtDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.txt_description;
      RegularTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.opening_hours;
      View openingHours = ViewBindings.findChildViewById(rootView, id);
      if (openingHours == null) {
        break missingId;
      }
      LayoutOpeningHoursBinding binding_openingHours = LayoutOpeningHoursBinding.bind(openingHours);

      id = R.id.layout_closed;
      LinearLayout layoutClosed = ViewBindings.findChildViewById(rootView, id);
      if (layoutClosed == null) {
        break missingId;
      }

      id = R.id.txt_closed_notice;
      RegularTextView txtClosedNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtClosedNotice == null) {
        break missingId;
      }

      id = R.id.layout_promo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.txt_promo_title;
      MediumTextView txtPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoTitle == null) {
        break missingId;
      }

      id = R.id.txt_promo_text;
      RegularTextView txtPromoText = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoText == null) {
        break missingId;
      }

      // The collapsed-bar views are checked after the promo views and before the sort row;
      // reordering these blocks changes which id is reported when several are missing.
      id = R.id.img_back_collapsed;
      ImageView imgBackCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (imgBackCollapsed == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      BoldTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.img_share_collapsed;
      ImageView imgShareCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (imgShareCollapsed == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      RelativeLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.txt_menu_title;
      MediumTextView txtMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuTitle == null) {
        break missingId;
      }

      id = R.id.txt_sort_by_name;
      TextView txtSortByName = ViewBindings.findChildViewById(rootView, id);
      if (txtSortByName == null) {
        break missingId;
      }

      id = R.id.txt_sort_by_category;
      TextView txtSortByCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtSortByCategory == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionButton fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fab_grid_list;
      FloatingActionButton fabGridList = ViewBindings.findChildViewById(rootView, id);
      if (fabGridList == null) {
        break missingId;
      }

      // cart_bar is the last id checked. Once its nested binding is built, every one of the 49
      // lookups has passed.
      id = R.id.cart_bar;
      View cartBar = ViewBindings.findChildViewById(rootView, id);
      if (cartBar == null) {
        break missingId;
      }
      LayoutRestaurantCartBarBinding binding_cartBar = LayoutRestaurantCartBarBinding.bind(cartBar);

      // The cast is the only check on the root's type. It runs after every lookup has succeeded,
      // so a wrongly typed root surfaces as ClassCastException only for a layout that is otherwise
      // complete.
      return new ActivityRestaurantDetailNewBinding((CoordinatorLayout) rootView, appBar,
          layoutCover, imgCover, imgBack, imgAr, imgShare, layoutContent, layoutLogo, imgLogo,
          txtName, txtCuisine, txtAddress, binding_restaurantInfo, layoutDetail, ratingLayout,
          imgRating, txtRating, txtRatingCount, imgDistance, txtDistance, dividerDistance,
          imgDeliveryTime, txtDeliveryTime, dividerTime, imgDeliveryCharge, txtDeliveryCharge,
          txtMinOrder, txtNotDelivering, txtDescriptionLabel, txtDescription, binding_openingHours,
          layoutClosed, txtClosedNotice, layoutPromo, txtPromoTitle, txtPromoText, imgBackCollapsed,
          txtToolbarTitle, imgShareCollapsed, layoutSort, txtMenuTitle, txtSortByName,
          txtSortByCategory, tabLayout, layoutSearch, viewPager, fabMenu, fabGridList,
          binding_cartBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and that name; the thrown type is NullPointerException even
    // though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
