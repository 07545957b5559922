/*
 * Binds the bottom media picker layout, a LinearLayout root, to its title, the media list, a
 * placeholder and the actions list. inflate inflates unattached, adds the root to the parent when
 * asked, and calls bind. bind looks up the four children by id in that order before building the
 * binding.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.placeholder.HcPlaceholderView;

public final class FragmentHcBottomMediaPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView mediaRecycler;

  @NonNull
  public final HcPlaceholderView placeholder;

  /**
   * This is a second, separate RecyclerView from mediaRecycler, so each of the two lists is
   * configured on its own.
   */
  @NonNull
  public final RecyclerView actionsRecycler;

  public FragmentHcBottomMediaPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView mediaRecycler, @NonNull HcPlaceholderView placeholder, @NonNull RecyclerView actionsRecycler) {
    this.rootView = rootView;
    this.title = title;
    this.mediaRecycler = mediaRecycler;
    this.placeholder = placeholder;
    this.actionsRecycler = actionsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHcBottomMediaPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent supplies layout parameters even though attach is false. A null parent with
    // attachToParent true throws at the addView below.
    View root = inflater.inflate(R.layout.fragment_hc_bottom_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static FragmentHcBottomMediaPickerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves the absent view's id here. For
    // example, if title and mediaRecycler are found but the placeholder is not, the message names
    // placeholder.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.mediaRecycler;
      RecyclerView mediaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecycler == null) {
        break missingId;
      }
      id = R.id.placeholder;
      HcPlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      id = R.id.actionsRecycler;
      RecyclerView actionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecycler == null) {
        break missingId;
      }
      // The LinearLayout cast is the last check. A root of another type throws ClassCastException
      // only after all four children were found.
      return new FragmentHcBottomMediaPickerBinding((LinearLayout) rootView, title, mediaRecycler, placeholder, actionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
