/*
 * Binds a notice layout made of a FrameLayout root and the text view inside it. bind casts the
 * root once and passes that instance as both noticeContainer and noticeFrame, so both fields and
 * getRoot refer to one view.
 */
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

public final class RestaurantNoticeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout noticeContainer;

  @NonNull
  public final FrameLayout noticeFrame;

  @NonNull
  public final RegularTextView noticeText;

  public RestaurantNoticeBinding(@NonNull FrameLayout noticeContainer,
      @NonNull FrameLayout noticeFrame, @NonNull RegularTextView noticeText) {
    this.noticeContainer = noticeContainer;
    this.noticeFrame = noticeFrame;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return noticeContainer;
  }

  @NonNull
  public static RestaurantNoticeBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // even when notice_text exists.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // If notice_text is missing, id still holds it at the break, so the message names
      // notice_text.
      id = R.id.notice_text;
      RegularTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      return new RestaurantNoticeBinding(frameLayout, frameLayout, noticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
