/*
 * Holds a linear item view, a progress icon, a title text view and a remove image, all found
 * inside a caller-supplied group that becomes the root. inflate adds the layout's content to that
 * group and then binds against the group itself, so getRoot returns the parent passed in rather
 * than a new view. bind can also be used on its own with any group that holds these four children.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.icon_progress.HcIconProgress;

public final class LayoutHcKbItemBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final LinearLayout hcKbItem;

  @NonNull
  public final HcIconProgress hcKbLogo;

  @NonNull
  public final AppCompatTextView hcKbArticleTitle;

  @NonNull
  public final AppCompatImageView hcKbRemove;

  public LayoutHcKbItemBinding(@NonNull ViewGroup rootView, @NonNull LinearLayout hcKbItem, @NonNull HcIconProgress hcKbLogo, @NonNull AppCompatTextView hcKbArticleTitle, @NonNull AppCompatImageView hcKbRemove) {
    this.rootView = rootView;
    this.hcKbItem = hcKbItem;
    this.hcKbLogo = hcKbLogo;
    this.hcKbArticleTitle = hcKbArticleTitle;
    this.hcKbRemove = hcKbRemove;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHcKbItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent and no attach flag, this inflate overload attaches the inflated
    // content to parent, so parent already holds the children when bind searches it; each call
    // adds another copy of the content.
    inflater.inflate(R.layout.layout_hc_kb_item, parent);
    return bind(parent);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static LayoutHcKbItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hcKbItem;
      LinearLayout hcKbItem = ViewBindings.findChildViewById(rootView, id);
      if (hcKbItem == null) {
        break missingId;
      }
      id = R.id.hcKbLogo;
      HcIconProgress hcKbLogo = ViewBindings.findChildViewById(rootView, id);
      if (hcKbLogo == null) {
        break missingId;
      }
      id = R.id.hcKbArticleTitle;
      AppCompatTextView hcKbArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (hcKbArticleTitle == null) {
        break missingId;
      }
      id = R.id.hcKbRemove;
      AppCompatImageView hcKbRemove = ViewBindings.findChildViewById(rootView, id);
      if (hcKbRemove == null) {
        break missingId;
      }
      // Unlike the frame-rooted holders, the root is cast only to ViewGroup, which any parent
      // accepted by inflate satisfies.
      return new LayoutHcKbItemBinding((ViewGroup) rootView, hcKbItem, hcKbLogo, hcKbArticleTitle, hcKbRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
