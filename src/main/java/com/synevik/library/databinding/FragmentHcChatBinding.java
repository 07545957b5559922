/*
 * Binds the chat fragment layout, a CoordinatorLayout root, to typed fields for the toolbar,
 * message list, placeholder, FabDownView, bottom popup, takeover frame, two extra containers,
 * input view and branding view, plus a nested tools binding. inflate inflates unattached, attaches
 * the root on request, and passes it to bind. bind finds the eleven children by id in a fixed
 * order, then finds the tools view and builds the nested binding from it with
 * LayoutHcChatToolsBinding.bind.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.HCBrandingView;
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer;
import com.synevik.library.utils.views.additional_chat_container.UnderKeyboardAdditionalChatContainer;
import com.synevik.library.utils.views.bottom_popup.HcBottomPopupView;
import com.synevik.library.utils.views.fab_down.FabDownView;
import com.synevik.library.utils.views.input.HcInputView;
import com.synevik.library.utils.views.placeholder.HcPlaceholderView;
import com.synevik.library.utils.views.toolbar.HCToolbarView;

public final class FragmentHcChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final HCToolbarView topToolbar;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final HcPlaceholderView placeholderView;

  @NonNull
  public final FabDownView fabDown;

  @NonNull
  public final HcBottomPopupView bottomPopup;

  @NonNull
  public final FrameLayout takeoverFrame;

  @NonNull
  public final AdditionalChatContainer additionalChatContainer;

  @NonNull
  public final UnderKeyboardAdditionalChatContainer underKeyboardContainer;

  @NonNull
  public final HcInputView inputView;

  @NonNull
  public final HCBrandingView brandingView;

  /**
   * This is not a view but a second binding built from the chatTools view. The tools' own views
   * are reached through this object rather than through fields here.
   */
  @NonNull
  public final LayoutHcChatToolsBinding chatTools;

  /**
   * Stores all thirteen arguments as given. bind is the path that checks them against the layout.
   */
  public FragmentHcChatBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout chatLayout, @NonNull HCToolbarView topToolbar, @NonNull RecyclerView rvMessages, @NonNull HcPlaceholderView placeholderView, @NonNull FabDownView fabDown, @NonNull HcBottomPopupView bottomPopup, @NonNull FrameLayout takeoverFrame, @NonNull AdditionalChatContainer additionalChatContainer, @NonNull UnderKeyboardAdditionalChatContainer underKeyboardContainer, @NonNull HcInputView inputView, @NonNull HCBrandingView brandingView, @NonNull LayoutHcChatToolsBinding chatTools) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.topToolbar = topToolbar;
    this.rvMessages = rvMessages;
    this.placeholderView = placeholderView;
    this.fabDown = fabDown;
    this.bottomPopup = bottomPopup;
    this.takeoverFrame = takeoverFrame;
    this.additionalChatContainer = additionalChatContainer;
    this.underKeyboardContainer = underKeyboardContainer;
    this.inputView = inputView;
    this.brandingView = brandingView;
    this.chatTools = chatTools;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHcChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent supplies layout parameters without the view being added. The root is added
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hc_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static FragmentHcChatBinding bind(@NonNull View rootView) {
    // Set just before each lookup. After a break it holds the view that was not found, for example
    // inputView when the first nine views were all present.
    int id;
    missingId: {
      id = R.id.chatLayout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }
      id = R.id.topToolbar;
      HCToolbarView topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }
      id = R.id.placeholderView;
      HcPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }
      id = R.id.fabDown;
      FabDownView fabDown = ViewBindings.findChildViewById(rootView, id);
      if (fabDown == null) {
        break missingId;
      }
      id = R.id.bottomPopup;
      HcBottomPopupView bottomPopup = ViewBindings.findChildViewById(rootView, id);
      if (bottomPopup == null) {
        break missingId;
      }
      id = R.id.takeoverFrame;
      FrameLayout takeoverFrame = ViewBindings.findChildViewById(rootView, id);
      if (takeoverFrame == null) {
        break missingId;
      }
      id = R.id.additionalChatContainer;
      AdditionalChatContainer additionalChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalChatContainer == null) {
        break missingId;
      }
      id = R.id.underKeyboardContainer;
      UnderKeyboardAdditionalChatContainer underKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (underKeyboardContainer == null) {
        break missingId;
      }
      id = R.id.inputView;
      HcInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }
      id = R.id.brandingView;
      HCBrandingView brandingView = ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }
      id = R.id.chatTools;
      // Unlike the lookups above, this uses findViewById on the root. The result is not stored: it
      // is handed to LayoutHcChatToolsBinding.bind.
      View chatToolsView = rootView.findViewById(id);
      if (chatToolsView == null) {
        break missingId;
      }
      // Whatever that call checks inside chatToolsView lies outside this block. The break path
      // here covers only the chatTools view itself being absent.
      LayoutHcChatToolsBinding chatTools = LayoutHcChatToolsBinding.bind(chatToolsView);
      // The CoordinatorLayout cast comes after every lookup. A root of another type is therefore
      // only detected once all children and the tools binding were obtained.
      return new FragmentHcChatBinding((CoordinatorLayout) rootView, chatLayout, topToolbar, rvMessages, placeholderView, fabDown, bottomPopup, takeoverFrame, additionalChatContainer, underKeyboardContainer, inputView, brandingView, chatTools);
    }
    // Reached only through a break. The resource name of the id last set goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
