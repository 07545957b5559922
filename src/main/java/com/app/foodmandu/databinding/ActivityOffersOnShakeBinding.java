/*
 * Binds the shake-for-offers screen: an animation, the image shown when ready and a bold text view
 * for the result, all under a LinearLayout root. inflate builds the tree from the layout, and bind
 * looks up the three views in turn and constructs the binding only when all three are present.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds activity_offers_on_shake.xml.
 */
public final class ActivityOffersOnShakeBinding implements ViewBinding {
  /**
   * The container of the three bound views, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView shakeReadyImg;

  @NonNull
  public final BoldTextView resultText;

  public ActivityOffersOnShakeBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView shakeReadyImg,
      @NonNull BoldTextView resultText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.shakeReadyImg = shakeReadyImg;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffersOnShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is created with parent's layout params but unattached, then added explicitly when
   * attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static ActivityOffersOnShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offers_on_shake, parent, false);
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
  public static ActivityOffersOnShakeBinding bind(@NonNull View rootView) {
    // Every check below reuses id, so at the throw it names whichever view broke out; e.g. with
    // the animation and image present but no result text, id is R.id.result_text.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.shake_ready_img;
      ImageView shakeReadyImg = ViewBindings.findChildViewById(rootView, id);
      if (shakeReadyImg == null) {
        break missingId;
      }

      id = R.id.result_text;
      BoldTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      // The cast comes last: a root of another type fails only here, after all three lookups.
      return new ActivityOffersOnShakeBinding((LinearLayout) rootView, animationView, shakeReadyImg,
          resultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
