/*
 * Holds the chat_msg_notification layout, a LinearLayout root with one text view. inflate builds
 * the tree and calls bind. bind finds the text by id, throws with its resource name if it is
 * absent, and otherwise returns a binding whose fields are all set.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class ChatMsgNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound to chat_message_text_tv; callers read it directly instead of searching the tree.
   */
  @NonNull
  public final TextView chatMessageTextTv;

  private ChatMsgNotificationBinding(@NonNull LinearLayout root, @NonNull TextView chatMessageTextTv) {
    this.root = root;
    this.chatMessageTextTv = chatMessageTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMsgNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. The addView below attaches the view and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_msg_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_message_text_tv;
      TextView chatMessageTextTv = rootView.findViewById(R.id.chat_message_text_tv);
      if (chatMessageTextTv == null) {
        break missingId;
      }

      return new ChatMsgNotificationBinding((LinearLayout) rootView, chatMessageTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
