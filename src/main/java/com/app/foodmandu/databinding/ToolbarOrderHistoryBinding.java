/*
 * Wraps toolbar_order_history, a Toolbar with a bold title and three image views, as public final
 * fields. Both inflate overloads produce the layout root and pass it to bind, which resolves the
 * four children by id in a fixed order and throws on the first absent one, so every field of a
 * returned binding is non-null. Callers reach the views only through these fields and getRoot.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

/**
 * Binds toolbar_order_history.xml.
 */
public final class ToolbarOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final ImageView ivFeedbackFilter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivAction;

  public ToolbarOrderHistoryBinding(@NonNull Toolbar rootView, @NonNull BoldTextView tvTitle,
      @NonNull ImageView ivFeedbackFilter, @NonNull ImageView ivFilter,
      @NonNull ImageView ivAction) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivFeedbackFilter = ivFeedbackFilter;
    this.ivFilter = ivFilter;
    this.ivAction = ivAction;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only lets the inflater build layout params for the root;
    // attaching happens separately below so the returned view is the toolbar itself.
    View root = inflater.inflate(R.layout.toolbar_order_history, parent, false);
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
  public static ToolbarOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, it names the view that failed; with
    // iv_filter missing, iv_action is never looked up and the message names iv_filter.
    missingId: {
      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_feedback_filter;
      ImageView ivFeedbackFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackFilter == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      // The root is cast unchecked; a layout whose root is not a Toolbar throws ClassCastException
      // here.
      return new ToolbarOrderHistoryBinding((Toolbar) rootView, tvTitle, ivFeedbackFilter, ivFilter,
          ivAction);
    }
    // getResourceName returns the full resource name in package:type/entry form, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
