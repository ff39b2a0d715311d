/*
 * Binds the views of the centered two-avatar notice layout with a gift icon: an action text, two
 * avatars, a background, a gift icon, a message text and its container. The image views are Fresco
 * SimpleDraweeViews. Instances come only from bind, directly or through inflate, which attaches
 * the layout to a parent and binds that parent. bind throws on the first absent id, so all seven
 * fields are non-null.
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

public final class LayoutNoticeActiveCenterdoubleWithgiftBinding implements ViewBinding {
  /**
   * The searched tree; it is the parent argument when built by inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionText;

  /**
   * avatar1View and avatar2View are found under notice_avatar_1 and notice_avatar_2, and
   * backgroundView under notice_bg.
   */
  @NonNull
  public final SimpleDraweeView avatar1View;

  @NonNull
  public final SimpleDraweeView avatar2View;

  @NonNull
  public final SimpleDraweeView backgroundView;

  /**
   * Found under notice_gift_icon, the one id here that LayoutNoticeActiveDoubleCenterBinding does
   * not look up; the other six notice ids are the same in both bindings.
   */
  @NonNull
  public final SimpleDraweeView giftIconView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout messageContainer;

  private LayoutNoticeActiveCenterdoubleWithgiftBinding(@NonNull View rootView,
      @NonNull TextView actionText, @NonNull SimpleDraweeView avatar1View,
      @NonNull SimpleDraweeView avatar2View, @NonNull SimpleDraweeView backgroundView,
      @NonNull SimpleDraweeView giftIconView, @NonNull TextView messageText,
      @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.avatar1View = avatar1View;
    this.avatar2View = avatar2View;
    this.backgroundView = backgroundView;
    this.giftIconView = giftIconView;
    this.messageText = messageText;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Two-argument inflate attaches the views to parent because parent is non-null, so getRoot
   * returns parent. requireNonNull rejects a null parent with the message "parent".
   */
  @NonNull
  public static LayoutNoticeActiveCenterdoubleWithgiftBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_notice_active_centerdouble_withgift, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNoticeActiveCenterdoubleWithgiftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves the missing one in it. For example, a tree
    // that has every other notice view but no notice_gift_icon passes four lookups and fails at
    // the fifth, reporting notice_gift_icon.
    missingId: {
      id = R.id.notice_action;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.notice_avatar_1;
      SimpleDraweeView avatar1View = rootView.findViewById(id);
      if (avatar1View == null) {
        break missingId;
      }

      id = R.id.notice_avatar_2;
      SimpleDraweeView avatar2View = rootView.findViewById(id);
      if (avatar2View == null) {
        break missingId;
      }

      id = R.id.notice_bg;
      SimpleDraweeView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.notice_gift_icon;
      SimpleDraweeView giftIconView = rootView.findViewById(id);
      if (giftIconView == null) {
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

      return new LayoutNoticeActiveCenterdoubleWithgiftBinding(rootView, actionText, avatar1View,
          avatar2View, backgroundView, giftIconView, messageText, messageContainer);
    }
    // getResourceName gives the package:type/entry name, and throws Resources.NotFoundException
    // for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
