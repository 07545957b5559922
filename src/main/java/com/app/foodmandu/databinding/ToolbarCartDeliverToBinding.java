/*
 * Binds the toolbar_cart_deliver_to layout, a LinearLayout root holding an icon image, a bold
 * title and an action image. inflate builds the tree and hands its root to bind. bind resolves the
 * three children by id in order and throws on the first one absent. The binding keeps these
 * references for as long as it is held.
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

/**
 * Binds toolbar_cart_deliver_to.xml.
 */
public final class ToolbarCartDeliverToBinding implements ViewBinding {
  /**
   * Private so that the root is reached only through getRoot, already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final BoldTextView titleTextView;

  @NonNull
  public final ImageView actionImageView;

  /**
   * Plain assignment of the root and three children; bind is the usual caller and has already
   * confirmed that each view exists.
   */
  public ToolbarCartDeliverToBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImageView, @NonNull BoldTextView titleTextView,
      @NonNull ImageView actionImageView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.actionImageView = actionImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without any lookup.
    return rootView;
  }

  @NonNull
  public static ToolbarCartDeliverToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCartDeliverToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root; parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.toolbar_cart_deliver_to, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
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
  public static ToolbarCartDeliverToBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the three lookups jumps to the throw with id still set to the view that
    // was searched for.
    missingId: {
      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      BoldTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      // Reached only when all three views exist; ClassCastException if the root is not a
      // LinearLayout.
      return new ToolbarCartDeliverToBinding((LinearLayout) rootView, iconImageView, titleTextView,
          actionImageView);
    }
    // Example: if icon_image_view and title_text_view resolve but action_image_view does not, id
    // is R.id.action_image_view and that entry's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
