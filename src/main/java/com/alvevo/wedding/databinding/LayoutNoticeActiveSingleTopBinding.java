/*
 * Holds typed references to the views of the layout_notice_active_single_top layout. The views are
 * an action text, a UserAvatarView, a background image, a message text and the message frame.
 * inflate attaches the layout to the given parent and then binds against that parent. bind checks
 * the five ids one after another and either builds the binding from all of them or throws at the
 * first absent one, naming it by resource name.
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

public final class LayoutNoticeActiveSingleTopBinding implements ViewBinding {
  /**
   * Returned by getRoot. When built through inflate it is the caller's parent, since the layout is
   * attached there.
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

  private LayoutNoticeActiveSingleTopBinding(@NonNull View rootView,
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
  public static LayoutNoticeActiveSingleTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the inflated views become
    // children of parent and are found from it by bind.
    inflater.inflate(R.layout.layout_notice_active_single_top, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNoticeActiveSingleTopBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this block skips the return and lands on the error path with id set to the
    // lookup that failed. Lookups after that point are never made.
    missingId: {
      id = R.id.notice_action;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.notice_avatar;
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

      return new LayoutNoticeActiveSingleTopBinding(rootView, actionText, avatarView, background,
          messageText, messageContainer);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
