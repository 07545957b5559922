/*
 * Holds the base article fragment's views as fields set only through the constructor: a
 * FrameLayout root with a fragment container, a branding view, a placeholder and a toolbar. Unlike
 * the other bindings here it has no inflate or bind, so the caller must find and pass every view
 * itself. getRoot returns the root given.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.HCBrandingView;
import com.synevik.library.utils.views.kb_toolbar.HcToolbarSimple;
import com.synevik.library.utils.views.placeholder.HcPlaceholderView;

public final class FragmentHcBaseArticleDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView containerFl;

  @NonNull
  public final HCBrandingView hcBrandingView;

  @NonNull
  public final HcPlaceholderView placeholderView;

  @NonNull
  public final HcToolbarSimple toolbar;

  /**
   * Stores the arguments as given, without checking them against any layout.
   */
  public FragmentHcBaseArticleDataBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView containerFl, @NonNull HCBrandingView hcBrandingView, @NonNull HcPlaceholderView placeholderView, @NonNull HcToolbarSimple toolbar) {
    this.rootView = rootView;
    this.containerFl = containerFl;
    this.hcBrandingView = hcBrandingView;
    this.placeholderView = placeholderView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
