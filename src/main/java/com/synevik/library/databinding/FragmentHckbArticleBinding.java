/*
 * Binds the article screen layout: a FrameLayout root with a nested FrameLayout container and an
 * HcArticleView. inflate builds the tree from R.layout.fragment_hckb_article. bind resolves
 * container first, then articleView, before calling the constructor.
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
import com.synevik.library.ui.screens.knowledge_base.article.HcArticleView;

public final class FragmentHckbArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found below the root, not the root itself, because findChildViewById searches
   * only under rootView. The root is returned by getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HcArticleView articleView;

  public FragmentHckbArticleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull HcArticleView articleView) {
    this.rootView = rootView;
    this.container = container;
    this.articleView = articleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the root keeps layout params from parent, and then
   * attaches it with addView only on request. parent must be non-null in that case.
   */
  @NonNull
  public static FragmentHckbArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hckb_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static FragmentHckbArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.articleView;
      HcArticleView articleView = ViewBindings.findChildViewById(rootView, id);
      if (articleView == null) {
        break missingId;
      }
      return new FragmentHckbArticleBinding((FrameLayout) rootView, container, articleView);
    }
    // If container is absent, articleView is never looked up and id names container. Otherwise id
    // names articleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
