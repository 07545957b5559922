/*
 * Gives typed access to fragment_cancel_tip's views: a close image, a bold title, a feedback list,
 * a comment field and a submit button. Both inflate overloads inflate the layout and delegate to
 * bind. bind finds the five children in a fixed order and constructs the binding over the
 * LinearLayout root. If any child is missing, bind stops at the first one and throws with that
 * view's id.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;

/**
 * Binds fragment_cancel_tip.xml.
 */
public final class FragmentCancelTipBinding implements ViewBinding {
  /**
   * The object getRoot returns; bind casts it from the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final RecyclerView rvFeedback;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final Button btnSubmit;

  /**
   * References are stored unchecked; bind is the path that verifies each one exists.
   */
  public FragmentCancelTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull BoldTextView tvTitle, @NonNull RecyclerView rvFeedback, @NonNull EditText edtComment,
      @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.rvFeedback = rvFeedback;
    this.edtComment = edtComment;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is handled separately so the
    // binding works for both cases.
    View root = inflater.inflate(R.layout.fragment_cancel_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing view throws while the inflated tree is already in
    // parent.
    return bind(root);
  }

  /**
   * Looks up each bound view in layout order; the first one missing ends binding with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static FragmentCancelTipBinding bind(@NonNull View rootView) {
    // After a break this holds the id of the view not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // A view under tv_title that is not a BoldTextView throws ClassCastException at this
      // assignment.
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rv_feedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.edt_comment;
      EditText edtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The LinearLayout cast is the final check, reached only when every lookup succeeded.
      return new FragmentCancelTipBinding((LinearLayout) rootView, ivClose, tvTitle, rvFeedback,
          edtComment, btnSubmit);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
