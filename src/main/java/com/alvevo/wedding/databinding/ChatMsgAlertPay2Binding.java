package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

/**
 * Holds the views of chat_msg_alert_pay2. Every field is set once in bind and is never null
 * afterwards.
 */
public final class ChatMsgAlertPay2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final EmojiTextView content;

  @NonNull
  public final TextView title;

  private ChatMsgAlertPay2Binding(@NonNull LinearLayout root, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull EmojiTextView content, @NonNull TextView title) {
    this.root = root;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMsgAlertPay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the returned view is the layout's own root and not the parent,
    // which bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.chat_msg_alert_pay2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgAlertPay2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so leaving the block early reports the first view that was
    // not found.
    missingId: {
      id = R.id.tv_btn_left;
      TextView btnLeft = rootView.findViewById(R.id.tv_btn_left);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      TextView btnRight = rootView.findViewById(R.id.tv_btn_right);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView content = rootView.findViewById(R.id.tv_content);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      return new ChatMsgAlertPay2Binding((LinearLayout) rootView, btnLeft, btnRight, content,
          title);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
