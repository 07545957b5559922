/*
 * Binds the success detail block, giving typed handles to the bold order number text and two
 * regular text views for messages. Both factory paths, inflate and bind, verify each of the three
 * ids before any object is created, so a binding they return holds no null view.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds layout_success_detail.xml.
 */
public final class LayoutSuccessDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTextView orderNumberView;

  @NonNull
  public final RegularTextView messageView;

  @NonNull
  public final RegularTextView msgText1View;

  public LayoutSuccessDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BoldTextView orderNumberView, @NonNull RegularTextView messageView,
      @NonNull RegularTextView msgText1View) {
    this.rootView = rootView;
    this.orderNumberView = orderNumberView;
    this.messageView = messageView;
    this.msgText1View = msgText1View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuccessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuccessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attachment follows
    // separately so that the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_success_detail, parent, false);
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
  public static LayoutSuccessDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_number_view;
      BoldTextView orderNumberView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberView == null) {
        break missingId;
      }

      id = R.id.message_view;
      RegularTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.msg_text1_view;
      RegularTextView msgText1View = ViewBindings.findChildViewById(rootView, id);
      if (msgText1View == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout. The three found views are
      // passed in lookup order, which matches the constructor's parameter order here.
      return new LayoutSuccessDetailBinding((LinearLayout) rootView, orderNumberView, messageView,
          msgText1View);
    }
    // Only a break reaches this line, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
