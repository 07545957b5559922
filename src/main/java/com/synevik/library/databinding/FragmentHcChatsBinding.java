/*
 * Gives the chats screen layout typed access to its views. inflate builds the view tree from
 * R.layout.fragment_hc_chats and hands its root to bind. bind resolves nine views by ID and passes
 * them, with the root, to the constructor. Once bind returns, every field holds a non-null view,
 * so callers can read the fields without further lookups. The root must be a LinearLayout, because
 * bind casts it before construction. The object holds only these final references and keeps no
 * other state.
 */
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.kb_toolbar.HcToolbarSimple;
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView;
import com.synevik.library.utils.views.placeholder.HcPlaceholderView;

public final class FragmentHcChatsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HcToolbarSimple toolbar;

  @NonNull
  public final FrameLayout chatsContainer;

  @NonNull
  public final RecyclerView recyclerViewChats;

  @NonNull
  public final HcPlaceholderView placeholder;

  @NonNull
  public final TextView conversationLimitView;

  @NonNull
  public final HcOptRoundCardView createChatButtonContainer;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView cardTextView;

  /**
   * Typed as plain View, so any view class placed under this ID binds without needing a specific
   * type.
   */
  @NonNull
  public final View hcCreateConversationButton;

  /**
   * Only stores the given references and does no lookup or check of its own. Callers who skip bind
   * must pass views that really come from the same tree.
   */
  public FragmentHcChatsBinding(@NonNull LinearLayout rootView, @NonNull HcToolbarSimple toolbar, @NonNull FrameLayout chatsContainer, @NonNull RecyclerView recyclerViewChats, @NonNull HcPlaceholderView placeholder, @NonNull TextView conversationLimitView, @NonNull HcOptRoundCardView createChatButtonContainer, @NonNull AppCompatImageView cardImage, @NonNull AppCompatTextView cardTextView, @NonNull View hcCreateConversationButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.chatsContainer = chatsContainer;
    this.recyclerViewChats = recyclerViewChats;
    this.placeholder = placeholder;
    this.conversationLimitView = conversationLimitView;
    this.createChatButtonContainer = createChatButtonContainer;
    this.cardImage = cardImage;
    this.cardTextView = cardTextView;
    this.hcCreateConversationButton = hcCreateConversationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the layout still gets layout params generated from
   * parent, and then adds the root itself when asked. parent must be non-null whenever
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentHcChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hc_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in both cases, so a layout that lacks a required ID fails right
    // here with the exception thrown by bind.
    return bind(root);
  }

  /**
   * Looks the children up in order; the first one missing is named in the exception.
   */
  @NonNull
  public static FragmentHcChatsBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails it still holds the ID that was not
    // found.
    int id;
    // A break from anywhere in this labeled block jumps to the error code after it. Only the
    // return inside the block leaves the method normally.
    missingId: {
      id = R.id.toolbar;
      HcToolbarSimple toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.chatsContainer;
      FrameLayout chatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatsContainer == null) {
        break missingId;
      }
      id = R.id.recyclerViewChats;
      RecyclerView recyclerViewChats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChats == null) {
        break missingId;
      }
      id = R.id.placeholder;
      HcPlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      id = R.id.conversationLimitView;
      TextView conversationLimitView = ViewBindings.findChildViewById(rootView, id);
      if (conversationLimitView == null) {
        break missingId;
      }
      id = R.id.createChatButtonContainer;
      HcOptRoundCardView createChatButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (createChatButtonContainer == null) {
        break missingId;
      }
      id = R.id.cardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }
      id = R.id.cardTextView;
      AppCompatTextView cardTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTextView == null) {
        break missingId;
      }
      id = R.id.hcCreateConversationButton;
      View hcCreateConversationButton = ViewBindings.findChildViewById(rootView, id);
      if (hcCreateConversationButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only after all nine lookups succeed.
      return new FragmentHcChatsBinding((LinearLayout) rootView, toolbar, chatsContainer, recyclerViewChats, placeholder, conversationLimitView, createChatButtonContainer, cardImage, cardTextView, hcCreateConversationButton);
    }
    // Example: if toolbar and chatsContainer resolve but recyclerViewChats does not, id is
    // R.id.recyclerViewChats. The message then ends with its resource name, of the form
    // package:id/recyclerViewChats.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
