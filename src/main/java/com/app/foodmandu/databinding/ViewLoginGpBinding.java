package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as ViewLoginFbBinding. Every field is supplied through the constructor and set once.
 */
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
}
