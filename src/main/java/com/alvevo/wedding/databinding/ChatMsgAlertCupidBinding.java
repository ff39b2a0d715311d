/*
 * Binds the chat_msg_alert_cupid layout, a RelativeLayout root with a Fresco image view and an
 * emoji text view. inflate creates the tree detached, attaches it only when asked, and hands it to
 * bind, which resolves both ids in order.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ChatMsgAlertCupidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView picture;

  @NonNull
  public final EmojiTextView tvContent;

  private ChatMsgAlertCupidBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView picture, @NonNull EmojiTextView tvContent) {
    this.rootView = rootView;
    this.picture = picture;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgAlertCupidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.chat_msg_alert_cupid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgAlertCupidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The field is named picture while the id is sdv_pic; the resource id, not the field name,
      // decides which view is found.
      id = R.id.sdv_pic;
      SimpleDraweeView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ChatMsgAlertCupidBinding((RelativeLayout) rootView, picture, tvContent);
    }
    // If sdv_pic is found but tv_content is not, id still holds R.id.tv_content, so the message
    // ends in "<package>:id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
