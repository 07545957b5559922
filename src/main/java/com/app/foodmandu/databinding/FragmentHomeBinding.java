/*
 * Collects the ten views of the fragment_home layout into final fields. The constructor is private
 * and the only inflate takes a parent argument, so every instance comes from that inflate or from
 * bind. Bind tries the ids from txtLocation to progressBar in turn and throws on the first missing
 * one, so the constructor runs only with all ten present.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/** Binds the home tab: location, shake and search bar, notices, the home rows and their states. */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final ImageView imgShake;

  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final TextView txtCityStatus;

  @NonNull
  public final TextView txtActiveOrders;

  @NonNull
  public final RecyclerView rcyShopList;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so a binding can only be built after bind has found every view.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLocation, @NonNull ImageView imgShake, @NonNull TextView txtSearch, @NonNull TextView txtCityStatus, @NonNull TextView txtActiveOrders, @NonNull RecyclerView rcyShopList, @NonNull LinearLayout layoutError, @NonNull TextView txtError, @NonNull Button btnRetry, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.txtLocation = txtLocation;
    this.imgShake = imgShake;
    this.txtSearch = txtSearch;
    this.txtCityStatus = txtCityStatus;
    this.txtActiveOrders = txtActiveOrders;
    this.rcyShopList = rcyShopList;
    this.layoutError = layoutError;
    this.txtError = txtError;
    this.btnRetry = btnRetry;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload. Callers pass null for parent when not attaching.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. The manual addView that follows needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup names its id twice, once here and once in its own throw. When adding or renaming
    // a view, keep both references to the same R.id, or the message will name the wrong view.
    TextView txtLocation = ViewBindings.findChildViewById(rootView, R.id.txtLocation);
    if (txtLocation == null) {
      // String concatenation gives the same message text as the other bindings, for example
      // Missing required view with ID: <package>:id/txtLocation.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtLocation));
    }
    ImageView imgShake = ViewBindings.findChildViewById(rootView, R.id.imgShake);
    if (imgShake == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imgShake));
    }
    TextView txtSearch = ViewBindings.findChildViewById(rootView, R.id.txtSearch);
    if (txtSearch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtSearch));
    }
    TextView txtCityStatus = ViewBindings.findChildViewById(rootView, R.id.txtCityStatus);
    if (txtCityStatus == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtCityStatus));
    }
    TextView txtActiveOrders = ViewBindings.findChildViewById(rootView, R.id.txtActiveOrders);
    if (txtActiveOrders == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtActiveOrders));
    }
    RecyclerView rcyShopList = ViewBindings.findChildViewById(rootView, R.id.rcyShopList);
    if (rcyShopList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcyShopList));
    }
    LinearLayout layoutError = ViewBindings.findChildViewById(rootView, R.id.layoutError);
    if (layoutError == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutError));
    }
    TextView txtError = ViewBindings.findChildViewById(rootView, R.id.txtError);
    if (txtError == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtError));
    }
    Button btnRetry = ViewBindings.findChildViewById(rootView, R.id.btnRetry);
    if (btnRetry == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnRetry));
    }
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    // Requires the layout root to be a LinearLayout, otherwise ClassCastException.
    return new FragmentHomeBinding((LinearLayout) rootView, txtLocation, imgShake, txtSearch, txtCityStatus, txtActiveOrders, rcyShopList, layoutError, txtError, btnRetry, progressBar);
  }
}
