/*
 * Binds the welcome form layout, a FrameLayout root holding one HCWaitingView, to typed fields.
 * inflate builds the tree from R.layout.fragment_hc_welcome_form and passes the root to bind,
 * which finds the waiting view by ID or throws.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.ui.screens.chat.additional_views.welcome_form.HCWaitingView;

public final class FragmentHcWelcomeFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HCWaitingView viewWelcomeFormWaitingView;

  public FragmentHcWelcomeFormBinding(@NonNull FrameLayout rootView, @NonNull HCWaitingView viewWelcomeFormWaitingView) {
    this.rootView = rootView;
    this.viewWelcomeFormWaitingView = viewWelcomeFormWaitingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the root gets layout params from parent, and then adds it to
   * parent only when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static FragmentHcWelcomeFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hc_welcome_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static FragmentHcWelcomeFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewWelcomeFormWaitingView;
      HCWaitingView viewWelcomeFormWaitingView = ViewBindings.findChildViewById(rootView, id);
      if (viewWelcomeFormWaitingView == null) {
        break missingId;
      }
      // Reached only when the waiting view was found. The cast requires the root to be a
      // FrameLayout.
      return new FragmentHcWelcomeFormBinding((FrameLayout) rootView, viewWelcomeFormWaitingView);
    }
    // Only one lookup can fail in this method, so at this point id is always
    // R.id.viewWelcomeFormWaitingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
