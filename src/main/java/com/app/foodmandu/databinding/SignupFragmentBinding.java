/*
 * Exposes the sign-up form layout as typed fields: an included toolbar, a container layout, six
 * EditText inputs and a submit button. inflate creates the tree and passes its root to bind. bind
 * checks each id in turn, wraps the toolbar include in ToolbarBasicNewBinding, and constructs the
 * holder only if all nine lookups succeed. No input is read or validated here; callers use the
 * EditText fields directly, and getRoot gives the LinearLayout root.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds signup_fragment.xml.
 */
public final class SignupFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBasicNewBinding toolbar;

  /**
   * Container found under the id layout; it is a descendant of rootView, not the root itself.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText phone;

  /**
   * Both password fields are plain EditText references; this class never compares their contents.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final Button submit;

  /**
   * The argument order must match bind's call. Swapping two EditText parameters still compiles but
   * puts views in the wrong fields.
   */
  public SignupFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBasicNewBinding toolbar, @NonNull LinearLayout layout,
      @NonNull EditText firstName, @NonNull EditText lastName, @NonNull EditText email,
      @NonNull EditText phone, @NonNull EditText password, @NonNull EditText confirmPassword,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layout = layout;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.phone = phone;
    this.password = password;
    this.confirmPassword = confirmPassword;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the tree itself. When attachToParent is true, the view is added
   * here, and that requires a non-null parent.
   */
  @NonNull
  public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_fragment, parent, false);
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
  public static SignupFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is reassigned before each lookup, so a break
    // leaves it on the failing one.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped right after it is found, before any of the form fields are
      // searched.
      ToolbarBasicNewBinding binding_toolbar = ToolbarBasicNewBinding.bind(toolbar);

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Example: a layout with password but no confirm_password leaves id at
      // R.id.confirm_password. The exception then names confirm_password, even though every
      // earlier view was found.
      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another type throws
      // ClassCastException after all lookups have passed.
      return new SignupFragmentBinding((LinearLayout) rootView, binding_toolbar, layout, firstName,
          lastName, email, phone, password, confirmPassword, submit);
    }
    // The id-to-name lookup runs only on this failure path, so a successful bind does no
    // resource-name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
