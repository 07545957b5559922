/*
 * Binds a second login button layout to its icon, a separator view and the RelativeLayout root.
 * bind looks up the two children in order and casts the root only when building the binding;
 * getRoot returns that stored root.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class ViewLoginGpBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout root;

  public ViewLoginGpBinding(@NonNull ImageView icon, @NonNull View separator,
      @NonNull RelativeLayout root) {
    this.icon = icon;
    this.separator = separator;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLoginGpBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path names the missing view.
    int id;
    missingId: {
      // Uses gp_icon, whereas the similar login binding finds its icon under the plain icon id.
      id = R.id.gp_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Typed as a plain View, so any widget with this id satisfies the check.
      id = R.id.view_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after both children were found.
      return new ViewLoginGpBinding(icon, separator, (RelativeLayout) rootView);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
