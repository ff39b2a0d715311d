/*
 * Binds the chat_dialog layout, whose root is a RelativeLayout, exposing its frame container, an
 * inner RelativeLayout and a top holder view. inflate creates the tree without attaching it, adds
 * it to parent only when asked, and passes it to bind. bind resolves the three ids in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class ChatDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final RelativeLayout chatDialogRoot;

  @NonNull
  public final View chatDialogTopHolder;

  private ChatDialogBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout chatContainer,
      @NonNull RelativeLayout chatDialogRoot, @NonNull View chatDialogTopHolder) {
    this.rootView = rootView;
    this.chatContainer = chatContainer;
    this.chatDialogRoot = chatDialogRoot;
    this.chatDialogTopHolder = chatDialogTopHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_container;
      FrameLayout chatContainer = rootView.findViewById(id);
      if (chatContainer == null) {
        break missingId;
      }

      // findViewById checks the view it is called on before its descendants, so this id can match
      // rootView itself or a child inside it.
      id = R.id.chat_dialog_root;
      RelativeLayout chatDialogRoot = rootView.findViewById(id);
      if (chatDialogRoot == null) {
        break missingId;
      }

      id = R.id.chat_dialog_top_holder;
      View chatDialogTopHolder = rootView.findViewById(id);
      if (chatDialogTopHolder == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new ChatDialogBinding((RelativeLayout) rootView, chatContainer, chatDialogRoot,
          chatDialogTopHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
