package com.app.foodmandu.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the delete-account screen: delete button, back image, a Spinner of reasons and the
 * included toolbar as ToolbarBasicNewBinding.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  public final Button deleteButton;

  public final ImageView backImage;

  public final Spinner reasonSpinner;

  public final ToolbarBasicNewBinding toolbar;

  public FragmentDeleteAccountBinding(RelativeLayout rootView,
      Button deleteButton, ImageView backImage, Spinner reasonSpinner,
      ToolbarBasicNewBinding toolbar) {
    this.deleteButton = deleteButton;
    this.backImage = backImage;
    this.reasonSpinner = reasonSpinner;
    this.toolbar = toolbar;
  }
}
