package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon, a separator and a root layout. separator is typed as a plain View, so any view
 * kind fits.
 */
public final class ViewLoginFbBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout root;

  public ViewLoginFbBinding(@NonNull ImageView icon, @NonNull View separator,
      @NonNull RelativeLayout root) {
    this.icon = icon;
    this.separator = separator;
    this.root = root;
  }
}
