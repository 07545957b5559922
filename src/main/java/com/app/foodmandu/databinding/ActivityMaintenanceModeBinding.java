/*
 * Binds the maintenance screen's root, animation and message text into fields, checking each view
 * in turn and refusing to build a binding if either is absent. The constructor is private, so
 * bind, reached directly or through inflate, is the only way to get an instance.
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
import com.airbnb.lottie.LottieAnimationView;
import com.app.foodmandu.R;

/** Binds the maintenance screen: an animation above the message. */
public final class ActivityMaintenanceModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView txtMsg;

  private ActivityMaintenanceModeBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maintenance_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceModeBinding bind(@NonNull View rootView) {
    // Each lookup throws at once with its own id instead of recording the id and breaking out of a
    // labeled block; the message has the same form.
    LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animationView);
    if (animationView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.animationView));
    }
    // Reached only once the animation was found, so a layout lacking both reports the animation.
    TextView txtMsg = ViewBindings.findChildViewById(rootView, R.id.txtMsg);
    if (txtMsg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtMsg));
    }
    // The root must be a LinearLayout, or this cast fails after both lookups have passed.
    return new ActivityMaintenanceModeBinding((LinearLayout) rootView, animationView, txtMsg);
  }
}
