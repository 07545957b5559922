/*
 * Binds the default toolbar layout, exposing the Toolbar root, a search field, two text views and
 * several icons. Both inflate overloads lead into bind: the one-argument form inflates with no
 * parent, and the three-argument form inflates unattached, optionally adds the root to the parent,
 * and then binds. bind checks twelve child ids in order, keeps ten of them, and casts the root to
 * Toolbar only while building the binding. A missing id produces a NullPointerException naming it.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;
import com.app.foodmandu.util.ClearableEditText;
import com.app.foodmandu.util.CustomFont.CustomFontTextView;

public final class ToolbarDefaultBinding implements ViewBinding {
  /**
   * Same view as the one bind received, cast to Toolbar; getRoot returns it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ClearableEditText searchField;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ToolbarDefaultBinding(@NonNull Toolbar toolbar, @NonNull ImageView startIcon,
      @NonNull ImageView secondaryIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull ImageView fifthIcon, @NonNull ClearableEditText searchField,
      @NonNull ImageView endIcon, @NonNull ImageView trailingIcon,
      @NonNull CustomFontTextView titleText, @NonNull TextView subtitleText) {
    this.toolbar = toolbar;
    this.startIcon = startIcon;
    this.secondaryIcon = secondaryIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.searchField = searchField;
    this.endIcon = endIcon;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ToolbarDefaultBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path can report the id that returned null.
    int id;
    missingId: {
      // Checked first and only for presence; the menu button is not stored in the binding.
      id = R.id.btn_menu;
      CustomFontTextView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      // Presence check only; the location layout has no field.
      id = R.id.locLayout;
      RelativeLayout locLayout = ViewBindings.findChildViewById(rootView, id);
      if (locLayout == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      // fourthIcon comes from the plain icon id, not a numbered one, so that id must stay on this
      // view in the layout.
      id = R.id.icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fifth_icon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.search_field;
      ClearableEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // titleText is read from title_text while subtitleText below comes from the title id;
      // swapping these ids would route text to the wrong view.
      id = R.id.title_text;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The Toolbar cast runs last, after all lookups succeed, so missing children are reported
      // before a wrong root type.
      return new ToolbarDefaultBinding((Toolbar) rootView, startIcon, secondaryIcon, thirdIcon,
          fourthIcon, fifthIcon, searchField, endIcon, trailingIcon, titleText, subtitleText);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return toolbar;
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching, when asked for, is done separately below and
    // the same root is then bound.
    View root = inflater.inflate(R.layout.toolbar_default, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The root is added before bind runs,
      // so if a child is missing the exception is thrown with the view already in parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
