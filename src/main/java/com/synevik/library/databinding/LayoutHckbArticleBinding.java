/*
 * Collects the fifteen child views of a frame root: a progress view, a nested scroll container,
 * title and content text, a language selector, hcUserInfoView with ivAvatar, tvAuthorName and
 * tvAuthorPosition, two dividers, a web view, a rating container, a toolbar background and a
 * placeholder view. inflate creates the frame, optionally attaches it, and calls bind, which
 * resolves every child in a fixed order and only then builds the holder. A holder built by bind
 * therefore has every field set, so callers never meet a missing view later.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.ui.screens.knowledge_base.article.ArticleWebView;
import com.synevik.library.ui.screens.knowledge_base.article.KbLanguageSelectionView;
import com.synevik.library.utils.views.placeholder.HcPlaceholderView;
import com.tornelin.widget.AvatarView;

public final class LayoutHckbArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View progressHorizontal;

  @NonNull
  public final NestedScrollView scrollContentContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final KbLanguageSelectionView languageSelectionView;

  @NonNull
  public final LinearLayout hcUserInfoView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvAuthorPosition;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ArticleWebView articleWebView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout ratingBlockContainer;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final HcPlaceholderView placeholderView;

  /**
   * The constructor does no lookups or checks; bind passes the views in the same order as the
   * fields, and direct callers must keep that order because many parameters share a type, so
   * swapped arguments of the same type compile without error.
   */
  public LayoutHckbArticleBinding(@NonNull FrameLayout rootView, @NonNull View progressHorizontal, @NonNull NestedScrollView scrollContentContainer, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvContent, @NonNull KbLanguageSelectionView languageSelectionView, @NonNull LinearLayout hcUserInfoView, @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView tvAuthorName, @NonNull AppCompatTextView tvAuthorPosition, @NonNull View topDivider, @NonNull ArticleWebView articleWebView, @NonNull View bottomDivider, @NonNull FrameLayout ratingBlockContainer, @NonNull View toolbarBackground, @NonNull HcPlaceholderView placeholderView) {
    this.rootView = rootView;
    this.progressHorizontal = progressHorizontal;
    this.scrollContentContainer = scrollContentContainer;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.languageSelectionView = languageSelectionView;
    this.hcUserInfoView = hcUserInfoView;
    this.ivAvatar = ivAvatar;
    this.tvAuthorName = tvAuthorName;
    this.tvAuthorPosition = tvAuthorPosition;
    this.topDivider = topDivider;
    this.articleWebView = articleWebView;
    this.bottomDivider = bottomDivider;
    this.ratingBlockContainer = ratingBlockContainer;
    this.toolbarBackground = toolbarBackground;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHckbArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The frame is inflated detached so the returned view is the frame itself, which bind casts;
    // parent only provides layout parameters here.
    View root = inflater.inflate(R.layout.layout_hckb_article, parent, false);
    // Attaching after inflation needs a non-null parent; with attachToParent true and parent null,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static LayoutHckbArticleBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in declaration order and the first null stops the rest; if the first
    // nine views exist but topDivider does not, id is R.id.topDivider, articleWebView and later
    // views are never searched, and the message names topDivider.
    missingId: {
      id = R.id.progressHorizontal;
      View progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }
      id = R.id.scrollContentContainer;
      NestedScrollView scrollContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentContainer == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      // Results go straight into custom types such as KbLanguageSelectionView, ArticleWebView and
      // HcPlaceholderView; findChildViewById is generic, so a view with a matching id but another
      // class fails with ClassCastException at the assignment rather than with the missing-view
      // message.
      id = R.id.languageSelectionView;
      KbLanguageSelectionView languageSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionView == null) {
        break missingId;
      }
      id = R.id.hcUserInfoView;
      LinearLayout hcUserInfoView = ViewBindings.findChildViewById(rootView, id);
      if (hcUserInfoView == null) {
        break missingId;
      }
      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tvAuthorName;
      AppCompatTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }
      id = R.id.tvAuthorPosition;
      AppCompatTextView tvAuthorPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorPosition == null) {
        break missingId;
      }
      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      id = R.id.articleWebView;
      ArticleWebView articleWebView = ViewBindings.findChildViewById(rootView, id);
      if (articleWebView == null) {
        break missingId;
      }
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      id = R.id.ratingBlockContainer;
      FrameLayout ratingBlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingBlockContainer == null) {
        break missingId;
      }
      id = R.id.toolbarBackground;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }
      id = R.id.placeholderView;
      HcPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }
      // The root is cast to FrameLayout only after all fifteen children are found, so a root of
      // another type throws ClassCastException, not the missing-view exception.
      return new LayoutHckbArticleBinding((FrameLayout) rootView, progressHorizontal, scrollContentContainer, tvTitle, tvContent, languageSelectionView, hcUserInfoView, ivAvatar, tvAuthorName, tvAuthorPosition, topDivider, articleWebView, bottomDivider, ratingBlockContainer, toolbarBackground, placeholderView);
    }
    // getResourceName converts the failing integer id to its full resource name; this runs only
    // when the block was left by a break, since the successful path returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
