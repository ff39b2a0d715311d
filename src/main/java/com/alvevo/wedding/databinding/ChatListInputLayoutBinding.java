/*
 * Gives typed access to the mention-aware edit text, the face and voice image buttons and the
 * frame of the chat_list_input_layout. inflate adds the layout's views directly into a required
 * parent and binds against that parent, so the binding's root is the caller's own ViewGroup. bind
 * then resolves four ids in order and throws a NullPointerException naming the first absent one.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.message.tencentim.chat.input.TIMMentionEditText;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class ChatListInputLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TIMMentionEditText chatEt;

  @NonNull
  public final ImageView faceButton;

  @NonNull
  public final FrameLayout moreGroups;

  @NonNull
  public final ImageView voiceInputSwitch;

  private ChatListInputLayoutBinding(@NonNull View rootView,
      @NonNull TIMMentionEditText chatEt, @NonNull ImageView faceButton,
      @NonNull FrameLayout moreGroups, @NonNull ImageView voiceInputSwitch) {
    this.rootView = rootView;
    this.chatEt = chatEt;
    this.faceButton = faceButton;
    this.moreGroups = moreGroups;
    this.voiceInputSwitch = voiceInputSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because the views are always attached to it; a null parent fails here
    // with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent and returns parent rather than a new root, so
    // binding parent finds the children just added.
    inflater.inflate(R.layout.chat_list_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatListInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_et;
      TIMMentionEditText chatEt = rootView.findViewById(id);
      if (chatEt == null) {
        break missingId;
      }

      // The field is named faceButton while the id is face_btn; the id, not the field name,
      // decides which view is found.
      id = R.id.face_btn;
      ImageView faceButton = rootView.findViewById(id);
      if (faceButton == null) {
        break missingId;
      }

      id = R.id.more_groups;
      FrameLayout moreGroups = rootView.findViewById(id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.voice_input_switch;
      ImageView voiceInputSwitch = rootView.findViewById(id);
      if (voiceInputSwitch == null) {
        break missingId;
      }

      // bind can also be called on any view that already contains these ids; the root is whatever
      // view was passed, uncast.
      return new ChatListInputLayoutBinding(rootView, chatEt, faceButton, moreGroups,
          voiceInputSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
