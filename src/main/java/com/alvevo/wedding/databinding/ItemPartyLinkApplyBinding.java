/*
 * Gives typed access to the twelve child views of the item_party_link_apply layout under a
 * RelativeLayout root, among them TextView fields named btnAccept and btnReject. inflate creates
 * the view tree and passes it to bind, and bind can equally be used on a tree obtained another
 * way. bind resolves the IDs one after another inside a labelled block and constructs the binding
 * only once all of them are found. All fields are final and assigned only in the private
 * constructor, so the references never change after construction.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.PrenticeTextView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.alvevo.wedding.user.ui.UserPlateView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class ItemPartyLinkApplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final UserAvatarView ivApplyAvatar;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvApplyDesc;

  @NonNull
  public final TextView tvApplyNickname;

  @NonNull
  public final PrenticeTextView tvPrentice;

  @NonNull
  public final UserLevelView userLevelView;

  @NonNull
  public final UserPlateView userPlate;

  @NonNull
  public final UserVerifyView userVerifyView;

  /**
   * A plain View; bind asserts no narrower type for it.
   */
  @NonNull
  public final View vMatchMakerLevel;

  /**
   * Private, so instances come only from bind after every view has been checked as present.
   */
  private ItemPartyLinkApplyBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAccept,
      @NonNull TextView btnReject, @NonNull UserAvatarView ivApplyAvatar,
      @NonNull LinearLayout llCenter, @NonNull LinearLayout llRight, @NonNull TextView tvApplyDesc,
      @NonNull TextView tvApplyNickname, @NonNull PrenticeTextView tvPrentice,
      @NonNull UserLevelView userLevelView, @NonNull UserPlateView userPlate,
      @NonNull UserVerifyView userVerifyView, @NonNull View vMatchMakerLevel) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.ivApplyAvatar = ivApplyAvatar;
    this.llCenter = llCenter;
    this.llRight = llRight;
    this.tvApplyDesc = tvApplyDesc;
    this.tvApplyNickname = tvApplyNickname;
    this.tvPrentice = tvPrentice;
    this.userLevelView = userLevelView;
    this.userPlate = userPlate;
    this.userVerifyView = userVerifyView;
    this.vMatchMakerLevel = vMatchMakerLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyLinkApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters. Passing true
    // with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_party_link_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyLinkApplyBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the ID that failed,
    // and no lookup after that point runs.
    missingId: {
      id = R.id.btn_accept;
      TextView btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.iv_apply_avatar;
      UserAvatarView ivApplyAvatar = rootView.findViewById(id);
      if (ivApplyAvatar == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_apply_desc;
      TextView tvApplyDesc = rootView.findViewById(id);
      if (tvApplyDesc == null) {
        break missingId;
      }

      id = R.id.tv_apply_nickname;
      TextView tvApplyNickname = rootView.findViewById(id);
      if (tvApplyNickname == null) {
        break missingId;
      }

      // tv_prentice, user_level_view, user_plate, user_verify_view and v_match_maker_level are the
      // same IDs and view types that the online-user and single-group bindings look up. Each
      // layout bound here must therefore give those IDs those types.
      id = R.id.tv_prentice;
      PrenticeTextView tvPrentice = rootView.findViewById(id);
      if (tvPrentice == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView userLevelView = rootView.findViewById(id);
      if (userLevelView == null) {
        break missingId;
      }

      id = R.id.user_plate;
      UserPlateView userPlate = rootView.findViewById(id);
      if (userPlate == null) {
        break missingId;
      }

      id = R.id.user_verify_view;
      UserVerifyView userVerifyView = rootView.findViewById(id);
      if (userVerifyView == null) {
        break missingId;
      }

      id = R.id.v_match_maker_level;
      View vMatchMakerLevel = rootView.findViewById(id);
      if (vMatchMakerLevel == null) {
        break missingId;
      }

      // Only reached when all twelve finds succeeded. The root cast needs the tree's top view to
      // be a RelativeLayout, or ClassCastException is thrown.
      return new ItemPartyLinkApplyBinding((RelativeLayout) rootView, btnAccept, btnReject,
          ivApplyAvatar, llCenter, llRight, tvApplyDesc, tvApplyNickname, tvPrentice, userLevelView,
          userPlate, userVerifyView, vMatchMakerLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
