/*
 * Binds the five views of the layout_user_enter layout, whose content is added straight into a
 * parent the caller supplies rather than under a root of its own. inflate attaches the layout to
 * that parent and then calls bind on the parent. As a result getRoot returns the parent, and every
 * lookup searches the parent's whole subtree. bind checks the avatar, background, inner layout,
 * level view and message in that order, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutUserEnterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UserAvatarView userEnterAvatar;

  @NonNull
  public final SimpleDraweeView userEnterBg;

  @NonNull
  public final RelativeLayout userEnterLayout;

  @NonNull
  public final UserLevelView userEnterLevelView;

  @NonNull
  public final TextView userEnterMsg;

  private LayoutUserEnterBinding(@NonNull View rootView, @NonNull UserAvatarView userEnterAvatar,
      @NonNull SimpleDraweeView userEnterBg, @NonNull RelativeLayout userEnterLayout,
      @NonNull UserLevelView userEnterLevelView, @NonNull TextView userEnterMsg) {
    this.rootView = rootView;
    this.userEnterAvatar = userEnterAvatar;
    this.userEnterBg = userEnterBg;
    this.userEnterLayout = userEnterLayout;
    this.userEnterLevelView = userEnterLevelView;
    this.userEnterMsg = userEnterMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added into it; a null parent fails
    // here with the message parent, before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent at once;
    // its return value is not used because bind works from parent.
    inflater.inflate(R.layout.layout_user_enter, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUserEnterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.user_enter_avatar;
      UserAvatarView userEnterAvatar = rootView.findViewById(id);
      if (userEnterAvatar == null) {
        break missingId;
      }

      id = R.id.user_enter_bg;
      SimpleDraweeView userEnterBg = rootView.findViewById(id);
      if (userEnterBg == null) {
        break missingId;
      }

      id = R.id.user_enter_layout;
      RelativeLayout userEnterLayout = rootView.findViewById(id);
      if (userEnterLayout == null) {
        break missingId;
      }

      id = R.id.user_enter_level_view;
      UserLevelView userEnterLevelView = rootView.findViewById(id);
      if (userEnterLevelView == null) {
        break missingId;
      }

      id = R.id.user_enter_msg;
      TextView userEnterMsg = rootView.findViewById(id);
      if (userEnterMsg == null) {
        break missingId;
      }

      // No cast is made, so bind accepts any View as root as long as all five ids are found
      // somewhere below it.
      return new LayoutUserEnterBinding(rootView, userEnterAvatar, userEnterBg, userEnterLayout,
          userEnterLevelView, userEnterMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
