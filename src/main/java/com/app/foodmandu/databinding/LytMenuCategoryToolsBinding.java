package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.util.CustomFont.CustomFontTextView;
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView;
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView;
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Holds 27 views of a layout rooted at a ScrollView, and getRoot returns that ScrollView. bind
 * also requires eleven more views that are checked but kept in no field.
 */
public final class LytMenuCategoryToolsBinding implements ViewBinding {
  @NonNull
  public final View overlayView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout categoryLayout;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final View divider1View;

  @NonNull
  public final View divider2View;

  @NonNull
  public final View divider3View;

  @NonNull
  public final View divider4View;

  @NonNull
  public final View divider5View;

  @NonNull
  public final View divider6View;

  @NonNull
  public final MediumTextView firstCategoryTitle;

  @NonNull
  public final MediumTextView secondCategoryTitle;

  @NonNull
  public final RegularTextView firstCategoryText;

  @NonNull
  public final RegularTextView secondCategoryText;

  @NonNull
  public final ImageView firstCategoryIcon;

  @NonNull
  public final RegularTextView thirdCategoryText;

  @NonNull
  public final RegularTextView fourthCategoryText;

  @NonNull
  public final ImageView secondCategoryIcon;

  @NonNull
  public final RelativeLayout firstCategoryLayout;

  @NonNull
  public final ImageView thirdCategoryIcon;

  @NonNull
  public final View divider7View;

  @NonNull
  public final View divider8View;

  @NonNull
  public final RelativeLayout secondCategoryLayout;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final SwitchCompat categorySwitch;

  @NonNull
  public final View divider9View;

  @NonNull
  public final RegularTextView fifthCategoryText;

  public LytMenuCategoryToolsBinding(@NonNull View overlayView, @NonNull CardView cardView,
      @NonNull RelativeLayout categoryLayout, @NonNull ImageView categoryIcon,
      @NonNull View divider1View, @NonNull View divider2View, @NonNull View divider3View,
      @NonNull View divider4View, @NonNull View divider5View, @NonNull View divider6View,
      @NonNull MediumTextView firstCategoryTitle, @NonNull MediumTextView secondCategoryTitle,
      @NonNull RegularTextView firstCategoryText, @NonNull RegularTextView secondCategoryText,
      @NonNull ImageView firstCategoryIcon, @NonNull RegularTextView thirdCategoryText,
      @NonNull RegularTextView fourthCategoryText, @NonNull ImageView secondCategoryIcon,
      @NonNull RelativeLayout firstCategoryLayout, @NonNull ImageView thirdCategoryIcon,
      @NonNull View divider7View, @NonNull View divider8View,
      @NonNull RelativeLayout secondCategoryLayout, @NonNull ScrollView scrollContainer,
      @NonNull SwitchCompat categorySwitch, @NonNull View divider9View,
      @NonNull RegularTextView fifthCategoryText) {
    this.overlayView = overlayView;
    this.cardView = cardView;
    this.categoryLayout = categoryLayout;
    this.categoryIcon = categoryIcon;
    this.divider1View = divider1View;
    this.divider2View = divider2View;
    this.divider3View = divider3View;
    this.divider4View = divider4View;
    this.divider5View = divider5View;
    this.divider6View = divider6View;
    this.firstCategoryTitle = firstCategoryTitle;
    this.secondCategoryTitle = secondCategoryTitle;
    this.firstCategoryText = firstCategoryText;
    this.secondCategoryText = secondCategoryText;
    this.firstCategoryIcon = firstCategoryIcon;
    this.thirdCategoryText = thirdCategoryText;
    this.fourthCategoryText = fourthCategoryText;
    this.secondCategoryIcon = secondCategoryIcon;
    this.firstCategoryLayout = firstCategoryLayout;
    this.thirdCategoryIcon = thirdCategoryIcon;
    this.divider7View = divider7View;
    this.divider8View = divider8View;
    this.secondCategoryLayout = secondCategoryLayout;
    this.scrollContainer = scrollContainer;
    this.categorySwitch = categorySwitch;
    this.divider9View = divider9View;
    this.fifthCategoryText = fifthCategoryText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollContainer;
  }

  /**
   * Runs 37 child lookups in order plus a ScrollView root cast, and the first null ends binding.
   * Every lookup is required: a view kept in a field and one only checked fail the same way.
   */
  @NonNull
  public static LytMenuCategoryToolsBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = 2131427467;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131427517;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131428014;
      // Required even though it is not stored. If it is absent, binding aborts just as it would
      // for a kept view.
      MediumTextView categoryOptionText = ViewBindings.findChildViewById(rootView, id);
      if (categoryOptionText == null) {
        break missingId;
      }

      id = 2131428015;
      RelativeLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = 2131428021;
      MediumTextView categoryHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeaderText == null) {
        break missingId;
      }

      id = 2131428022;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = 2131428023;
      View divider1View = ViewBindings.findChildViewById(rootView, id);
      if (divider1View == null) {
        break missingId;
      }

      id = 2131428024;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }

      id = 2131428025;
      View divider3View = ViewBindings.findChildViewById(rootView, id);
      if (divider3View == null) {
        break missingId;
      }

      id = 2131428026;
      View divider4View = ViewBindings.findChildViewById(rootView, id);
      if (divider4View == null) {
        break missingId;
      }

      id = 2131428027;
      View divider5View = ViewBindings.findChildViewById(rootView, id);
      if (divider5View == null) {
        break missingId;
      }

      id = 2131428028;
      View divider6View = ViewBindings.findChildViewById(rootView, id);
      if (divider6View == null) {
        break missingId;
      }

      id = 2131428044;
      // Required, not stored. It must exist under rootView with a type assignable to
      // RelativeLayout.
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = 2131428056;
      MediumTextView firstCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstCategoryTitle == null) {
        break missingId;
      }

      id = 2131428057;
      MediumTextView secondCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondCategoryTitle == null) {
        break missingId;
      }

      id = 2131428058;
      RegularTextView firstCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (firstCategoryText == null) {
        break missingId;
      }

      id = 2131428059;
      RegularTextView secondCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (secondCategoryText == null) {
        break missingId;
      }

      id = 2131428060;
      ImageView firstCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstCategoryIcon == null) {
        break missingId;
      }

      id = 2131428061;
      RegularTextView thirdCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (thirdCategoryText == null) {
        break missingId;
      }

      id = 2131428062;
      RegularTextView fourthCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (fourthCategoryText == null) {
        break missingId;
      }

      id = 2131428063;
      ImageView secondCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondCategoryIcon == null) {
        break missingId;
      }

      id = 2131428064;
      RelativeLayout firstCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstCategoryLayout == null) {
        break missingId;
      }

      id = 2131428065;
      // Required, not stored. The view under this id must be a BoldTextView, or the assignment
      // throws ClassCastException.
      BoldTextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      id = 2131428076;
      LinearLayout categoryLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout2 == null) {
        break missingId;
      }

      id = 2131428228;
      ImageView thirdCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdCategoryIcon == null) {
        break missingId;
      }

      id = 2131428580;
      View divider7View = ViewBindings.findChildViewById(rootView, id);
      if (divider7View == null) {
        break missingId;
      }

      id = 2131428713;
      View divider8View = ViewBindings.findChildViewById(rootView, id);
      if (divider8View == null) {
        break missingId;
      }

      id = 2131428898;
      // These four ids equal the ones LayoutVendorItemTabBinding requires. Here the two texts are
      // assigned as CustomFontTextView instead of MediumTextView, so the views under those ids
      // must fit this type in this layout.
      LinearLayout firstTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTabLayout == null) {
        break missingId;
      }

      id = 2131428899;
      CustomFontTextView firstVendorText = ViewBindings.findChildViewById(rootView, id);
      if (firstVendorText == null) {
        break missingId;
      }

      id = 2131428900;
      CustomFontTextView secondVendorText = ViewBindings.findChildViewById(rootView, id);
      if (secondVendorText == null) {
        break missingId;
      }

      id = 2131428901;
      LinearLayout secondVendorTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondVendorTextLayout == null) {
        break missingId;
      }

      id = 2131428924;
      RelativeLayout secondCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondCategoryLayout == null) {
        break missingId;
      }

      // The root cast runs after 32 lookups, so a wrong root type surfaces only when all of those
      // children exist.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = 2131429060;
      SwitchCompat categorySwitch = ViewBindings.findChildViewById(rootView, id);
      if (categorySwitch == null) {
        break missingId;
      }

      id = 2131429090;
      View divider9View = ViewBindings.findChildViewById(rootView, id);
      if (divider9View == null) {
        break missingId;
      }

      id = 2131429453;
      // Declared as a plain TextView, so any TextView subclass under this id satisfies the lookup.
      TextView thirdCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdCategoryTitle == null) {
        break missingId;
      }

      id = 2131429480;
      // Required, not stored. Removing this view from the layout makes every bind throw.
      RegularTextView fakeDividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (fakeDividerTextView == null) {
        break missingId;
      }

      id = 2131429522;
      RegularTextView fifthCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (fifthCategoryText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, such as the View dividers and the RegularTextView texts, so a
      // swap still compiles and binds the wrong views.
      return new LytMenuCategoryToolsBinding(overlayView, cardView, categoryLayout, categoryIcon,
          divider1View, divider2View, divider3View, divider4View, divider5View, divider6View,
          firstCategoryTitle, secondCategoryTitle, firstCategoryText, secondCategoryText,
          firstCategoryIcon, thirdCategoryText, fourthCategoryText, secondCategoryIcon,
          firstCategoryLayout, thirdCategoryIcon, divider7View, divider8View,
          secondCategoryLayout, scrollContainer, categorySwitch, divider9View,
          fifthCategoryText);
    }
    // id names the first lookup that failed, since the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
