/*
 * Holds typed references to the views of the friend item layout, looked up once by id so callers
 * need not search for them again. inflate builds the layout against an optional parent and passes
 * the new root to bind. bind looks up twelve child views in a fixed order and stops at the first
 * one that is absent, throwing NullPointerException with that id. A successful bind wraps the
 * root, which must be a ConstraintLayout, and no field changes after construction.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.RoundAvatarView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.alvevo.wedding.user.ui.UserPlateView;
import com.ralratra.laiyu.R;

public final class LayoutFriendItemBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to ConstraintLayout; getRoot returns it with that type, so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final TextView conversationSweet;

  @NonNull
  public final RelativeLayout friendItemAction;

  @NonNull
  public final TextView friendItemActionValue;

  @NonNull
  public final RoundAvatarView friendItemAvatar;

  @NonNull
  public final TextView friendItemDesc;

  @NonNull
  public final TextView friendItemNickname;

  /**
   * Typed only as View, so bind applies no cast here and a widget of any class with
   * friend_item_online is accepted.
   */
  @NonNull
  public final View friendItemOnline;

  @NonNull
  public final HorizontalScrollView llCenter;

  @NonNull
  public final LinearLayout llFriendTop;

  @NonNull
  public final UserLevelView userLevelView;

  @NonNull
  public final UserPlateView userPlate;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null, which
   * keeps the NonNull annotations true.
   */
  private LayoutFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout centerContainer, @NonNull TextView conversationSweet,
      @NonNull RelativeLayout friendItemAction, @NonNull TextView friendItemActionValue,
      @NonNull RoundAvatarView friendItemAvatar, @NonNull TextView friendItemDesc,
      @NonNull TextView friendItemNickname, @NonNull View friendItemOnline,
      @NonNull HorizontalScrollView llCenter, @NonNull LinearLayout llFriendTop,
      @NonNull UserLevelView userLevelView, @NonNull UserPlateView userPlate) {
    this.rootView = rootView;
    this.centerContainer = centerContainer;
    this.conversationSweet = conversationSweet;
    this.friendItemAction = friendItemAction;
    this.friendItemActionValue = friendItemActionValue;
    this.friendItemAvatar = friendItemAvatar;
    this.friendItemDesc = friendItemDesc;
    this.friendItemNickname = friendItemNickname;
    this.friendItemOnline = friendItemOnline;
    this.llCenter = llCenter;
    this.llFriendTop = llFriendTop;
    this.userLevelView = userLevelView;
    this.userPlate = userPlate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the new root; parent may be null, and then no params come from it.
    View root = inflater.inflate(R.layout.layout_friend_item, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so after a break id names the view that was missing. If
    // both center_container and user_plate are absent, only center_container is reported, because
    // the lookups run in this order.
    missingId: {
      id = R.id.center_container;
      // findViewById searches rootView and its descendants. A view with this id but of another
      // class throws ClassCastException instead of the missing-view error.
      LinearLayout centerContainer = (LinearLayout) rootView.findViewById(id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.conversation_sweet;
      TextView conversationSweet = (TextView) rootView.findViewById(id);
      if (conversationSweet == null) {
        break missingId;
      }

      id = R.id.friend_item_action;
      RelativeLayout friendItemAction = (RelativeLayout) rootView.findViewById(id);
      if (friendItemAction == null) {
        break missingId;
      }

      id = R.id.friend_item_action_value;
      TextView friendItemActionValue = (TextView) rootView.findViewById(id);
      if (friendItemActionValue == null) {
        break missingId;
      }

      id = R.id.friend_item_avatar;
      RoundAvatarView friendItemAvatar = (RoundAvatarView) rootView.findViewById(id);
      if (friendItemAvatar == null) {
        break missingId;
      }

      id = R.id.friend_item_desc;
      TextView friendItemDesc = (TextView) rootView.findViewById(id);
      if (friendItemDesc == null) {
        break missingId;
      }

      id = R.id.friend_item_nickname;
      TextView friendItemNickname = (TextView) rootView.findViewById(id);
      if (friendItemNickname == null) {
        break missingId;
      }

      id = R.id.friend_item_online;
      View friendItemOnline = rootView.findViewById(id);
      if (friendItemOnline == null) {
        break missingId;
      }

      id = R.id.ll_center;
      HorizontalScrollView llCenter = (HorizontalScrollView) rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_friend_top;
      LinearLayout llFriendTop = (LinearLayout) rootView.findViewById(id);
      if (llFriendTop == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView userLevelView = (UserLevelView) rootView.findViewById(id);
      if (userLevelView == null) {
        break missingId;
      }

      id = R.id.user_plate;
      UserPlateView userPlate = (UserPlateView) rootView.findViewById(id);
      if (userPlate == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed. A root that is not a
      // ConstraintLayout therefore gives ClassCastException rather than the NullPointerException
      // below.
      return new LayoutFriendItemBinding((ConstraintLayout) rootView, centerContainer,
          conversationSweet, friendItemAction, friendItemActionValue, friendItemAvatar,
          friendItemDesc, friendItemNickname, friendItemOnline, llCenter, llFriendTop,
          userLevelView, userPlate);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in, for example, id/center_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
