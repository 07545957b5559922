/*
 * Wraps the views of the fragment_success_dialog layout: a LinearLayout root holding a
 * NestedScrollView, an event image, a prediction section, a RecyclerView and two included layouts
 * that get their own binding objects. The inflate overloads build the tree and delegate to bind,
 * which checks each id in turn. It either returns a binding with all fields set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds fragment_success_dialog.xml.
 */
public final class FragmentSuccessDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout only after every lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollRoot;

  /**
   * A nested binding over the view with id detail_binding; the included layout's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutSuccessDetailBinding detailBinding;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final ImageView predictWinPlaceholder;

  @NonNull
  public final LinearLayout predictWinLayout;

  @NonNull
  public final RecyclerView recommendationList;

  /**
   * A nested binding over the view with id buttons_binding, built the same way as detailBinding.
   */
  @NonNull
  public final LayoutSuccessButtonsBinding buttonsBinding;

  public FragmentSuccessDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollRoot, @NonNull LayoutSuccessDetailBinding detailBinding,
      @NonNull ImageView eventImage, @NonNull ImageView predictWinPlaceholder,
      @NonNull LinearLayout predictWinLayout, @NonNull RecyclerView recommendationList,
      @NonNull LayoutSuccessButtonsBinding buttonsBinding) {
    this.rootView = rootView;
    this.scrollRoot = scrollRoot;
    this.detailBinding = detailBinding;
    this.eventImage = eventImage;
    this.predictWinPlaceholder = predictWinPlaceholder;
    this.predictWinLayout = predictWinLayout;
    this.recommendationList = recommendationList;
    this.buttonsBinding = buttonsBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only to build layout params; attaching is done by hand
    // so bind always gets this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_success_dialog, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in layout order; the first one missing ends binding with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static FragmentSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the error path below, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.scroll_root;
      NestedScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.detail_binding;
      View detailBinding = ViewBindings.findChildViewById(rootView, id);
      if (detailBinding == null) {
        break missingId;
      }
      // Built only after the presence check passes, from the included layout's root view.
      LayoutSuccessDetailBinding binding_detailBinding = LayoutSuccessDetailBinding.bind(detailBinding);

      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.predict_win_placeholder;
      ImageView predictWinPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (predictWinPlaceholder == null) {
        break missingId;
      }

      id = R.id.predict_win_layout;
      LinearLayout predictWinLayout = ViewBindings.findChildViewById(rootView, id);
      if (predictWinLayout == null) {
        break missingId;
      }

      id = R.id.recommendation_list;
      RecyclerView recommendationList = ViewBindings.findChildViewById(rootView, id);
      if (recommendationList == null) {
        break missingId;
      }

      id = R.id.buttons_binding;
      View buttonsBinding = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBinding == null) {
        break missingId;
      }
      LayoutSuccessButtonsBinding binding_buttonsBinding = LayoutSuccessButtonsBinding.bind(buttonsBinding);

      // The LinearLayout cast throws ClassCastException if bind was handed a root of another type.
      return new FragmentSuccessDialogBinding((LinearLayout) rootView, scrollRoot,
          binding_detailBinding, eventImage, predictWinPlaceholder, predictWinLayout,
          recommendationList, binding_buttonsBinding);
    }
    // For example, if event_image is missing, scroll_root and detail_binding were found, the
    // lookups after it never run, and the message names event_image's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
