/*
 * Holds typed references to the views of the layout_notice_active_single_bottom layout. These are
 * an action text, a single UserAvatarView, a background image, a message text and the message
 * frame. inflate attaches that layout to the given parent and binds against the parent, so getRoot
 * returns the parent. bind requires all five ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutNoticeActiveSingleBottomBinding implements ViewBinding {
  /**
   * After inflate, this is the parent passed in, so getRoot gives back the caller's container
   * rather than a separate layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final UserAvatarView avatarView;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout messageContainer;

  private LayoutNoticeActiveSingleBottomBinding(@NonNull View rootView,
      @NonNull TextView actionText, @NonNull UserAvatarView avatarView,
      @NonNull SimpleDraweeView background, @NonNull TextView messageText,
      @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.avatarView = avatarView;
    this.background = background;
    this.messageText = messageText;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeActiveSingleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The content is attached to parent here, and bind(parent) then searches that parent's whole
    // subtree. Any view elsewhere in the parent with one of these ids could therefore be matched
    // too.
    inflater.inflate(R.layout.layout_notice_active_single_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNoticeActiveSingleBottomBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // id is updated before each lookup so that, on a break, it names exactly the view that was
    // missing. For example, a root with notice_action but no notice_avatar stops at the second
    // lookup and reports notice_avatar.
    missingId: {
      id = R.id.notice_action;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.notice_avatar;
      // A view with this id of another type than UserAvatarView makes the assignment throw a
      // ClassCastException rather than the missing-view NullPointerException.
      UserAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.notice_bg;
      SimpleDraweeView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.notice_msg;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.notice_msg_container;
      FrameLayout messageContainer = rootView.findViewById(id);
      if (messageContainer == null) {
        break missingId;
      }

      return new LayoutNoticeActiveSingleBottomBinding(rootView, actionText, avatarView, background,
          messageText, messageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
