/*
 * Gives typed access to fragment_change_password's views: three password EditTexts, four error
 * TextViews, a change button and an included toolbar bound through ToolbarBasicNewBinding. The
 * inflate overloads build the tree and hand its root to bind. bind finds the button, the three
 * inputs, the toolbar and then the four error views. The toolbar's own views are bound as soon as
 * its root is found. The binding over the LinearLayout root is built only when all nine lookups
 * succeed.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds fragment_change_password.xml.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  /**
   * A binding over the included toolbar layout; its views are reached through it.
   */
  @NonNull
  public final ToolbarBasicNewBinding toolbar;

  /**
   * One of four separate error TextViews. This class links none of them to an input, so any
   * pairing is up to the caller.
   */
  @NonNull
  public final TextView tvErrorConfirm;

  @NonNull
  public final TextView tvErrorNewPwd;

  @NonNull
  public final TextView tvErrorOldPwd;

  @NonNull
  public final TextView tvErrorReTypePwd;

  /**
   * The three EditText parameters and the four TextView parameters can each be swapped among
   * themselves and still compile. Button also fits any TextView slot.
   */
  public FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnChange,
      @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword,
      @NonNull EditText etOldPassword, @NonNull ToolbarBasicNewBinding toolbar,
      @NonNull TextView tvErrorConfirm, @NonNull TextView tvErrorNewPwd,
      @NonNull TextView tvErrorOldPwd, @NonNull TextView tvErrorReTypePwd) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.toolbar = toolbar;
    this.tvErrorConfirm = tvErrorConfirm;
    this.tvErrorNewPwd = tvErrorNewPwd;
    this.tvErrorOldPwd = tvErrorOldPwd;
    this.tvErrorReTypePwd = tvErrorReTypePwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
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
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // After a break, this still names the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Held as a View; only the included layout's root is needed before handing it to the nested
      // bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method before the error
      // views are looked up.
      ToolbarBasicNewBinding binding_toolbar = ToolbarBasicNewBinding.bind(toolbar);

      id = R.id.tv_error_confirm;
      TextView tvErrorConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorConfirm == null) {
        break missingId;
      }

      id = R.id.tv_error_new_pwd;
      TextView tvErrorNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNewPwd == null) {
        break missingId;
      }

      id = R.id.tv_error_old_pwd;
      TextView tvErrorOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOldPwd == null) {
        break missingId;
      }

      id = R.id.tv_error_re_type_pwd;
      TextView tvErrorReTypePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorReTypePwd == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, and the nested binding replaces the
      // toolbar View.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, btnChange,
          etConfirmPassword, etNewPassword, etOldPassword, binding_toolbar, tvErrorConfirm,
          tvErrorNewPwd, tvErrorOldPwd, tvErrorReTypePwd);
    }
    // Example: a missing tv_error_re_type_pwd leaves id at that value, and getResourceName puts
    // its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
