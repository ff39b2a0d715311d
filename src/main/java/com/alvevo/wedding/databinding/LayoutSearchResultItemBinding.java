/*
 * Binds a search result row: it finds eight child views once and keeps them in final fields, so
 * adapters can fill the row without further lookups. inflate creates the row unattached, adds it
 * to parent when asked, and hands the root to bind. bind checks the IDs in a fixed order and stops
 * at the first one not found. Callers therefore get either a fully populated binding or a
 * NullPointerException naming the absent view.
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

import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.user.ui.SexAgeTextView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.ralratra.laiyu.R;

public final class LayoutSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final SexAgeTextView ageText;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final TextView idText;

  /**
   * Typed only as View, so any widget-specific call on it needs a cast by the caller.
   */
  @NonNull
  public final View matchMakerLevel;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView singleGroupText;

  @NonNull
  public final UserLevelView levelView;

  private LayoutSearchResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout nicknameLayout, @NonNull SexAgeTextView ageText,
      @NonNull UserAvatarView avatar, @NonNull TextView idText, @NonNull View matchMakerLevel,
      @NonNull TextView nicknameText, @NonNull TextView singleGroupText,
      @NonNull UserLevelView levelView) {
    this.rootView = rootView;
    this.nicknameLayout = nicknameLayout;
    this.ageText = ageText;
    this.avatar = avatar;
    this.idText = idText;
    this.matchMakerLevel = matchMakerLevel;
    this.nicknameText = nicknameText;
    this.singleGroupText = singleGroupText;
    this.levelView = levelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only contributes layout parameters. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its ID and breaks out of this block, so the constructor runs only
    // when all eight views were found.
    missingId: {
      LinearLayout nicknameLayout = rootView.findViewById(R.id.ll_search_nickname);
      if (nicknameLayout == null) {
        id = R.id.ll_search_nickname;
        break missingId;
      }
      SexAgeTextView ageText = rootView.findViewById(R.id.search_age);
      if (ageText == null) {
        id = R.id.search_age;
        break missingId;
      }
      UserAvatarView avatar = rootView.findViewById(R.id.search_avatar);
      if (avatar == null) {
        id = R.id.search_avatar;
        break missingId;
      }
      TextView idText = rootView.findViewById(R.id.search_id);
      if (idText == null) {
        id = R.id.search_id;
        break missingId;
      }
      View matchMakerLevel = rootView.findViewById(R.id.search_match_maker_level);
      if (matchMakerLevel == null) {
        id = R.id.search_match_maker_level;
        break missingId;
      }
      TextView nicknameText = rootView.findViewById(R.id.search_nickname);
      if (nicknameText == null) {
        id = R.id.search_nickname;
        break missingId;
      }
      TextView singleGroupText = rootView.findViewById(R.id.search_single_group);
      if (singleGroupText == null) {
        id = R.id.search_single_group;
        break missingId;
      }
      // This ID lacks the search_ prefix, and the single group item binding looks up the same
      // name. findViewById searches only rootView's own subtree, so the two layouts do not clash.
      UserLevelView levelView = rootView.findViewById(R.id.user_level_view);
      if (levelView == null) {
        id = R.id.user_level_view;
        break missingId;
      }
      return new LayoutSearchResultItemBinding((ConstraintLayout) rootView, nicknameLayout, ageText,
          avatar, idText, matchMakerLevel, nicknameText, singleGroupText, levelView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. If only search_avatar
    // is absent, the message ends with that full name, because the earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
