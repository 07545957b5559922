/*
 * Binds a progress dialog layout whose RelativeLayout root contains a Lottie animation view; bind
 * requires that view to exist but stores only the root.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.foodmandu.R;

public final class ProgressDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout progressLayout;

  public ProgressDialogLayoutBinding(@NonNull RelativeLayout progressLayout) {
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return progressLayout;
  }

  @NonNull
  public static ProgressDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.progress_view;
      // progress_view must be found and must be a LottieAnimationView for bind to succeed, but the
      // found view stays local and is not kept in a field.
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root of the wrong type is reported only when
      // progress_view exists.
      RelativeLayout progressLayout = (RelativeLayout) rootView;

      return new ProgressDialogLayoutBinding(progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
