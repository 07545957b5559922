/*
 * Gives typed access to fragment_account's views. These are a nested binding for the included
 * account toolbar, the profile image, name, email and phone views, and the six MediumTextView
 * entries of the account section. The inflate overloads build the tree and call bind. bind finds
 * every child by id in a fixed order, and binds the toolbar's own views through
 * ToolbarAccountBinding as soon as its root is found. Only when all thirteen lookups succeed is
 * the binding built over the LinearLayout root.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Binds fragment_account.xml.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * getRoot exposes this root, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding rather than a View. The toolbar's inner views are reached through it.
   */
  @NonNull
  public final ToolbarAccountBinding toolbarAccount;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final BoldTextView tvFullName;

  @NonNull
  public final RegularTextView tvEmail;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final RegularTextView tvPhoneNumber;

  @NonNull
  public final MediumTextView tvUpdateProfile;

  @NonNull
  public final LinearLayout layoutAccountSection;

  @NonNull
  public final MediumTextView tvFavourites;

  @NonNull
  public final MediumTextView tvOrderHistory;

  @NonNull
  public final MediumTextView tvDeliveryAddress;

  @NonNull
  public final MediumTextView tvChangePassword;

  @NonNull
  public final MediumTextView tvVoucherVault;

  /**
   * Six parameters are MediumTextView and two are RegularTextView, so passing two of them in the
   * wrong order still compiles. bind passes them in field order.
   */
  public FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarAccountBinding toolbarAccount, @NonNull ImageView ivProfileImage,
      @NonNull BoldTextView tvFullName, @NonNull RegularTextView tvEmail,
      @NonNull LinearLayout layoutPhone, @NonNull RegularTextView tvPhoneNumber,
      @NonNull MediumTextView tvUpdateProfile, @NonNull LinearLayout layoutAccountSection,
      @NonNull MediumTextView tvFavourites, @NonNull MediumTextView tvOrderHistory,
      @NonNull MediumTextView tvDeliveryAddress, @NonNull MediumTextView tvChangePassword,
      @NonNull MediumTextView tvVoucherVault) {
    this.rootView = rootView;
    this.toolbarAccount = toolbarAccount;
    this.ivProfileImage = ivProfileImage;
    this.tvFullName = tvFullName;
    this.tvEmail = tvEmail;
    this.layoutPhone = layoutPhone;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvUpdateProfile = tvUpdateProfile;
    this.layoutAccountSection = layoutAccountSection;
    this.tvFavourites = tvFavourites;
    this.tvOrderHistory = tvOrderHistory;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvChangePassword = tvChangePassword;
    this.tvVoucherVault = tvVoucherVault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if asked for, is done below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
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
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.toolbar_account;
      // Kept as a plain View because only the included layout's root is needed here.
      View toolbarAccount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAccount == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before the remaining
      // lookups run.
      ToolbarAccountBinding binding_toolbarAccount = ToolbarAccountBinding.bind(toolbarAccount);

      id = R.id.iv_profile_image;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      // findChildViewById is generic, so a view of another class under tv_full_name fails here
      // with ClassCastException, not with the missing-view message.
      BoldTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_email;
      RegularTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      RegularTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_update_profile;
      MediumTextView tvUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProfile == null) {
        break missingId;
      }

      id = R.id.layout_account_section;
      LinearLayout layoutAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountSection == null) {
        break missingId;
      }

      id = R.id.tv_favourites;
      MediumTextView tvFavourites = ViewBindings.findChildViewById(rootView, id);
      if (tvFavourites == null) {
        break missingId;
      }

      id = R.id.tv_order_history;
      MediumTextView tvOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHistory == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      MediumTextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      MediumTextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_voucher_vault;
      MediumTextView tvVoucherVault = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherVault == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found, and the nested binding
      // takes the toolbar's place.
      return new FragmentAccountBinding((LinearLayout) rootView, binding_toolbarAccount,
          ivProfileImage, tvFullName, tvEmail, layoutPhone, tvPhoneNumber, tvUpdateProfile,
          layoutAccountSection, tvFavourites, tvOrderHistory, tvDeliveryAddress, tvChangePassword,
          tvVoucherVault);
    }
    // Example: a missing tv_voucher_vault leaves id at that value, and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
