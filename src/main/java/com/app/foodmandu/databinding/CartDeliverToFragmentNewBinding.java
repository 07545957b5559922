/*
 * Holds the views of the deliver-to screen: a FrameLayout root with a toolbar from an included
 * layout, a scroll view, a map overlay view, two location texts, seven edit fields, a
 * default-address switch and a save button. inflate creates the tree and bind resolves the
 * fourteen entries in order; the toolbar is found by id and then wrapped by
 * ToolbarCartDeliverToBinding.bind, so callers get a nested binding instead of a raw view. Every
 * field is assigned once in the constructor and never replaced.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

/**
 * Binds cart_deliver_to_fragment_new.xml.
 */
public final class CartDeliverToFragmentNewBinding implements ViewBinding {
  /**
   * The FrameLayout root that bind cast and stored; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding, not a view; the toolbar's own views are reached through this object's fields.
   */
  @NonNull
  public final ToolbarCartDeliverToBinding toolbar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as plain View, so any view class with this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View mapClickOverlay;

  @NonNull
  public final TextView locationAddressTextView;

  @NonNull
  public final TextView chooseLocationTextView;

  @NonNull
  public final EditText addressTitleEditText;

  @NonNull
  public final EditText firstNameEditText;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final EditText organisationEditText;

  @NonNull
  public final EditText phone1EditText;

  @NonNull
  public final EditText phone2EditText;

  @NonNull
  public final EditText addressDirectionEditText;

  @NonNull
  public final SwitchCompat defaultAddressSwitch;

  @NonNull
  public final Button saveAddressButton;

  public CartDeliverToFragmentNewBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarCartDeliverToBinding toolbar, @NonNull ScrollView scrollView,
      @NonNull View mapClickOverlay, @NonNull TextView locationAddressTextView,
      @NonNull TextView chooseLocationTextView, @NonNull EditText addressTitleEditText,
      @NonNull EditText firstNameEditText, @NonNull EditText lastNameEditText,
      @NonNull EditText organisationEditText, @NonNull EditText phone1EditText,
      @NonNull EditText phone2EditText, @NonNull EditText addressDirectionEditText,
      @NonNull SwitchCompat defaultAddressSwitch, @NonNull Button saveAddressButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.mapClickOverlay = mapClickOverlay;
    this.locationAddressTextView = locationAddressTextView;
    this.chooseLocationTextView = chooseLocationTextView;
    this.addressTitleEditText = addressTitleEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.organisationEditText = organisationEditText;
    this.phone1EditText = phone1EditText;
    this.phone2EditText = phone2EditText;
    this.addressDirectionEditText = addressDirectionEditText;
    this.defaultAddressSwitch = defaultAddressSwitch;
    this.saveAddressButton = saveAddressButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartDeliverToFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartDeliverToFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.cart_deliver_to_fragment_new, parent, false);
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
  public static CartDeliverToFragmentNewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception can name it; e.g. if scroll_view is
    // missing, the toolbar was already found and bound, and id is R.id.scroll_view when the block
    // is left.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs right after the toolbar lookup, before scroll_view is checked, so an
      // exception it throws propagates unchanged and never reaches the missing-view message below.
      ToolbarCartDeliverToBinding binding_toolbar = ToolbarCartDeliverToBinding.bind(toolbar);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.map_click_overlay;
      View mapClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapClickOverlay == null) {
        break missingId;
      }

      // locationAddressTextView and chooseLocationTextView are separate lookups, so both ids must
      // be present even if one is hidden at runtime.
      id = R.id.location_address_text_view;
      TextView locationAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressTextView == null) {
        break missingId;
      }

      id = R.id.choose_location_text_view;
      TextView chooseLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationTextView == null) {
        break missingId;
      }

      id = R.id.address_title_edit_text;
      EditText addressTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleEditText == null) {
        break missingId;
      }

      // Name, organisation and phone fields follow the address title in lookup order; the first
      // absent one among them is the one reported.
      id = R.id.first_name_edit_text;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.organisation_edit_text;
      EditText organisationEditText = ViewBindings.findChildViewById(rootView, id);
      if (organisationEditText == null) {
        break missingId;
      }

      id = R.id.phone1_edit_text;
      EditText phone1EditText = ViewBindings.findChildViewById(rootView, id);
      if (phone1EditText == null) {
        break missingId;
      }

      id = R.id.phone2_edit_text;
      EditText phone2EditText = ViewBindings.findChildViewById(rootView, id);
      if (phone2EditText == null) {
        break missingId;
      }

      id = R.id.address_direction_edit_text;
      EditText addressDirectionEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressDirectionEditText == null) {
        break missingId;
      }

      id = R.id.default_address_switch;
      // Assigned to SwitchCompat; a framework Switch with this id would fail with
      // ClassCastException rather than the missing-view message.
      SwitchCompat defaultAddressSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressSwitch == null) {
        break missingId;
      }

      id = R.id.save_address_button;
      Button saveAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressButton == null) {
        break missingId;
      }

      // The FrameLayout cast matches getRoot's return type and throws ClassCastException if the
      // layout's root is another ViewGroup.
      return new CartDeliverToFragmentNewBinding((FrameLayout) rootView, binding_toolbar,
          scrollView, mapClickOverlay, locationAddressTextView, chooseLocationTextView,
          addressTitleEditText, firstNameEditText, lastNameEditText, organisationEditText,
          phone1EditText, phone2EditText, addressDirectionEditText, defaultAddressSwitch,
          saveAddressButton);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
