/*
 * Wraps the store banner row: a LinearLayout root containing a promo container, a bold title and a
 * regular body text view. inflate creates the view tree and hands it to bind, which fetches the
 * three children by id and builds the holder. Its fields are final, so one binding always points
 * at the views of one tree.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds adapter_store_banner.xml.
 */
public final class AdapterStoreBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout promoContainer;

  @NonNull
  public final BoldTextView promoTitle;

  @NonNull
  public final RegularTextView promoText;

  public AdapterStoreBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout promoContainer, @NonNull BoldTextView promoTitle,
      @NonNull RegularTextView promoText) {
    this.rootView = rootView;
    this.promoContainer = promoContainer;
    this.promoTitle = promoTitle;
    this.promoText = promoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; adding to it is done by hand, and calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_store_banner, parent, false);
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
  public static AdapterStoreBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup's result is assigned to its declared type, so a view with this id but of
      // another class fails with ClassCastException rather than the missing-view message.
      id = R.id.promo_container;
      LinearLayout promoContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoContainer == null) {
        break missingId;
      }

      id = R.id.promo_title;
      BoldTextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.promo_text;
      RegularTextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type would
      // throw ClassCastException here even with all three children present.
      return new AdapterStoreBannerBinding((LinearLayout) rootView, promoContainer, promoTitle,
          promoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
