/*
 * Binds the views of the fragment_mini_card layout to typed, non-null fields so that callers can
 * use them without doing their own lookups. A caller gets an instance from inflate, which builds
 * the layout and then hands it to bind, or calls bind directly on a tree that is already inflated.
 * bind looks up each required ID in a fixed order. If all are found, it passes them to the private
 * constructor; if one is missing, it throws an exception that names the first missing ID. The root
 * must be a RelativeLayout, and the binding keeps no state beyond these view references.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.user.ui.SexAgeTextView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.alvevo.wedding.user.ui.UserPlateView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class FragmentMiniCardBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to RelativeLayout. It is private and is
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View actionBorder;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final SimpleDraweeView cpAvatar;

  @NonNull
  public final TextView cpDesc;

  @NonNull
  public final ConstraintLayout cpLayout;

  @NonNull
  public final TextView cpTitle;

  @NonNull
  public final RelativeLayout friendContainer;

  @NonNull
  public final RelativeLayout giftContainer;

  @NonNull
  public final SimpleDraweeView guardAvatar;

  @NonNull
  public final TextView guardDesc;

  @NonNull
  public final ConstraintLayout guardLayout;

  @NonNull
  public final TextView guardTitle;

  @NonNull
  public final ImageView ivGuardRank;

  @NonNull
  public final ImageView ivMakerLevel;

  @NonNull
  public final UserVerifyView ivNameVerified;

  @NonNull
  public final LinearLayout llGuardCp;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final LinearLayout minicardContent;

  @NonNull
  public final LinearLayout minicardPlateLayout;

  @NonNull
  public final RelativeLayout minicardTop;

  @NonNull
  public final SimpleDraweeView minicardTopFrame;

  @NonNull
  public final View minicardTopHolder;

  @NonNull
  public final LinearLayout minicardUidContainer;

  @NonNull
  public final UserAvatarView sdvAvatar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAtRen;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvInform;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final SexAgeTextView tvSexAge;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final UserLevelView userLevelView;

  @NonNull
  public final UserPlateView userPlate;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument. The
   * constructor only stores the references and does no lookups of its own.
   */
  private FragmentMiniCardBinding(@NonNull RelativeLayout rootView, @NonNull View actionBorder,
      @NonNull LinearLayout actionContainer, @NonNull SimpleDraweeView cpAvatar,
      @NonNull TextView cpDesc, @NonNull ConstraintLayout cpLayout, @NonNull TextView cpTitle,
      @NonNull RelativeLayout friendContainer, @NonNull RelativeLayout giftContainer,
      @NonNull SimpleDraweeView guardAvatar, @NonNull TextView guardDesc,
      @NonNull ConstraintLayout guardLayout, @NonNull TextView guardTitle,
      @NonNull ImageView ivGuardRank, @NonNull ImageView ivMakerLevel,
      @NonNull UserVerifyView ivNameVerified, @NonNull LinearLayout llGuardCp,
      @NonNull LinearLayout llNickname, @NonNull RelativeLayout messageContainer,
      @NonNull LinearLayout minicardContent, @NonNull LinearLayout minicardPlateLayout,
      @NonNull RelativeLayout minicardTop, @NonNull SimpleDraweeView minicardTopFrame,
      @NonNull View minicardTopHolder, @NonNull LinearLayout minicardUidContainer,
      @NonNull UserAvatarView sdvAvatar, @NonNull TextView tvAddress, @NonNull TextView tvAtRen,
      @NonNull TextView tvFriend, @NonNull TextView tvIncome, @NonNull TextView tvInform,
      @NonNull TextView tvManage, @NonNull TextView tvMessage, @NonNull TextView tvNickname,
      @NonNull TextView tvSendGift, @NonNull SexAgeTextView tvSexAge,
      @NonNull TextView tvSignature, @NonNull TextView tvUid, @NonNull UserLevelView userLevelView,
      @NonNull UserPlateView userPlate) {
    this.rootView = rootView;
    this.actionBorder = actionBorder;
    this.actionContainer = actionContainer;
    this.cpAvatar = cpAvatar;
    this.cpDesc = cpDesc;
    this.cpLayout = cpLayout;
    this.cpTitle = cpTitle;
    this.friendContainer = friendContainer;
    this.giftContainer = giftContainer;
    this.guardAvatar = guardAvatar;
    this.guardDesc = guardDesc;
    this.guardLayout = guardLayout;
    this.guardTitle = guardTitle;
    this.ivGuardRank = ivGuardRank;
    this.ivMakerLevel = ivMakerLevel;
    this.ivNameVerified = ivNameVerified;
    this.llGuardCp = llGuardCp;
    this.llNickname = llNickname;
    this.messageContainer = messageContainer;
    this.minicardContent = minicardContent;
    this.minicardPlateLayout = minicardPlateLayout;
    this.minicardTop = minicardTop;
    this.minicardTopFrame = minicardTopFrame;
    this.minicardTopHolder = minicardTopHolder;
    this.minicardUidContainer = minicardUidContainer;
    this.sdvAvatar = sdvAvatar;
    this.tvAddress = tvAddress;
    this.tvAtRen = tvAtRen;
    this.tvFriend = tvFriend;
    this.tvIncome = tvIncome;
    this.tvInform = tvInform;
    this.tvManage = tvManage;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvSendGift = tvSendGift;
    this.tvSexAge = tvSexAge;
    this.tvSignature = tvSignature;
    this.tvUid = tvUid;
    this.userLevelView = userLevelView;
    this.userPlate = userPlate;
  }

  /**
   * Returns the view the binding was created from. After inflate this is the inflated layout root,
   * not the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater uses the parent only to build layout
    // params and returns the layout root itself. With true, it would return the parent instead,
    // and the binding would be built on the wrong view.
    View root = inflater.inflate(R.layout.fragment_mini_card, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the views are already in the parent when the caller gets the
    // binding. The lookups and checks are the same either way.
    return bind(root);
  }

  /**
   * Accepts any view, but its subtree must contain every required ID. findViewById also checks the
   * root itself, so an ID placed on the root would match. The root must also be a RelativeLayout,
   * or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentMiniCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Each step stores its ID in id before searching, so after a break the variable holds exactly
    // the ID that failed. The lookups run in this fixed order, so if cp_desc and tv_uid were both
    // absent, only cp_desc would be reported.
    missingId: {
      id = R.id.action_border;
      View actionBorder = rootView.findViewById(id);
      if (actionBorder == null) {
        break missingId;
      }

      // This ID comes from the androidx.media library's R class rather than the app's R. The
      // lookup matches only if the layout's view carries that same ID value.
      id = androidx.media.R.id.action_container;
      LinearLayout actionContainer = rootView.findViewById(id);
      if (actionContainer == null) {
        break missingId;
      }

      // cp_avatar, cp_desc and cp_title are searched across the whole tree, not inside cp_layout.
      // The binding therefore does not check that they are children of that layout, and the same
      // holds for the guard_ views and guard_layout.
      id = R.id.cp_avatar;
      SimpleDraweeView cpAvatar = rootView.findViewById(id);
      if (cpAvatar == null) {
        break missingId;
      }

      id = R.id.cp_desc;
      TextView cpDesc = rootView.findViewById(id);
      if (cpDesc == null) {
        break missingId;
      }

      id = R.id.cp_layout;
      ConstraintLayout cpLayout = rootView.findViewById(id);
      if (cpLayout == null) {
        break missingId;
      }

      id = R.id.cp_title;
      TextView cpTitle = rootView.findViewById(id);
      if (cpTitle == null) {
        break missingId;
      }

      id = R.id.friend_container;
      RelativeLayout friendContainer = rootView.findViewById(id);
      if (friendContainer == null) {
        break missingId;
      }

      id = R.id.gift_container;
      RelativeLayout giftContainer = rootView.findViewById(id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.guard_avatar;
      SimpleDraweeView guardAvatar = rootView.findViewById(id);
      if (guardAvatar == null) {
        break missingId;
      }

      id = R.id.guard_desc;
      TextView guardDesc = rootView.findViewById(id);
      if (guardDesc == null) {
        break missingId;
      }

      id = R.id.guard_layout;
      ConstraintLayout guardLayout = rootView.findViewById(id);
      if (guardLayout == null) {
        break missingId;
      }

      id = R.id.guard_title;
      TextView guardTitle = rootView.findViewById(id);
      if (guardTitle == null) {
        break missingId;
      }

      id = R.id.iv_guard_rank;
      ImageView ivGuardRank = rootView.findViewById(id);
      if (ivGuardRank == null) {
        break missingId;
      }

      id = R.id.iv_maker_level;
      ImageView ivMakerLevel = rootView.findViewById(id);
      if (ivMakerLevel == null) {
        break missingId;
      }

      id = R.id.iv_name_verified;
      UserVerifyView ivNameVerified = rootView.findViewById(id);
      if (ivNameVerified == null) {
        break missingId;
      }

      id = R.id.ll_guard_cp;
      LinearLayout llGuardCp = rootView.findViewById(id);
      if (llGuardCp == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.message_container;
      RelativeLayout messageContainer = rootView.findViewById(id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.minicard_content;
      LinearLayout minicardContent = rootView.findViewById(id);
      if (minicardContent == null) {
        break missingId;
      }

      id = R.id.minicard_plate_layout;
      LinearLayout minicardPlateLayout = rootView.findViewById(id);
      if (minicardPlateLayout == null) {
        break missingId;
      }

      id = R.id.minicard_top;
      RelativeLayout minicardTop = rootView.findViewById(id);
      if (minicardTop == null) {
        break missingId;
      }

      id = R.id.minicard_top_frame;
      SimpleDraweeView minicardTopFrame = rootView.findViewById(id);
      if (minicardTopFrame == null) {
        break missingId;
      }

      // minicard_top_holder and action_border are bound as plain View, so any view type with that
      // ID is accepted. Only the null check applies to them.
      id = R.id.minicard_top_holder;
      View minicardTopHolder = rootView.findViewById(id);
      if (minicardTopHolder == null) {
        break missingId;
      }

      id = R.id.minicard_uid_container;
      LinearLayout minicardUidContainer = rootView.findViewById(id);
      if (minicardUidContainer == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      UserAvatarView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_at_ren;
      TextView tvAtRen = rootView.findViewById(id);
      if (tvAtRen == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = rootView.findViewById(id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_inform;
      TextView tvInform = rootView.findViewById(id);
      if (tvInform == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = rootView.findViewById(id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView tvSendGift = rootView.findViewById(id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_sex_age;
      SexAgeTextView tvSexAge = rootView.findViewById(id);
      if (tvSexAge == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = rootView.findViewById(id);
      if (tvUid == null) {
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

      // Reached only when all 39 lookups have succeeded. The root cast is first done here, so a
      // root of another type throws ClassCastException only after every view was found, not the
      // missing-view error.
      return new FragmentMiniCardBinding((RelativeLayout) rootView, actionBorder, actionContainer,
          cpAvatar, cpDesc, cpLayout, cpTitle, friendContainer, giftContainer, guardAvatar,
          guardDesc, guardLayout, guardTitle, ivGuardRank, ivMakerLevel, ivNameVerified, llGuardCp,
          llNickname, messageContainer, minicardContent, minicardPlateLayout, minicardTop,
          minicardTopFrame, minicardTopHolder, minicardUidContainer, sdvAvatar, tvAddress, tvAtRen,
          tvFriend, tvIncome, tvInform, tvManage, tvMessage, tvNickname, tvSendGift, tvSexAge,
          tvSignature, tvUid, userLevelView, userPlate);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of a number. It throws Resources.NotFoundException if the ID is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller that wants to handle an
    // incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
