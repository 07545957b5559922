/*
 * Binds activity_webview to a RelativeLayout root, a FrameLayout container and an included
 * toolbar. inflate builds the tree and delegates to bind. bind checks fragmentContainer, then
 * toolbar, and throws a NullPointerException naming the first id not found.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. addView runs only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // webViewContainer is looked up by the id fragmentContainer, so the layout must keep that id
      // for binding to succeed.
      id = R.id.fragmentContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The toolbar view is passed to ToolbarDefaultBinding.bind only after both lookups succeed.
      // A missing toolbar id is therefore reported here before any nested lookup runs.
      return new ActivityWebviewBinding((RelativeLayout) rootView, webViewContainer,
          ToolbarDefaultBinding.bind(toolbar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
