/*
 * Binds the chat activity layout, whose root is a LinearLayout, to typed fields for its
 * placeholder, branding view, divider and navigation row. inflate turns the layout into views,
 * adds them to the parent only when asked, and hands the root to bind. bind looks up every child
 * by id before building the binding, so a returned binding never holds a null field.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.HCBrandingView;
import com.synevik.library.utils.views.placeholder.HcPlaceholderView;

public final class ActivityHcChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HcPlaceholderView placeholder;

  @NonNull
  public final HCBrandingView brandingView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout navigationChatKb;

  public ActivityHcChatBinding(@NonNull LinearLayout rootView, @NonNull HcPlaceholderView placeholder, @NonNull HCBrandingView brandingView, @NonNull View divider, @NonNull LinearLayout navigationChatKb) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.brandingView = brandingView;
    this.divider = divider;
    this.navigationChatKb = navigationChatKb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHcChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout parameters from a parent and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHcChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets a given parent supply layout parameters without
    // adding the view. The addView below attaches it only on request. A null parent combined with
    // attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_hc_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static ActivityHcChatBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break out of the labelled block it still holds the
    // id of the view that was not found.
    int id;
    missingId: {
      id = R.id.placeholder;
      HcPlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      id = R.id.brandingView;
      HCBrandingView brandingView = ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.navigationChatKb;
      LinearLayout navigationChatKb = ViewBindings.findChildViewById(rootView, id);
      if (navigationChatKb == null) {
        break missingId;
      }
      // The cast expects a LinearLayout root. Any other root type throws ClassCastException, and
      // only after all four children were found.
      return new ActivityHcChatBinding((LinearLayout) rootView, placeholder, brandingView, divider, navigationChatKb);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
