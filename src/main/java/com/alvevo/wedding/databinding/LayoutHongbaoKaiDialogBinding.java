/*
 * Holds the avatar, icon and three texts of the hongbao kai dialog layout under a RelativeLayout
 * root. inflate creates a new root, adds it to parent only when asked, and binds that root. This
 * differs from the bindings that attach into a required parent. bind checks five ids in order and
 * throws NullPointerException naming the first absent one.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

public final class LayoutHongbaoKaiDialogBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView other;

  private LayoutHongbaoKaiDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull UserAvatarView avatar, @NonNull TextView desc, @NonNull ImageView icon,
      @NonNull TextView nickname, @NonNull TextView other) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.desc = desc;
    this.icon = icon;
    this.nickname = nickname;
    this.other = other;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHongbaoKaiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. With false the new root is not yet attached, and
    // parent may be null.
    View root = inflater.inflate(R.layout.layout_hongbao_kai_dialog, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHongbaoKaiDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hongbao_kai_avatar;
      UserAvatarView avatar = (UserAvatarView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.hongbao_kai_desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.hongbao_kai_icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.hongbao_kai_nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.hongbao_kai_other;
      TextView other = (TextView) rootView.findViewById(id);
      if (other == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a RelativeLayout therefore gives
      // ClassCastException only after all five children are found.
      return new LayoutHongbaoKaiDialogBinding((RelativeLayout) rootView, avatar, desc, icon,
          nickname, other);
    }
    // id is the first lookup that failed. If only the description is absent, for example, the
    // message names hongbao_kai_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
