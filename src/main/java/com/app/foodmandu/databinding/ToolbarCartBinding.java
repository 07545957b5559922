/*
 * Binds the toolbar_cart layout, a RelativeLayout root holding a back image, a bold title and a
 * right-hand image. inflate creates the tree and calls bind. bind finds the three children by id
 * and constructs the binding only when all of them exist.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

/**
 * Binds toolbar_cart.xml.
 */
public final class ToolbarCartBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final BoldTextView txtTitle;

  @NonNull
  public final ImageView imgRight;

  /**
   * Assigns the root and three children in the order that bind finds them; no lookups or checks
   * happen here.
   */
  public ToolbarCartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull BoldTextView txtTitle, @NonNull ImageView imgRight) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.txtTitle = txtTitle;
    this.imgRight = imgRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, so repeated calls yield the same instance.
    return rootView;
  }

  @NonNull
  public static ToolbarCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the toolbar root itself and uses parent only
    // for LayoutParams.
    View root = inflater.inflate(R.layout.toolbar_cart, parent, false);
    // A true flag requires a non-null parent, because the root is added to it here.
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
  public static ToolbarCartBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through a break skips construction; id then names the first lookup that
    // failed.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.txt_title;
      BoldTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a RelativeLayout, even when all three ids are
      // present.
      return new ToolbarCartBinding((RelativeLayout) rootView, imgBack, txtTitle, imgRight);
    }
    // Example: if img_back is missing, the block exits at the first check with id at
    // R.id.img_back, and txt_title and img_right are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
