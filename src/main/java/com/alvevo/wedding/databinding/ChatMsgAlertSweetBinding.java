/*
 * Holds the views of the chat_msg_alert_sweet layout, whose RelativeLayout root carries a title
 * and a content text. bind finds the two texts by id and throws on the first one that is absent.
 * inflate builds the tree and then calls bind.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ChatMsgAlertSweetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Refers to the same view as root, since bind fills both from rootView, so changes through
   * either field affect one object.
   */
  @NonNull
  public final RelativeLayout alertSweetContainer;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final EmojiTextView tvTitle;

  private ChatMsgAlertSweetBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout alertSweetContainer,
      @NonNull EmojiTextView tvContent, @NonNull EmojiTextView tvTitle) {
    this.root = root;
    this.alertSweetContainer = alertSweetContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMsgAlertSweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_msg_alert_sweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgAlertSweetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from rootView itself instead of a lookup, so it cannot be missing and leaves id
      // untouched. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout alertSweetContainer = (RelativeLayout) rootView;

      // Lookups run in field order, so if both texts are missing the message names tv_content, the
      // first one checked.
      id = R.id.tv_content;
      EmojiTextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EmojiTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChatMsgAlertSweetBinding((RelativeLayout) rootView, alertSweetContainer, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
