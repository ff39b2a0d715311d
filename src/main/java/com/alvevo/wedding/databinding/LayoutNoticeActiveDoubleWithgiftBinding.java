/*
 * Holds typed references to the views of the layout_notice_active_double_withgift layout. It has
 * the same views as the double-right notice plus a gift icon image. inflate attaches the layout's
 * content to the given parent and hands that parent to bind, which becomes the root. bind looks up
 * the seven ids in order and returns a binding only when all of them are found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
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
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutNoticeActiveDoubleWithgiftBinding implements ViewBinding {
  /**
   * Root of the binding; after inflate it is the caller's parent, so getRoot returns a view the
   * caller already holds.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final SimpleDraweeView avatar1;

  @NonNull
  public final SimpleDraweeView avatar2;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final SimpleDraweeView giftIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout messageContainer;

  private LayoutNoticeActiveDoubleWithgiftBinding(@NonNull View rootView,
      @NonNull TextView actionText, @NonNull SimpleDraweeView avatar1,
      @NonNull SimpleDraweeView avatar2, @NonNull SimpleDraweeView background,
      @NonNull SimpleDraweeView giftIcon, @NonNull TextView messageText,
      @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.background = background;
    this.giftIcon = giftIcon;
    this.messageText = messageText;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeActiveDoubleWithgiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated content to the
    // parent, which is why bind is given the parent and not the return value. Inflating twice into
    // the same parent adds a second copy, and bind would then use whichever match findViewById
    // returns.
    inflater.inflate(R.layout.layout_notice_active_double_withgift, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNoticeActiveDoubleWithgiftBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // The labelled block is left with break only on a missing view. Falling off its end is
    // impossible because the block ends with a return, so reaching the throw always means id names
    // a view that was not found.
    missingId: {
      id = R.id.notice_action;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.notice_avatar_1;
      SimpleDraweeView avatar1 = rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.notice_avatar_2;
      SimpleDraweeView avatar2 = rootView.findViewById(id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.notice_bg;
      SimpleDraweeView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // If a view has this id but is not a SimpleDraweeView, the assignment fails with a
      // ClassCastException and not with the missing-view error below.
      id = R.id.notice_gift_icon;
      SimpleDraweeView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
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

      return new LayoutNoticeActiveDoubleWithgiftBinding(rootView, actionText, avatar1, avatar2,
          background, giftIcon, messageText, messageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
