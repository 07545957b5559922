/*
 * Holds a linear root that doubles as the chat tools container, together with a shadow view and a
 * drag handle found inside it. bind takes the container straight from the root and looks up only
 * the other two children before constructing the holder.
 */
package com.synevik.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;

public final class LayoutHcChatToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatToolsContainer;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View dragHandle;

  public LayoutHcChatToolsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatToolsContainer, @NonNull View shadowView, @NonNull View dragHandle) {
    this.rootView = rootView;
    this.chatToolsContainer = chatToolsContainer;
    this.shadowView = shadowView;
    this.dragHandle = dragHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static LayoutHcChatToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than searched for;
      // findChildViewById looks only below the root, and both chatToolsContainer and rootView end
      // up pointing at the same object.
      LinearLayout chatToolsContainer = (LinearLayout) rootView;
      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }
      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }
      // The root is cast a second time for the rootView field; a root that is not a LinearLayout
      // has already failed at the first cast, before any lookup.
      return new LayoutHcChatToolsBinding((LinearLayout) rootView, chatToolsContainer, shadowView, dragHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
