/*
 * Wraps the recommend_user_item layout in a holder of final view references: inflate builds the
 * tree, then bind looks up thirteen required children by resource ID and passes them with the root
 * to the private constructor. Because inflate always ends in bind, both entry points apply the
 * same checks. A missing child aborts with a NullPointerException naming its resource, and a root
 * that is not a ConstraintLayout fails with a ClassCastException.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.RoundAvatarView;
import com.alvevo.wedding.user.ui.GenderAgeView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class RecommendUserItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout descContainer;

  @NonNull
  public final LinearLayout nicknameContainer;

  @NonNull
  public final RoundAvatarView avatar;

  /**
   * Field names do not always mirror resource IDs: this one is bound from R.id.sdv_sixin and
   * descContainer from R.id.ll_desc_container, so search by ID when tracing a view to its XML.
   */
  @NonNull
  public final SimpleDraweeView sixinIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView recommendNickname;

  @NonNull
  public final GenderAgeView sexAge;

  @NonNull
  public final TextView tags;

  @NonNull
  public final SimpleDraweeView userPic1;

  @NonNull
  public final SimpleDraweeView userPic2;

  @NonNull
  public final SimpleDraweeView userPic3;

  @NonNull
  public final LinearLayout userPicContainer;

  @NonNull
  public final UserVerifyView userVerifyView;

  /**
   * No null checks here; bind calls this only after every lookup has returned a non-null view.
   */
  private RecommendUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout descContainer, @NonNull LinearLayout nicknameContainer,
      @NonNull RoundAvatarView avatar, @NonNull SimpleDraweeView sixinIcon,
      @NonNull TextView descText, @NonNull TextView recommendNickname, @NonNull GenderAgeView sexAge,
      @NonNull TextView tags, @NonNull SimpleDraweeView userPic1, @NonNull SimpleDraweeView userPic2,
      @NonNull SimpleDraweeView userPic3, @NonNull LinearLayout userPicContainer,
      @NonNull UserVerifyView userVerifyView) {
    this.rootView = rootView;
    this.descContainer = descContainer;
    this.nicknameContainer = nicknameContainer;
    this.avatar = avatar;
    this.sixinIcon = sixinIcon;
    this.descText = descText;
    this.recommendNickname = recommendNickname;
    this.sexAge = sexAge;
    this.tags = tags;
    this.userPic1 = userPic1;
    this.userPic2 = userPic2;
    this.userPic3 = userPic3;
    this.userPicContainer = userPicContainer;
    this.userVerifyView = userVerifyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent without adding it; adding happens below only on request.
    View root = inflater.inflate(R.layout.recommend_user_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent, or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendUserItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step writes id before its lookup, so after a break id still holds the failing ID; if
    // user_pic_2 is absent, id equals R.id.user_pic_2 and user_pic_3 onward are never searched.
    missingId: {
      id = R.id.ll_desc_container;
      // findViewById searches rootView and its descendants; a match of the wrong type throws
      // ClassCastException on this assignment instead of reaching the null check.
      LinearLayout descContainer = rootView.findViewById(id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.nickname_container;
      LinearLayout nicknameContainer = rootView.findViewById(id);
      if (nicknameContainer == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      RoundAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.sdv_sixin;
      SimpleDraweeView sixinIcon = rootView.findViewById(id);
      if (sixinIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_nickname;
      TextView recommendNickname = rootView.findViewById(id);
      if (recommendNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex_age;
      GenderAgeView sexAge = rootView.findViewById(id);
      if (sexAge == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tags = rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.user_pic_1;
      SimpleDraweeView userPic1 = rootView.findViewById(id);
      if (userPic1 == null) {
        break missingId;
      }

      id = R.id.user_pic_2;
      SimpleDraweeView userPic2 = rootView.findViewById(id);
      if (userPic2 == null) {
        break missingId;
      }

      id = R.id.user_pic_3;
      SimpleDraweeView userPic3 = rootView.findViewById(id);
      if (userPic3 == null) {
        break missingId;
      }

      id = R.id.user_pic_container;
      LinearLayout userPicContainer = rootView.findViewById(id);
      if (userPicContainer == null) {
        break missingId;
      }

      id = R.id.user_verify_view;
      UserVerifyView userVerifyView = rootView.findViewById(id);
      if (userVerifyView == null) {
        break missingId;
      }

      // The root cast runs after all thirteen lookups succeed, so a wrong root type surfaces only
      // here.
      return new RecommendUserItemBinding((ConstraintLayout) rootView, descContainer,
          nicknameContainer, avatar, sixinIcon, descText, recommendNickname, sexAge, tags, userPic1,
          userPic2, userPic3, userPicContainer, userVerifyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
