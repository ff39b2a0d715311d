/*
 * Binds the item_link_apply layout to twelve typed fields, ranging from plain TextViews to custom
 * user views and one untyped View. inflate builds the tree from the layout and optionally adds it
 * to a parent, then calls bind. bind looks up each child by id in a fixed order, stops at the
 * first one absent from the tree, and throws a NullPointerException naming it. When every lookup
 * succeeds, it casts the root to RelativeLayout and returns a binding whose public fields stay
 * fixed for its lifetime.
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

public final class ItemLinkApplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final RelativeLayout right;

  @NonNull
  public final TextView applyDesc;

  @NonNull
  public final TextView applyNickname;

  @NonNull
  public final PrenticeTextView prentice;

  @NonNull
  public final TextView waiting;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final UserPlateView plate;

  @NonNull
  public final UserVerifyView verifyView;

  @NonNull
  public final View matchMakerLevel;

  /**
   * Private; bind is the only caller and passes views it has already checked for null. Argument
   * order must match the order bind collects them in.
   */
  private ItemLinkApplyBinding(@NonNull RelativeLayout rootView, @NonNull TextView accept,
      @NonNull UserAvatarView avatar, @NonNull LinearLayout center,
      @NonNull RelativeLayout right, @NonNull TextView applyDesc,
      @NonNull TextView applyNickname, @NonNull PrenticeTextView prentice,
      @NonNull TextView waiting, @NonNull UserLevelView levelView, @NonNull UserPlateView plate,
      @NonNull UserVerifyView verifyView, @NonNull View matchMakerLevel) {
    this.rootView = rootView;
    this.accept = accept;
    this.avatar = avatar;
    this.center = center;
    this.right = right;
    this.applyDesc = applyDesc;
    this.applyNickname = applyNickname;
    this.prentice = prentice;
    this.waiting = waiting;
    this.levelView = levelView;
    this.plate = plate;
    this.verifyView = verifyView;
    this.matchMakerLevel = matchMakerLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself while still taking
    // layout params from parent; addView then attaches it only when requested.
    View root = inflater.inflate(R.layout.item_link_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkApplyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every findViewById, so after a break it still holds the id that
    // returned null. If btn_accept and iv_apply_avatar resolve but ll_center does not, the block
    // exits at the third step and the error names ll_center, with the remaining nine lookups never
    // run.
    missingId: {
      id = R.id.btn_accept;
      TextView accept = rootView.findViewById(id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.iv_apply_avatar;
      UserAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.ll_right;
      RelativeLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_apply_desc;
      TextView applyDesc = rootView.findViewById(id);
      if (applyDesc == null) {
        break missingId;
      }

      id = R.id.tv_apply_nickname;
      TextView applyNickname = rootView.findViewById(id);
      if (applyNickname == null) {
        break missingId;
      }

      id = R.id.tv_prentice;
      PrenticeTextView prentice = rootView.findViewById(id);
      if (prentice == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      TextView waiting = rootView.findViewById(id);
      if (waiting == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView levelView = rootView.findViewById(id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.user_plate;
      UserPlateView plate = rootView.findViewById(id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.user_verify_view;
      UserVerifyView verifyView = rootView.findViewById(id);
      if (verifyView == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type under this id satisfies the check.
      id = R.id.v_match_maker_level;
      View matchMakerLevel = rootView.findViewById(id);
      if (matchMakerLevel == null) {
        break missingId;
      }

      // Runs only after all twelve lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new ItemLinkApplyBinding((RelativeLayout) rootView, accept, avatar, center, right,
          applyDesc, applyNickname, prentice, waiting, levelView, plate, verifyView,
          matchMakerLevel);
    }
    // The full resource name is used so the exception identifies the missing id by name instead of
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
