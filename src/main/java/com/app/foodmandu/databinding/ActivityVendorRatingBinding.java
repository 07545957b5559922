/*
 * Binds the vendor rating screen: a back button, a rating animation, a vendor rating label, food
 * and package rating texts, two message texts and a list of ratings under a LinearLayout root.
 * inflate creates the tree and calls bind, which looks up each id and calls the constructor only
 * when every view is found. A missing view throws instead, so every field of a returned binding is
 * set. The class holds no state besides these final references.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds activity_vendor_rating.xml.
 */
public final class ActivityVendorRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as LottieAnimationView, so the view with this id must be of that type or the lookup's
   * generic cast throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieRating;

  @NonNull
  public final BoldTextView tvVendorRating;

  /**
   * RegularTextView and BoldTextView are separate types; bind requires each field's view to have
   * exactly the declared kind.
   */
  @NonNull
  public final RegularTextView tvFoodRating;

  @NonNull
  public final RegularTextView tvPackageRating;

  @NonNull
  public final RegularTextView tvMessage1;

  @NonNull
  public final RegularTextView tvMessage2;

  @NonNull
  public final RecyclerView rvRating;

  /**
   * Arguments are stored in the order given; tvFoodRating, tvPackageRating, tvMessage1 and
   * tvMessage2 share one type, so swapping them compiles but binds the wrong views.
   */
  public ActivityVendorRatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView lottieRating, @NonNull BoldTextView tvVendorRating,
      @NonNull RegularTextView tvFoodRating, @NonNull RegularTextView tvPackageRating,
      @NonNull RegularTextView tvMessage1, @NonNull RegularTextView tvMessage2,
      @NonNull RecyclerView rvRating) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lottieRating = lottieRating;
    this.tvVendorRating = tvVendorRating;
    this.tvFoodRating = tvFoodRating;
    this.tvPackageRating = tvPackageRating;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.rvRating = rvRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendorRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and no parent layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendorRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching below is optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vendor_rating, parent, false);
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
  public static ActivityVendorRatingBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the failure message can name it after the block is left.
    int id;
    missingId: {
      // Example: if iv_back is missing, this first lookup fails and the error names iv_back; with
      // iv_back present but rv_rating missing, all seven earlier lookups run first and the error
      // names rv_rating.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottie_rating;
      LottieAnimationView lottieRating = ViewBindings.findChildViewById(rootView, id);
      if (lottieRating == null) {
        break missingId;
      }

      id = R.id.tv_vendor_rating;
      BoldTextView tvVendorRating = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorRating == null) {
        break missingId;
      }

      id = R.id.tv_food_rating;
      RegularTextView tvFoodRating = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodRating == null) {
        break missingId;
      }

      id = R.id.tv_package_rating;
      RegularTextView tvPackageRating = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageRating == null) {
        break missingId;
      }

      id = R.id.tv_message1;
      RegularTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tv_message2;
      RegularTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.rv_rating;
      RecyclerView rvRating = ViewBindings.findChildViewById(rootView, id);
      if (rvRating == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ActivityVendorRatingBinding((LinearLayout) rootView, ivBack, lottieRating,
          tvVendorRating, tvFoodRating, tvPackageRating, tvMessage1, tvMessage2, rvRating);
    }
    // getResourceName needs rootView's resources to know the id; its result is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
