/*
 * Binds the article activity layout, a LinearLayout root, to its toolbar and to the frame that
 * hosts a fragment. Only the three-argument inflate exists here. It inflates unattached, adds the
 * root to the parent when asked, and passes it to bind. bind looks up both children by id before
 * building the binding.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.kb_toolbar.HcToolbarSimple;

public final class ActivityHckbArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HcToolbarSimple toolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityHckbArticleBinding(@NonNull LinearLayout rootView, @NonNull HcToolbarSimple toolbar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHckbArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent supplies layout parameters without the view being added. A null parent
    // with attachToParent true throws a NullPointerException at the addView below.
    View root = inflater.inflate(R.layout.activity_hckb_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static ActivityHckbArticleBinding bind(@NonNull View rootView) {
    // Keeps the last id tried. For example, when the toolbar is found but the frame is not, a
    // break leaves fragmentContainer here, and that name goes into the exception.
    int id;
    missingId: {
      id = R.id.toolbar;
      HcToolbarSimple toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ActivityHckbArticleBinding((LinearLayout) rootView, toolbar, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
