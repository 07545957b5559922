/*
 * Binds adapter_store_subcategories to a ConstraintLayout root holding an image, a title text and
 * a bold name text. The two-argument inflate does the inflating and lookups itself. The
 * three-argument inflate calls it and then optionally attaches the root, so there is no separate
 * bind. Lookups run imageView, titleText, nameText and stop at the first missing id.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

public final class AdapterStoreSubcategoriesBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final TextView titleText;

  public final BoldTextView nameText;

  public AdapterStoreSubcategoriesBinding(ConstraintLayout rootLayout,
      ImageView imageView, TextView titleText, BoldTextView nameText) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.nameText = nameText;
  }

  public static AdapterStoreSubcategoriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing parent gives the root layout parameters for that container, while false leaves the
    // view unattached.
    View rootView = inflater.inflate(R.layout.adapter_store_subcategories, parent, false);
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nameText;
      BoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new AdapterStoreSubcategoriesBinding((ConstraintLayout) rootView, imageView, titleText,
          nameText);
    }
    // id still holds whichever lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdapterStoreSubcategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AdapterStoreSubcategoriesBinding binding = inflate(inflater, parent);
    // Attaching happens only after all lookups have succeeded. With attachToParent true, parent
    // must be non-null.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
