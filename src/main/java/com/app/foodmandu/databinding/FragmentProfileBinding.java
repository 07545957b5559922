/*
 * Gives typed access to the profile screen's toolbar include, profile image, first name, last name
 * and phone number inputs, update button and delete account text. Callers inflate through an
 * inflate overload or call bind on an existing root; bind looks up each id once, wraps the toolbar
 * in ToolbarUpdateProfileBinding, and constructs the binding only if all seven are present. The
 * binding holds references only, so reading or writing the EditText contents acts directly on the
 * live views.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds fragment_profile.xml.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarUpdateProfileBinding toolbar;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView deleteAccountText;

  /**
   * The three EditText parameters are adjacent, so swapping the first name, last name and phone
   * inputs in a call still compiles; bind passes them in declaration order.
   */
  public FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarUpdateProfileBinding toolbar, @NonNull ImageView profileImage,
      @NonNull EditText firstNameInput, @NonNull EditText lastNameInput,
      @NonNull EditText phoneNumberInput, @NonNull Button updateButton,
      @NonNull TextView deleteAccountText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.profileImage = profileImage;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.phoneNumberInput = phoneNumberInput;
    this.updateButton = updateButton;
    this.deleteAccountText = deleteAccountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this layout's root for bind; the manual attach below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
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
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarUpdateProfileBinding.bind always receives the
      // found include root.
      ToolbarUpdateProfileBinding binding_toolbar = ToolbarUpdateProfileBinding.bind(toolbar);

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      // If first_name_input exists but is not an EditText, the implicit cast at this assignment
      // throws ClassCastException.
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.delete_account_text;
      TextView deleteAccountText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountText == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups broke out; the cast requires the layout root
      // to be a LinearLayout.
      return new FragmentProfileBinding((LinearLayout) rootView, binding_toolbar, profileImage,
          firstNameInput, lastNameInput, phoneNumberInput, updateButton, deleteAccountText);
    }
    // For example, if R.id.update_button is absent after the first five lookups pass, id still
    // equals R.id.update_button and the message ends with package:id/update_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
