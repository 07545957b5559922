/*
 * Binds the image viewer layout, whose root is a SwipeBackLayout, to typed fields for a frame, a
 * photo image view, a back button and a download progress icon. inflate always inflates
 * unattached, attaches to the parent on request, and then calls bind. bind takes the swipe layout
 * from the root itself and looks up the other four views by id, so every field of a returned
 * binding is set.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.icon_progress.HcIconProgress;
import com.synevik.library.utils.views.swipe_back.SwipeBackLayout;

public final class ActivityHcImageViewerBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  /**
   * This is the root itself under a second name. This field and getRoot return one and the same
   * view.
   */
  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView photoView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final HcIconProgress downloadProgress;

  public ActivityHcImageViewerBinding(@NonNull SwipeBackLayout rootView, @NonNull SwipeBackLayout swipeBackLayout, @NonNull FrameLayout rootLayout, @NonNull AppCompatImageView photoView, @NonNull AppCompatImageView backButton, @NonNull HcIconProgress downloadProgress) {
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
    this.rootLayout = rootLayout;
    this.photoView = photoView;
    this.backButton = backButton;
    this.downloadProgress = downloadProgress;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHcImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and no parent supplies its
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHcImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent supplies layout parameters even though attach is false. The addView below
    // then attaches the root only when asked, and a null parent there throws.
    View root = inflater.inflate(R.layout.activity_hc_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static ActivityHcImageViewerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break out of the labelled block leaves the absent view's
    // id here for the message.
    int id;
    missingId: {
      // Obtained by casting the root, not by a lookup, so it can never be absent. A root of
      // another type throws ClassCastException before any child is checked.
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView;
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.photoView;
      AppCompatImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.downloadProgress;
      HcIconProgress downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }
      // rootView is cast a second time for the root field. Both casts yield the same view as
      // swipeBackLayout.
      return new ActivityHcImageViewerBinding((SwipeBackLayout) rootView, swipeBackLayout, rootLayout, photoView, backButton, downloadProgress);
    }
    // Reached only through a break. id holds the view that was not found, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
