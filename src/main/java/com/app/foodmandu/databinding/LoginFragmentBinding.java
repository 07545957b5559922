/*
 * Binds the login screen: email and password fields, the login and sign-up controls, separator
 * views and icons, a footer, and three included sub-layouts that get their own binding objects.
 * bind walks the ids one by one. For the toolbar, Facebook and Google includes, it first finds the
 * include's root view and then hands it to that sub-layout's bind, storing the resulting binding
 * rather than the raw view. inflate only produces the root and defers to bind, so both paths
 * enforce the same checks and the constructor receives a fully populated set.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.CustomFont.CustomFontTextView;

import com.facebook.login.widget.LoginButton;

/**
 * Binds login_fragment.xml.
 */
public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final LoginButton facebookButton;

  /**
   * Holds the binding built from the include with id view_facebook, not the LoginButton itself,
   * which is in facebookButton.
   */
  @NonNull
  public final ViewLoginFbBinding facebookLogin;

  @NonNull
  public final CustomFontTextView forgotPassword;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Nested binding for the include with id toolbar; its views are reached through this object.
   */
  @NonNull
  public final ToolbarBasicNewBinding toolbar;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final ViewLoginGpBinding googleLogin;

  @NonNull
  public final CustomFontTextView signUpButton;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * Parameter order follows the field declarations, not the lookup order in bind. Anyone calling
   * this directly must match these positions, because several parameters share a type (two
   * EditTexts, two ImageViews, two CustomFontTextViews, two Views) and a swap still compiles.
   */
  public LoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText email,
      @NonNull LoginButton facebookButton, @NonNull ViewLoginFbBinding facebookLogin,
      @NonNull CustomFontTextView forgotPassword, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ToolbarBasicNewBinding toolbar,
      @NonNull Button loginButton, @NonNull EditText password,
      @NonNull ViewLoginGpBinding googleLogin, @NonNull CustomFontTextView signUpButton,
      @NonNull View viewOne, @NonNull View viewTwo, @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.email = email;
    this.facebookButton = facebookButton;
    this.facebookLogin = facebookLogin;
    this.forgotPassword = forgotPassword;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.loginButton = loginButton;
    this.password = password;
    this.googleLogin = googleLogin;
    this.signUpButton = signUpButton;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the login root itself comes back. When attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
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
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the email lookup, so anything it throws propagates out of this
      // bind before later ids are checked.
      ToolbarBasicNewBinding binding_toolbar = ToolbarBasicNewBinding.bind(toolbar);

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      CustomFontTextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The field viewOne is filled from this vSeparateOne id, and viewTwo from vSeparateTwo
      // below; both are held as plain Views.
      id = R.id.vSeparateOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.vSeparateTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.view_facebook;
      View facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }
      // Only the include's root is checked here; lookups inside the Facebook sub-layout are done
      // by ViewLoginFbBinding.bind.
      ViewLoginFbBinding binding_facebookLogin = ViewLoginFbBinding.bind(facebookLogin);

      id = R.id.sign_in_google;
      View googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }
      ViewLoginGpBinding binding_googleLogin = ViewLoginGpBinding.bind(googleLogin);

      // facebook_login is the LoginButton widget, searched for from the fragment root separately
      // from the view_facebook include above.
      id = R.id.facebook_login;
      LoginButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      CustomFontTextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      return new LoginFragmentBinding((LinearLayout) rootView, email, facebookButton,
          binding_facebookLogin, forgotPassword, leftIcon, rightIcon, binding_toolbar, loginButton,
          password, binding_googleLogin, signUpButton, viewOne, viewTwo, footerLayout);
    }
    // For example, if every id up to footerLayout resolves and sign_up_button is absent, id still
    // holds R.id.sign_up_button and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
