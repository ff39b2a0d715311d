/*
 * Holds the views of the chat_msg_alert_pay2 layout: a LinearLayout root with a title, a content
 * text and two buttons. inflate builds the tree and passes it to bind, and bind can also wrap a
 * tree that already exists. Each child is looked up by id once, so callers read fields instead of
 * searching the tree. A missing id stops construction with an exception that names it.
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

import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ChatMsgAlertPay2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, which means every field was found
   * before the object exists.
   */
  private ChatMsgAlertPay2Binding(@NonNull LinearLayout root, @NonNull TextView tvBtnLeft,
      @NonNull TextView tvBtnRight, @NonNull EmojiTextView tvContent, @NonNull TextView tvTitle) {
    this.root = root;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMsgAlertPay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to supply layout params and does not attach the view. The
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.chat_msg_alert_pay2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgAlertPay2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break out of the block, the message names the
    // absent view. With tv_btn_left present but tv_btn_right missing, it names tv_btn_right.
    int id;
    missingId: {
      id = R.id.tv_btn_left;
      TextView tvBtnLeft = rootView.findViewById(R.id.tv_btn_left);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      TextView tvBtnRight = rootView.findViewById(R.id.tv_btn_right);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChatMsgAlertPay2Binding((LinearLayout) rootView, tvBtnLeft, tvBtnRight, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
