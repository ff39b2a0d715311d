/*
 * Holds the chat_msg_alert_text layout: a RelativeLayout root around a single RichTextView. bind
 * looks that view up by id and throws with its resource name if it is absent. inflate creates the
 * tree, optionally attaches it, and calls bind.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.span.richtext.RichTextView;
import com.ralratra.laiyu.R;

public final class ChatMsgAlertTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RichTextView tvContent;

  private ChatMsgAlertTextBinding(@NonNull RelativeLayout root, @NonNull RichTextView tvContent) {
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMsgAlertTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params. When attachToParent is true,
    // the addView call below adds the view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.chat_msg_alert_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgAlertTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      RichTextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      return new ChatMsgAlertTextBinding((RelativeLayout) rootView, tvContent);
    }
    // Reached only through a break, with id holding the one lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
