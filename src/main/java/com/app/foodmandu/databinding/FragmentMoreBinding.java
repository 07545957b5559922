/*
 * Holds typed references to the toolbar, link rows, contact buttons, social icons and version
 * label of the fragment_more layout, so callers reach them without repeated view searches. A
 * caller either inflates the layout through an inflate overload, which hands the new root to bind,
 * or passes an already inflated root straight to bind. bind checks every required id before the
 * constructor runs, so an instance exists only when all views were found. The object keeps no
 * state beyond these references, which are fixed once built.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds fragment_more.xml.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding returned by ToolbarBasicNewBinding.bind for the included toolbar, not the
   * toolbar View itself.
   */
  @NonNull
  public final ToolbarBasicNewBinding toolbar;

  @NonNull
  public final TextView aboutLayout;

  @NonNull
  public final TextView deliveryChargeLayout;

  @NonNull
  public final TextView feedbackLayout;

  @NonNull
  public final TextView termsLayout;

  @NonNull
  public final TextView faqLayout;

  @NonNull
  public final TextView orderHistoryLayout;

  @NonNull
  public final TextView privacyPolicyLayout;

  @NonNull
  public final TextView chatButton;

  @NonNull
  public final TextView phoneButton;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView youtubeIcon;

  @NonNull
  public final ImageView twitterIcon;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final ImageView linkedinIcon;

  @NonNull
  public final ImageView tiktokIcon;

  @NonNull
  public final TextView versionText;

  /**
   * Stores views already found by bind without checking them; most parameters are TextView or
   * ImageView, so swapped arguments would still compile and bind the wrong view.
   */
  public FragmentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBasicNewBinding toolbar, @NonNull TextView aboutLayout,
      @NonNull TextView deliveryChargeLayout, @NonNull TextView feedbackLayout,
      @NonNull TextView termsLayout, @NonNull TextView faqLayout,
      @NonNull TextView orderHistoryLayout, @NonNull TextView privacyPolicyLayout,
      @NonNull TextView chatButton, @NonNull TextView phoneButton, @NonNull TextView websiteText,
      @NonNull ImageView facebookIcon, @NonNull ImageView youtubeIcon,
      @NonNull ImageView twitterIcon, @NonNull ImageView instagramIcon,
      @NonNull ImageView linkedinIcon, @NonNull ImageView tiktokIcon,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.aboutLayout = aboutLayout;
    this.deliveryChargeLayout = deliveryChargeLayout;
    this.feedbackLayout = feedbackLayout;
    this.termsLayout = termsLayout;
    this.faqLayout = faqLayout;
    this.orderHistoryLayout = orderHistoryLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.chatButton = chatButton;
    this.phoneButton = phoneButton;
    this.websiteText = websiteText;
    this.facebookIcon = facebookIcon;
    this.youtubeIcon = youtubeIcon;
    this.twitterIcon = twitterIcon;
    this.instagramIcon = instagramIcon;
    this.linkedinIcon = linkedinIcon;
    this.tiktokIcon = tiktokIcon;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams until the view is
    // later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns this layout's own root, which bind needs;
    // the parent is still used to build matching LayoutParams, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // attachToParent true requires a non-null parent, since the addView call throws
    // NullPointerException on null.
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
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves it at the failed id, which the code after the
    // block turns into the message.
    int id;
    // A labeled block used as a forward jump: every break goes straight to the exception code, and
    // only a pass with all views found reaches the return inside.
    missingId: {
      id = R.id.toolbar;
      // Fetched as a plain View because it is an included layout's root, which is then passed to
      // ToolbarBasicNewBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBasicNewBinding binding_toolbar = ToolbarBasicNewBinding.bind(toolbar);

      id = R.id.about_layout;
      // findChildViewById infers its return type from this assignment, so a view with this id that
      // is not a TextView throws ClassCastException here instead of the missing-view exception.
      TextView aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.delivery_charge_layout;
      TextView deliveryChargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryChargeLayout == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      TextView feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      TextView termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.faq_layout;
      TextView faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }

      id = R.id.order_history_layout;
      TextView orderHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      TextView privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.chat_button;
      TextView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.phone_button;
      TextView phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.website_text;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      id = R.id.facebook_icon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.youtube_icon;
      ImageView youtubeIcon = ViewBindings.findChildViewById(rootView, id);
      if (youtubeIcon == null) {
        break missingId;
      }

      id = R.id.twitter_icon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      id = R.id.instagram_icon;
      ImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.linkedin_icon;
      ImageView linkedinIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkedinIcon == null) {
        break missingId;
      }

      id = R.id.tiktok_icon;
      ImageView tiktokIcon = ViewBindings.findChildViewById(rootView, id);
      if (tiktokIcon == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type fails with
      // ClassCastException only after every lookup has passed.
      return new FragmentMoreBinding((LinearLayout) rootView, binding_toolbar, aboutLayout,
          deliveryChargeLayout, feedbackLayout, termsLayout, faqLayout, orderHistoryLayout,
          privacyPolicyLayout, chatButton, phoneButton, websiteText, facebookIcon, youtubeIcon,
          twitterIcon, instagramIcon, linkedinIcon, tiktokIcon, versionText);
    }
    // Example: if the first seven lookups succeed and R.id.privacy_policy_layout is absent, id
    // still holds that value and the message ends with a name of the form
    // package:id/privacy_policy_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
