package com.app.foodmandu.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a screen with a webViewContainer frame and an included toolbar, exposed as
 * ToolbarDefaultBinding.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final FrameLayout webViewContainer;

  public final ToolbarDefaultBinding toolbar;

  public ActivityWebviewBinding(RelativeLayout rootView,
      FrameLayout webViewContainer, ToolbarDefaultBinding toolbar) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
    this.toolbar = toolbar;
  }
}
