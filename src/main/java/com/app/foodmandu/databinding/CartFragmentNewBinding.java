/*
 * Holds typed references to every view of the cart screen layout, including two included sections
 * exposed as nested bindings: the toolbar and the add-more section. Either inflate overload
 * inflates the layout and hands its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves all required views by id in a fixed order and wraps each included
 * section as soon as it is found. It constructs the instance only after every lookup succeeds. The
 * result is immutable and keeps no state besides these view references.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds cart_fragment_new.xml.
 */
public final class CartFragmentNewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the view it was given, cast to LinearLayout, and no
   * other field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included toolbar view; that section's children are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final ToolbarCartBinding toolbarLayout;

  @NonNull
  public final LinearLayout layoutCartDetail;

  @NonNull
  public final ImageView imgVendorLogo;

  @NonNull
  public final BoldTextView txtVendorName;

  @NonNull
  public final RegularTextView txtVendorLocation;

  @NonNull
  public final RegularTextView txtOpeningHours;

  @NonNull
  public final RegularTextView txtRating;

  @NonNull
  public final ImageView imgDistance;

  @NonNull
  public final RegularTextView txtDistance;

  @NonNull
  public final View dividerDistance;

  @NonNull
  public final ImageView imgEstimatedTime;

  @NonNull
  public final RegularTextView txtEstimatedTime;

  @NonNull
  public final View dividerDeliveryCharge;

  @NonNull
  public final ImageView imgDeliveryCharge;

  @NonNull
  public final RegularTextView txtDeliveryCharge;

  @NonNull
  public final View dividerMinOrder;

  @NonNull
  public final RegularTextView txtMinOrder;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final RegularTextView txtNotice;

  @NonNull
  public final TextView homeDelivery;

  @NonNull
  public final TextView takeaway;

  @NonNull
  public final RecyclerView rvCartItems;

  /**
   * Nested binding over the included add-more view, built by bind as soon as that view is found.
   */
  @NonNull
  public final CartAddMoreAdapterBinding layoutAddMore;

  @NonNull
  public final LinearLayout layoutRecommendation;

  @NonNull
  public final MediumTextView txtRecommendationTitle;

  @NonNull
  public final RecyclerView rvSubTotal;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final TextView btnDeleteCart;

  /**
   * Stores the 29 references unchanged with no null checks, since NonNull is not enforced at run
   * time. Many parameters share a type: eight RegularTextView, four ImageView, three plain View
   * and three TextView. Swapping two of the same type compiles but silently binds the wrong views,
   * so the order in bind's constructor call must match this list.
   */
  public CartFragmentNewBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarCartBinding toolbarLayout, @NonNull LinearLayout layoutCartDetail,
      @NonNull ImageView imgVendorLogo, @NonNull BoldTextView txtVendorName,
      @NonNull RegularTextView txtVendorLocation, @NonNull RegularTextView txtOpeningHours,
      @NonNull RegularTextView txtRating, @NonNull ImageView imgDistance,
      @NonNull RegularTextView txtDistance, @NonNull View dividerDistance,
      @NonNull ImageView imgEstimatedTime, @NonNull RegularTextView txtEstimatedTime,
      @NonNull View dividerDeliveryCharge, @NonNull ImageView imgDeliveryCharge,
      @NonNull RegularTextView txtDeliveryCharge, @NonNull View dividerMinOrder,
      @NonNull RegularTextView txtMinOrder, @NonNull LinearLayout layoutNotice,
      @NonNull RegularTextView txtNotice, @NonNull TextView homeDelivery,
      @NonNull TextView takeaway, @NonNull RecyclerView rvCartItems,
      @NonNull CartAddMoreAdapterBinding layoutAddMore, @NonNull LinearLayout layoutRecommendation,
      @NonNull MediumTextView txtRecommendationTitle, @NonNull RecyclerView rvSubTotal,
      @NonNull Button btnCheckout,
      @NonNull TextView btnDeleteCart) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.layoutCartDetail = layoutCartDetail;
    this.imgVendorLogo = imgVendorLogo;
    this.txtVendorName = txtVendorName;
    this.txtVendorLocation = txtVendorLocation;
    this.txtOpeningHours = txtOpeningHours;
    this.txtRating = txtRating;
    this.imgDistance = imgDistance;
    this.txtDistance = txtDistance;
    this.dividerDistance = dividerDistance;
    this.imgEstimatedTime = imgEstimatedTime;
    this.txtEstimatedTime = txtEstimatedTime;
    this.dividerDeliveryCharge = dividerDeliveryCharge;
    this.imgDeliveryCharge = imgDeliveryCharge;
    this.txtDeliveryCharge = txtDeliveryCharge;
    this.dividerMinOrder = dividerMinOrder;
    this.txtMinOrder = txtMinOrder;
    this.layoutNotice = layoutNotice;
    this.txtNotice = txtNotice;
    this.homeDelivery = homeDelivery;
    this.takeaway = takeaway;
    this.rvCartItems = rvCartItems;
    this.layoutAddMore = layoutAddMore;
    this.layoutRecommendation = layoutRecommendation;
    this.txtRecommendationTitle = txtRecommendationTitle;
    this.rvSubTotal = rvSubTotal;
    this.btnCheckout = btnCheckout;
    this.btnDeleteCart = btnDeleteCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not resolved against a container and
   * nothing is attached.
   */
  @NonNull
  public static CartFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; the optional parent only
    // provides layout parameters for it.
    View root = inflater.inflate(R.layout.cart_fragment_new, parent, false);
    // Attachment is manual; asking to attach with a null parent throws NullPointerException here,
    // before bind runs.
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
  public static CartFragmentNewBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so that, after any break, the exception can name exactly the view
    // that was absent.
    int id;
    // Every failed lookup breaks out of this labeled block. The only normal exit is the return, so
    // reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.toolbar_layout;
      // findChildViewById searches only below the root and returns null when no descendant carries
      // the id.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is wrapped before any other lookup, so whatever ToolbarCartBinding.bind throws
      // is raised before layout_cart_detail and later ids are checked.
      ToolbarCartBinding binding_toolbarLayout = ToolbarCartBinding.bind(toolbarLayout);

      id = R.id.layout_cart_detail;
      LinearLayout layoutCartDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartDetail == null) {
        break missingId;
      }

      id = R.id.img_vendor_logo;
      ImageView imgVendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgVendorLogo == null) {
        break missingId;
      }

      id = R.id.txt_vendor_name;
      BoldTextView txtVendorName = ViewBindings.findChildViewById(rootView, id);
      if (txtVendorName == null) {
        break missingId;
      }

      id = R.id.txt_vendor_location;
      RegularTextView txtVendorLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtVendorLocation == null) {
        break missingId;
      }

      id = R.id.txt_opening_hours;
      RegularTextView txtOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (txtOpeningHours == null) {
        break missingId;
      }

      id = R.id.txt_rating;
      RegularTextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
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

      id = R.id.img_estimated_time;
      ImageView imgEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (imgEstimatedTime == null) {
        break missingId;
      }

      id = R.id.txt_estimated_time;
      RegularTextView txtEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedTime == null) {
        break missingId;
      }

      id = R.id.divider_delivery_charge;
      View dividerDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (dividerDeliveryCharge == null) {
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

      id = R.id.divider_min_order;
      View dividerMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (dividerMinOrder == null) {
        break missingId;
      }

      id = R.id.txt_min_order;
      RegularTextView txtMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtMinOrder == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.txt_notice;
      RegularTextView txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      id = R.id.home_delivery;
      TextView homeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (homeDelivery == null) {
        break missingId;
      }

      id = R.id.takeaway;
      TextView takeaway = ViewBindings.findChildViewById(rootView, id);
      if (takeaway == null) {
        break missingId;
      }

      id = R.id.rv_cart_items;
      RecyclerView rvCartItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCartItems == null) {
        break missingId;
      }

      id = R.id.layout_add_more;
      View layoutAddMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddMore == null) {
        break missingId;
      }
      // The field keeps this nested binding rather than the raw view; any exception from the
      // nested bind comes before layout_recommendation is looked up.
      CartAddMoreAdapterBinding binding_layoutAddMore = CartAddMoreAdapterBinding.bind(layoutAddMore);

      id = R.id.layout_recommendation;
      LinearLayout layoutRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendation == null) {
        break missingId;
      }

      id = R.id.txt_recommendation_title;
      MediumTextView txtRecommendationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRecommendationTitle == null) {
        break missingId;
      }

      id = R.id.rv_sub_total;
      RecyclerView rvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (rvSubTotal == null) {
        break missingId;
      }

      id = R.id.btn_checkout;
      Button btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btn_delete_cart;
      TextView btnDeleteCart = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCart == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing view is reported before a wrong
      // root type, which would throw ClassCastException.
      return new CartFragmentNewBinding((LinearLayout) rootView, binding_toolbarLayout,
          layoutCartDetail, imgVendorLogo, txtVendorName, txtVendorLocation, txtOpeningHours,
          txtRating, imgDistance, txtDistance, dividerDistance, imgEstimatedTime, txtEstimatedTime,
          dividerDeliveryCharge, imgDeliveryCharge, txtDeliveryCharge, dividerMinOrder, txtMinOrder,
          layoutNotice, txtNotice, homeDelivery, takeaway, rvCartItems, binding_layoutAddMore,
          layoutRecommendation, txtRecommendationTitle, rvSubTotal, btnCheckout, btnDeleteCart);
    }
    // Example: if every view through txt_notice is found but home_delivery is not, id holds
    // R.id.home_delivery. Its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
