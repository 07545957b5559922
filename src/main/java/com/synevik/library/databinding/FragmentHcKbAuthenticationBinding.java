/*
 * Gives the authentication layout typed access to its views: a FrameLayout root with a content
 * layout, an icon, a title, a password input, a sign-in button and a placeholder found under it.
 * inflate builds the tree from R.layout.fragment_hc_kb_authentication and hands the root to bind.
 * bind resolves the six views in field order and passes them to the constructor. Every field is
 * non-null once bind returns. A missing view, or a root that is not a FrameLayout, stops
 * construction with an exception.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.placeholder.HcPlaceholderView;

public final class FragmentHcKbAuthenticationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first, so a layout that lacks it fails before any other ID is tried.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final HcPlaceholderView placeholder;

  /**
   * Only assigns references and runs no lookups, so views passed here directly are not checked
   * against the layout.
   */
  public FragmentHcKbAuthenticationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title, @NonNull AppCompatEditText passwordInput, @NonNull AppCompatButton signInButton, @NonNull HcPlaceholderView placeholder) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.title = title;
    this.passwordInput = passwordInput;
    this.signInButton = signInButton;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching, so the layout params come from parent, and addView
   * attaches it only on request. A null parent together with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentHcKbAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hc_kb_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static FragmentHcKbAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and the first null ends the
      // block through break.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.passwordInput;
      AppCompatEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.signInButton;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }
      id = R.id.placeholder;
      HcPlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // The cast requires the root to be a FrameLayout and throws ClassCastException otherwise. It
      // runs only after all six views were found.
      return new FragmentHcKbAuthenticationBinding((FrameLayout) rootView, contentLayout, icon, title, passwordInput, signInButton, placeholder);
    }
    // Example: if contentLayout, icon and title resolve but passwordInput does not, id still holds
    // R.id.passwordInput and the thrown message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
