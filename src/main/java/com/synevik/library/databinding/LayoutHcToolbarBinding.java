/*
 * Holds eleven views of a layout: three image buttons, two frames, a linear agentsContainer, an
 * HCAgentsView, three text views and a divider. No root is stored; getRoot derives it from
 * actionBack's parent. Instances come only from the constructor, which keeps every view as passed.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.toolbar.avatar_view.HCAgentsView;

public final class LayoutHcToolbarBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageButton actionBack;

  @NonNull
  public final FrameLayout actionBackContainer;

  @NonNull
  public final AppCompatImageButton actionClose;

  @NonNull
  public final AppCompatImageButton actionMore;

  @NonNull
  public final HCAgentsView agentsView;

  @NonNull
  public final LinearLayout agentsContainer;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView unread;

  public LayoutHcToolbarBinding(@NonNull AppCompatImageButton actionBack, @NonNull FrameLayout actionBackContainer, @NonNull AppCompatImageButton actionClose, @NonNull AppCompatImageButton actionMore, @NonNull HCAgentsView agentsView, @NonNull LinearLayout agentsContainer, @NonNull AppCompatTextView infoText, @NonNull FrameLayout centerContainer, @NonNull View divider, @NonNull AppCompatTextView title, @NonNull AppCompatTextView unread) {
    this.actionBack = actionBack;
    this.actionBackContainer = actionBackContainer;
    this.actionClose = actionClose;
    this.actionMore = actionMore;
    this.agentsView = agentsView;
    this.agentsContainer = agentsContainer;
    this.infoText = infoText;
    this.centerContainer = centerContainer;
    this.divider = divider;
    this.title = title;
    this.unread = unread;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The parent is read again on each call, so the result follows actionBack if it is moved, and
    // it is null while actionBack has no parent.
    return (View) actionBack.getParent();
  }
}
