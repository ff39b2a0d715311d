/*
 * Binds the dialog_invite_chat layout, rooted at a ConstraintLayout, to a background View, two
 * ImageViews and three TextViews. inflate builds the tree, and bind fetches the six children in a
 * fixed order. A binding exists only when every one of them was present.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class DialogInviteChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView chatButtonBg;

  @NonNull
  public final TextView chatButtonText;

  @NonNull
  public final ImageView chatClose;

  @NonNull
  public final TextView chatContent;

  @NonNull
  public final TextView chatTitle;

  private DialogInviteChatBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView chatButtonBg, @NonNull TextView chatButtonText,
      @NonNull ImageView chatClose, @NonNull TextView chatContent, @NonNull TextView chatTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.chatButtonBg = chatButtonBg;
    this.chatButtonText = chatButtonText;
    this.chatClose = chatClose;
    this.chatContent = chatContent;
    this.chatTitle = chatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater applies no layout params from a container to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's ConstraintLayout, which bind
    // casts; attaching inside inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_invite_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.invite_bg;
      // bg is looked up as a plain View, so its concrete class in the layout does not matter.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.invite_chat_btn_bg;
      ImageView chatButtonBg = rootView.findViewById(id);
      if (chatButtonBg == null) {
        break missingId;
      }

      // The button's label and its background image are separate views, bound from
      // invite_chat_btn_txt and invite_chat_btn_bg.
      id = R.id.invite_chat_btn_txt;
      TextView chatButtonText = rootView.findViewById(id);
      if (chatButtonText == null) {
        break missingId;
      }

      id = R.id.invite_chat_close;
      ImageView chatClose = rootView.findViewById(id);
      if (chatClose == null) {
        break missingId;
      }

      id = R.id.invite_chat_content;
      TextView chatContent = rootView.findViewById(id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.invite_chat_title;
      TextView chatTitle = rootView.findViewById(id);
      if (chatTitle == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed; a root of any class other than
      // ConstraintLayout fails this cast.
      return new DialogInviteChatBinding((ConstraintLayout) rootView, bg, chatButtonBg,
          chatButtonText, chatClose, chatContent, chatTitle);
    }
    // If, say, invite_chat_close is the first id not found, the text views after it are never
    // looked up, and the message names that close id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
