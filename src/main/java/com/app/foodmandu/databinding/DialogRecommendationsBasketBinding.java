/*
 * Gives typed access to the views of dialog_recommendations_basket: a title, a RecyclerView and a
 * done button. Either inflate overload creates the tree and passes its root to bind. bind checks
 * the title, then the list, then the button, and builds the binding once all three exist. Any
 * missing view makes it throw instead.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds dialog_recommendations_basket.xml: foods recommended with a cart.
 */
public final class DialogRecommendationsBasketBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot. It is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtRecommendationTitle;

  @NonNull
  public final RecyclerView rvRecommendations;

  @NonNull
  public final Button btnDone;

  public DialogRecommendationsBasketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtRecommendationTitle,
      @NonNull RecyclerView rvRecommendations,
      @NonNull Button btnDone) {
    this.rootView = rootView;
    this.txtRecommendationTitle = txtRecommendationTitle;
    this.rvRecommendations = rvRecommendations;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendationsBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendationsBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params here, and adding to it is a separate step.
    View root = inflater.inflate(R.layout.dialog_recommendations_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a failure here still leaves the new view in parent.
    return bind(root);
  }

  /**
   * Finds each view in the order written, and breaks out at the first one absent. Example: with
   * rv_recommendations missing, id still equals R.id.rv_recommendations after the break, and the
   * exception names it.
   */
  @NonNull
  public static DialogRecommendationsBasketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_recommendation_title;
      TextView txtRecommendationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRecommendationTitle == null) {
        break missingId;
      }

      id = R.id.rv_recommendations;
      RecyclerView rvRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendations == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check. A root of another type throws ClassCastException
      // only after all children were found.
      return new DialogRecommendationsBasketBinding((LinearLayout) rootView, txtRecommendationTitle, rvRecommendations, btnDone);
    }
    // The name comes from the root's Resources, so the message shows the full resource name rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
