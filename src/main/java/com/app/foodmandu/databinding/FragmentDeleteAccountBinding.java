/*
 * Binds fragment_delete_account to a RelativeLayout root with an included toolbar, a back image, a
 * reason Spinner and a delete Button. inflate builds the tree and delegates to bind. bind checks
 * the ids in the order toolbar, back_image, reason_spinner, delete_button and throws a
 * NullPointerException naming the first one missing.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Button deleteButton;

  public final ImageView backImage;

  public final Spinner reasonSpinner;

  public final ToolbarBasicNewBinding toolbar;

  public FragmentDeleteAccountBinding(RelativeLayout rootView,
      Button deleteButton, ImageView backImage, Spinner reasonSpinner,
      ToolbarBasicNewBinding toolbar) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.backImage = backImage;
    this.reasonSpinner = reasonSpinner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters only. The separate
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The toolbar is found as a plain View. It is wrapped by ToolbarBasicNewBinding.bind only in
      // the final constructor call, after all four lookups pass.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.reason_spinner;
      Spinner reasonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reasonSpinner == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Constructor order is deleteButton, backImage, reasonSpinner, toolbar, unlike the lookup
      // order. Each argument has a distinct type, so a swapped pair would not compile.
      return new FragmentDeleteAccountBinding((RelativeLayout) rootView, deleteButton, backImage,
          reasonSpinner, ToolbarBasicNewBinding.bind(toolbar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
