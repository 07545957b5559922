/*
 * Holds the views of the cart item edit dialog: a LinearLayout root with back and main containers,
 * close and delete icons, the food image, name, favourite icon, category path, description,
 * current and old price, minus and plus icons with a quantity label, an included delivery schedule
 * layout, a warning row, a comment field and an update-cart button. inflate builds the tree and
 * bind resolves nineteen entries in order, wrapping the schedule view with
 * LayoutDeliveryScheduleBinding.bind. The binding holds views only and sets no quantity, price or
 * favourite state.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularEditText;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds cart_dialog_edit_fragment.xml.
 */
public final class CartDialogEditFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ImageView imgFood;

  @NonNull
  public final MediumTextView tvFoodName;

  @NonNull
  public final ImageView imgFavourite;

  @NonNull
  public final RegularTextView txtCategoryTree;

  @NonNull
  public final RegularTextView tvDescription;

  @NonNull
  public final BoldTextView tvPrice;

  /**
   * Bound independently of tvPrice; no strike-through, text or visibility for the old price is set
   * here.
   */
  @NonNull
  public final BoldTextView tvOldPrice;

  @NonNull
  public final ImageView imgMinus;

  /**
   * tvQuantity is a label, not an input; the binding offers no link between it and imgMinus or
   * imgPlus, so changing the count is up to code outside this class.
   */
  @NonNull
  public final BoldTextView tvQuantity;

  @NonNull
  public final ImageView imgPlus;

  /**
   * A nested binding for the included schedule layout; its views are reached through this object
   * rather than looked up by id here.
   */
  @NonNull
  public final LayoutDeliveryScheduleBinding layoutDeliverySchedule;

  @NonNull
  public final LinearLayout layoutItemWarning;

  @NonNull
  public final MediumTextView tvWarning;

  /**
   * The lookup assigns to RegularEditText, so a plain EditText under et_comment would throw
   * ClassCastException there.
   */
  @NonNull
  public final RegularEditText etComment;

  @NonNull
  public final Button btnUpdateCart;

  public CartDialogEditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBack, @NonNull ImageView imgClose, @NonNull ImageView imgDelete,
      @NonNull LinearLayout layoutMain, @NonNull ImageView imgFood,
      @NonNull MediumTextView tvFoodName, @NonNull ImageView imgFavourite,
      @NonNull RegularTextView txtCategoryTree, @NonNull RegularTextView tvDescription,
      @NonNull BoldTextView tvPrice, @NonNull BoldTextView tvOldPrice, @NonNull ImageView imgMinus,
      @NonNull BoldTextView tvQuantity, @NonNull ImageView imgPlus,
      @NonNull LayoutDeliveryScheduleBinding layoutDeliverySchedule,
      @NonNull LinearLayout layoutItemWarning, @NonNull MediumTextView tvWarning,
      @NonNull RegularEditText etComment, @NonNull Button btnUpdateCart) {
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.imgClose = imgClose;
    this.imgDelete = imgDelete;
    this.layoutMain = layoutMain;
    this.imgFood = imgFood;
    this.tvFoodName = tvFoodName;
    this.imgFavourite = imgFavourite;
    this.txtCategoryTree = txtCategoryTree;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvOldPrice = tvOldPrice;
    this.imgMinus = imgMinus;
    this.tvQuantity = tvQuantity;
    this.imgPlus = imgPlus;
    this.layoutDeliverySchedule = layoutDeliverySchedule;
    this.layoutItemWarning = layoutItemWarning;
    this.tvWarning = tvWarning;
    this.etComment = etComment;
    this.btnUpdateCart = btnUpdateCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come from no container and nothing is
   * attached.
   */
  @NonNull
  public static CartDialogEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartDialogEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params; with attachToParent true it must be non-null, as addView is
    // called on it below.
    View root = inflater.inflate(R.layout.cart_dialog_edit_fragment, parent, false);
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
  public static CartDialogEditFragmentBinding bind(@NonNull View rootView) {
    // id follows the nineteen lookups in order, so a break leaves it on the first missing one;
    // e.g. with everything up to img_plus present and layout_delivery_schedule absent, the message
    // names layout_delivery_schedule.
    int id;
    missingId: {
      id = R.id.layout_back;
      LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.img_food;
      ImageView imgFood = ViewBindings.findChildViewById(rootView, id);
      if (imgFood == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      // Typed lookups like this one throw ClassCastException at assignment when a view with the id
      // exists but is of another class, e.g. a plain TextView under tv_food_name.
      MediumTextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.img_favourite;
      ImageView imgFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavourite == null) {
        break missingId;
      }

      id = R.id.txt_category_tree;
      RegularTextView txtCategoryTree = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTree == null) {
        break missingId;
      }

      id = R.id.tv_description;
      RegularTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_price;
      BoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      BoldTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.img_minus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      BoldTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.layout_delivery_schedule;
      View layoutDeliverySchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliverySchedule == null) {
        break missingId;
      }
      // The schedule view is wrapped right away, before layout_item_warning is looked up; an
      // exception from that nested bind leaves this method directly and skips the missing-view
      // message.
      LayoutDeliveryScheduleBinding binding_layoutDeliverySchedule = LayoutDeliveryScheduleBinding.bind(layoutDeliverySchedule);

      id = R.id.layout_item_warning;
      LinearLayout layoutItemWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemWarning == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      MediumTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.et_comment;
      RegularEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.btn_update_cart;
      Button btnUpdateCart = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateCart == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, matching getRoot; a different root type throws
      // ClassCastException even with all nineteen entries found.
      return new CartDialogEditFragmentBinding((LinearLayout) rootView, layoutBack, imgClose,
          imgDelete, layoutMain, imgFood, tvFoodName, imgFavourite, txtCategoryTree, tvDescription,
          tvPrice, tvOldPrice, imgMinus, tvQuantity, imgPlus, binding_layoutDeliverySchedule,
          layoutItemWarning, tvWarning, etComment, btnUpdateCart);
    }
    // Only a break reaches here, so id is the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
