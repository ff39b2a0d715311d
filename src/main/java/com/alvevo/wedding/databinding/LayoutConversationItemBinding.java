/*
 * Gives typed access to the views of the conversation list row layout. inflate builds that layout
 * without attaching it and passes it to bind. bind looks up each required child by id in a fixed
 * order and builds the binding only when every lookup succeeds. The first absent id ends the
 * search and is reported by a NullPointerException naming the resource. The references are final
 * after construction, so one binding always describes one inflated tree, and getRoot returns that
 * tree's top ConstraintLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.RoundAvatarView;
import com.alvevo.wedding.message.ui.UnreadCountTextView;
import com.ralratra.laiyu.R;

public final class LayoutConversationItemBinding implements ViewBinding {
  /**
   * The top of the inflated row. bind casts the view it receives to ConstraintLayout, so this is
   * the same object that contentLayout holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAvatarView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final View conversationOffice;

  @NonNull
  public final View conversationOnline;

  @NonNull
  public final TextView conversationPeerRead;

  @NonNull
  public final View conversationPinBg;

  @NonNull
  public final TextView conversationSweet;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  /**
   * Not found by id: bind assigns the root view itself here, so contentLayout and getRoot() refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling this.
   */
  private LayoutConversationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAvatarView conversationIcon, @NonNull TextView conversationLastMsg,
      @NonNull View conversationOffice, @NonNull View conversationOnline,
      @NonNull TextView conversationPeerRead, @NonNull View conversationPinBg,
      @NonNull TextView conversationSweet, @NonNull TextView conversationTime,
      @NonNull TextView conversationTitle, @NonNull UnreadCountTextView conversationUnread,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationOffice = conversationOffice;
    this.conversationOnline = conversationOnline;
    this.conversationPeerRead = conversationPeerRead;
    this.conversationPinBg = conversationPinBg;
    this.conversationSweet = conversationSweet;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout params for the root without adding
   * it to parent. The row is added afterwards only when attachToParent is true. In that case
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_conversation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one made by inflate. The root itself
   * must be a ConstraintLayout, or the casts near the end throw ClassCastException. findViewById
   * returns the first matching view in the tree, so a duplicate id elsewhere in the subtree would
   * be bound instead.
   */
  @NonNull
  public static LayoutConversationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving the labeled block by break is the failure path, and the return inside it is the only
    // success path. Each failed lookup exits with id still holding the id just tried. For example,
    // if conversation_sweet is absent, the checks for icon through pin_bg have passed, id holds
    // conversation_sweet, and the exception names that view.
    missingId: {
      id = R.id.conversation_icon;
      RoundAvatarView conversationIcon = rootView.findViewById(id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = rootView.findViewById(id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_office;
      View conversationOffice = rootView.findViewById(id);
      if (conversationOffice == null) {
        break missingId;
      }

      id = R.id.conversation_online;
      View conversationOnline = rootView.findViewById(id);
      if (conversationOnline == null) {
        break missingId;
      }

      id = R.id.conversation_peer_read;
      TextView conversationPeerRead = rootView.findViewById(id);
      if (conversationPeerRead == null) {
        break missingId;
      }

      id = R.id.conversation_pin_bg;
      View conversationPinBg = rootView.findViewById(id);
      if (conversationPinBg == null) {
        break missingId;
      }

      id = R.id.conversation_sweet;
      TextView conversationSweet = rootView.findViewById(id);
      if (conversationSweet == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = rootView.findViewById(id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = rootView.findViewById(id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = rootView.findViewById(id);
      if (conversationUnread == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the previous value. This step can fail only by
      // ClassCastException when the root is some other view type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ll_conversation_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_conversation_top;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new LayoutConversationItemBinding((ConstraintLayout) rootView, conversationIcon,
          conversationLastMsg, conversationOffice, conversationOnline, conversationPeerRead,
          conversationPinBg, conversationSweet, conversationTime, conversationTitle,
          conversationUnread, contentLayout, bottomLayout, topLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The thrown
    // NullPointerException is how a layout lacking a required view is signalled to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
