/*
 * Binds the chat_msg_accompany_video layout, whose RelativeLayout root doubles as the
 * alertVideoContainer field, along with a button text and an emoji content text. inflate builds
 * the tree detached, optionally attaches it, and passes it to bind. bind resolves the two text ids
 * and throws a NullPointerException naming the first one not found.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.input.EmojiTextView;
import com.ralratra.laiyu.R;

public final class ChatMsgAccompanyVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alertVideoContainer;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final EmojiTextView tvContent;

  private ChatMsgAccompanyVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alertVideoContainer, @NonNull TextView tvBtn,
      @NonNull EmojiTextView tvContent) {
    this.rootView = rootView;
    this.alertVideoContainer = alertVideoContainer;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgAccompanyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching happens below and only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_msg_accompany_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgAccompanyVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root view itself is the container.
      RelativeLayout alertVideoContainer = (RelativeLayout) rootView;

      // The container needs no id lookup, so it never triggers the missing-view error; a
      // non-RelativeLayout root fails with ClassCastException above instead.
      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView and alertVideoContainer are the same object passed twice, so getRoot() and the
      // field return the same view.
      return new ChatMsgAccompanyVideoBinding((RelativeLayout) rootView, alertVideoContainer, tvBtn,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
