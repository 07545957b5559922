/*
 * Wraps one item_recommended_food entry: a LinearLayout root with three TextViews for the name,
 * the price and the add control. Both inflate overloads produce the tree and delegate to bind.
 * bind checks the three ids in order and fails on the first that is missing.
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
 * Binds item_recommended_food.xml: one recommended food with its add button.
 */
public final class ItemRecommendedFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFoodName;

  @NonNull
  public final TextView txtFoodPrice;

  /**
   * Declared as TextView, so any TextView carrying id btn_add_food satisfies bind; a view of an
   * unrelated class would throw ClassCastException there.
   */
  @NonNull
  public final TextView btnAddFood;

  public ItemRecommendedFoodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFoodName,
      @NonNull TextView txtFoodPrice,
      @NonNull TextView btnAddFood) {
    this.rootView = rootView;
    this.txtFoodName = txtFoodName;
    this.txtFoodPrice = txtFoodPrice;
    this.btnAddFood = btnAddFood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The view is added to it below solely when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_recommended_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up txt_food_name, then txt_food_price, then btn_add_food. A missing one leaves its id in
   * id and ends in a NullPointerException naming it. If the price view is missing, for example,
   * the add-button lookup never runs.
   */
  @NonNull
  public static ItemRecommendedFoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_food_name;
      TextView txtFoodName = ViewBindings.findChildViewById(rootView, id);
      if (txtFoodName == null) {
        break missingId;
      }

      id = R.id.txt_food_price;
      TextView txtFoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtFoodPrice == null) {
        break missingId;
      }

      id = R.id.btn_add_food;
      TextView btnAddFood = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFood == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type fails here with ClassCastException.
      return new ItemRecommendedFoodBinding((LinearLayout) rootView, txtFoodName, txtFoodPrice, btnAddFood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
