/*
 * Binds the item_hongbao_topuser layout, a ConstraintLayout root with three children: an avatar
 * view and two TextViews. inflate builds the tree and passes it to bind. bind looks up the three
 * children in order and either returns a binding holding them, or stops at the first missing ID
 * and throws a NullPointerException naming it. Callers that already hold an inflated tree can call
 * bind directly.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

public final class ItemHongbaoTopuserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserAvatarView hongbaoTopuserAvatar;

  @NonNull
  public final TextView hongbaoTopuserName;

  @NonNull
  public final TextView hongbaoTopuserWish;

  /**
   * Private, so every instance comes from bind with all three children present.
   */
  private ItemHongbaoTopuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarView hongbaoTopuserAvatar, @NonNull TextView hongbaoTopuserName,
      @NonNull TextView hongbaoTopuserWish) {
    this.rootView = rootView;
    this.hongbaoTopuserAvatar = hongbaoTopuserAvatar;
    this.hongbaoTopuserName = hongbaoTopuserName;
    this.hongbaoTopuserWish = hongbaoTopuserWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHongbaoTopuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters from parent without being attached; attachment happens only
    // if requested below.
    View root = inflater.inflate(R.layout.item_hongbao_topuser, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHongbaoTopuserBinding bind(@NonNull View rootView) {
    // Tracks the latest ID so the failure message reports the first view that was not found.
    int id;
    missingId: {
      id = R.id.hongbao_topuser_avatar;
      // The cast throws ClassCastException if the found view is not a UserAvatarView.
      UserAvatarView hongbaoTopuserAvatar = (UserAvatarView) rootView.findViewById(id);
      if (hongbaoTopuserAvatar == null) {
        break missingId;
      }

      id = R.id.hongbao_topuser_name;
      TextView hongbaoTopuserName = (TextView) rootView.findViewById(id);
      if (hongbaoTopuserName == null) {
        break missingId;
      }

      id = R.id.hongbao_topuser_wish;
      // If both name and wish are missing, only the name is reported, because its lookup breaks
      // first.
      TextView hongbaoTopuserWish = (TextView) rootView.findViewById(id);
      if (hongbaoTopuserWish == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHongbaoTopuserBinding((ConstraintLayout) rootView, hongbaoTopuserAvatar,
          hongbaoTopuserName, hongbaoTopuserWish);
    }
    // Reached only by a break out of the block above, with id set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
