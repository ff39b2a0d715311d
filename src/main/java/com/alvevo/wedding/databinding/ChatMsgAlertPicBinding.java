/*
 * Holds the views of the chat_msg_alert_pic layout, a LinearLayout root with an image and a
 * content text. inflate creates the tree and delegates to bind, which finds both children by id
 * and throws if either is absent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ChatMsgAlertPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound to the sdv_pic id, so the field name and the layout id differ.
   */
  @NonNull
  public final SimpleDraweeView picture;

  @NonNull
  public final EmojiTextView tvContent;

  private ChatMsgAlertPicBinding(@NonNull LinearLayout root, @NonNull SimpleDraweeView picture,
      @NonNull EmojiTextView tvContent) {
    this.root = root;
    this.picture = picture;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMsgAlertPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to the explicit addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_msg_alert_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgAlertPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdv_pic;
      SimpleDraweeView picture = rootView.findViewById(R.id.sdv_pic);
      if (picture == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException rather than the missing-id message.
      return new ChatMsgAlertPicBinding((LinearLayout) rootView, picture, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
