/*
 * Binds a single group member row. Eleven child views are found once and held as final fields:
 * avatar, texts, verify, level and plate views, the scroll container and its inner layout. inflate
 * creates the row without attaching it, adds it to parent when asked, and passes the root to bind.
 * bind looks up every ID in declaration order and fails at the first absent one. No partly filled
 * binding can therefore exist.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.alvevo.wedding.user.ui.UserPlateView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class LayoutSingleGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout centerContainer;

  /**
   * Found under the ID ll_center but typed as a HorizontalScrollView. The ID string and the field
   * type must stay in step, or the assignment below throws ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView centerScroll;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final UserVerifyView verifyView;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final UserPlateView plateView;

  /**
   * A plain View, so callers cast it if they need more than View methods.
   */
  @NonNull
  public final View matchMakerLevel;

  private LayoutSingleGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout centerContainer, @NonNull HorizontalScrollView centerScroll,
      @NonNull LinearLayout topLayout, @NonNull UserAvatarView avatar,
      @NonNull TextView exitText, @NonNull TextView idText, @NonNull TextView nicknameText,
      @NonNull UserVerifyView verifyView, @NonNull UserLevelView levelView,
      @NonNull UserPlateView plateView, @NonNull View matchMakerLevel) {
    this.rootView = rootView;
    this.centerContainer = centerContainer;
    this.centerScroll = centerScroll;
    this.topLayout = topLayout;
    this.avatar = avatar;
    this.exitText = exitText;
    this.idText = idText;
    this.nicknameText = nicknameText;
    this.verifyView = verifyView;
    this.levelView = levelView;
    this.plateView = plateView;
    this.matchMakerLevel = matchMakerLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves layout parameters against it without adding
    // the row. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_single_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all eleven checks one exit, so each branch only records the failing
    // ID before breaking.
    missingId: {
      LinearLayout centerContainer = rootView.findViewById(R.id.center_container);
      if (centerContainer == null) {
        id = R.id.center_container;
        break missingId;
      }
      HorizontalScrollView centerScroll = rootView.findViewById(R.id.ll_center);
      if (centerScroll == null) {
        id = R.id.ll_center;
        break missingId;
      }
      LinearLayout topLayout = rootView.findViewById(R.id.ll_single_group_top);
      if (topLayout == null) {
        id = R.id.ll_single_group_top;
        break missingId;
      }
      UserAvatarView avatar = rootView.findViewById(R.id.single_group_item_avatar);
      if (avatar == null) {
        id = R.id.single_group_item_avatar;
        break missingId;
      }
      TextView exitText = rootView.findViewById(R.id.single_group_item_exit);
      if (exitText == null) {
        id = R.id.single_group_item_exit;
        break missingId;
      }
      TextView idText = rootView.findViewById(R.id.single_group_item_id);
      if (idText == null) {
        id = R.id.single_group_item_id;
        break missingId;
      }
      TextView nicknameText = rootView.findViewById(R.id.single_item_nickname);
      if (nicknameText == null) {
        id = R.id.single_item_nickname;
        break missingId;
      }
      UserVerifyView verifyView = rootView.findViewById(R.id.single_item_verify);
      if (verifyView == null) {
        id = R.id.single_item_verify;
        break missingId;
      }
      // The same user_level_view ID is used by the search result binding. The lookup is scoped to
      // rootView, so each row finds its own instance.
      UserLevelView levelView = rootView.findViewById(R.id.user_level_view);
      if (levelView == null) {
        id = R.id.user_level_view;
        break missingId;
      }
      UserPlateView plateView = rootView.findViewById(R.id.user_plate);
      if (plateView == null) {
        id = R.id.user_plate;
        break missingId;
      }
      View matchMakerLevel = rootView.findViewById(R.id.v_match_maker_level);
      if (matchMakerLevel == null) {
        id = R.id.v_match_maker_level;
        break missingId;
      }
      // The cast holds only while the layout's root is a ConstraintLayout. The argument order must
      // match the constructor's parameters, since several of them share the TextView type and a
      // swap would still compile.
      return new LayoutSingleGroupItemBinding((ConstraintLayout) rootView, centerContainer,
          centerScroll, topLayout, avatar, exitText, idText, nicknameText, verifyView, levelView,
          plateView, matchMakerLevel);
    }
    // Reached only through a break. id holds the first missing view in lookup order, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
