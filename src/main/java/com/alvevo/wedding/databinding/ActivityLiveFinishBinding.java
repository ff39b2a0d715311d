/*
 * Binds the views of the activity_live_finish layout to typed public fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required view by ID, throws a NullPointerException naming the first one
 * that is absent, and otherwise hands every view to the private constructor. The resulting object
 * never changes: each field is final and set once, and getRoot returns the same root that bind
 * received.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

/**
 * Because the constructor is private, an instance can only come from bind, so holding one means
 * all twenty-three child views were found under a RelativeLayout root.
 */
public final class ActivityLiveFinishBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; it is the very view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forceCloseReason;

  @NonNull
  public final LinearLayout liveFinishAchievement;

  /**
   * liveFinishAvatar and liveFinishBg are typed as the Fresco SimpleDraweeView, so drawee methods
   * such as setImageURI work on them without a cast.
   */
  @NonNull
  public final SimpleDraweeView liveFinishAvatar;

  @NonNull
  public final SimpleDraweeView liveFinishBg;

  @NonNull
  public final TextView liveFinishDuration;

  @NonNull
  public final LinearLayout liveFinishFemaleContainer;

  @NonNull
  public final TextView liveFinishFemaleCount;

  /**
   * The two dividers are typed as plain View, so only View methods such as setVisibility are
   * available on them without a cast.
   */
  @NonNull
  public final View liveFinishFemaleDivider;

  @NonNull
  public final TextView liveFinishFemaleTitle;

  @NonNull
  public final TextView liveFinishIncome;

  @NonNull
  public final TextView liveFinishIncomeTitle;

  @NonNull
  public final LinearLayout liveFinishMaleContainer;

  @NonNull
  public final TextView liveFinishMaleCount;

  @NonNull
  public final View liveFinishMaleDivider;

  @NonNull
  public final TextView liveFinishMaleTitle;

  @NonNull
  public final ImageView liveFinishMatchmakerLevel;

  @NonNull
  public final TextView liveFinishNickname;

  @NonNull
  public final LinearLayout liveFinishShareContent;

  @NonNull
  public final TextView liveFinishShareTitle;

  @NonNull
  public final TextView liveFinishShareWx;

  @NonNull
  public final TextView liveFinishShareWxgroup;

  @NonNull
  public final TextView liveFinishSubmit;

  @NonNull
  public final TextView liveFinishTitle;

  /**
   * Parameters follow field declaration order, and bind must pass views in exactly this order;
   * since most of them are TextView, swapping two would still compile but wire a field to the
   * wrong view.
   */
  private ActivityLiveFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forceCloseReason, @NonNull LinearLayout liveFinishAchievement,
      @NonNull SimpleDraweeView liveFinishAvatar, @NonNull SimpleDraweeView liveFinishBg,
      @NonNull TextView liveFinishDuration, @NonNull LinearLayout liveFinishFemaleContainer,
      @NonNull TextView liveFinishFemaleCount, @NonNull View liveFinishFemaleDivider,
      @NonNull TextView liveFinishFemaleTitle, @NonNull TextView liveFinishIncome,
      @NonNull TextView liveFinishIncomeTitle, @NonNull LinearLayout liveFinishMaleContainer,
      @NonNull TextView liveFinishMaleCount, @NonNull View liveFinishMaleDivider,
      @NonNull TextView liveFinishMaleTitle, @NonNull ImageView liveFinishMatchmakerLevel,
      @NonNull TextView liveFinishNickname, @NonNull LinearLayout liveFinishShareContent,
      @NonNull TextView liveFinishShareTitle, @NonNull TextView liveFinishShareWx,
      @NonNull TextView liveFinishShareWxgroup, @NonNull TextView liveFinishSubmit,
      @NonNull TextView liveFinishTitle) {
    this.rootView = rootView;
    this.forceCloseReason = forceCloseReason;
    this.liveFinishAchievement = liveFinishAchievement;
    this.liveFinishAvatar = liveFinishAvatar;
    this.liveFinishBg = liveFinishBg;
    this.liveFinishDuration = liveFinishDuration;
    this.liveFinishFemaleContainer = liveFinishFemaleContainer;
    this.liveFinishFemaleCount = liveFinishFemaleCount;
    this.liveFinishFemaleDivider = liveFinishFemaleDivider;
    this.liveFinishFemaleTitle = liveFinishFemaleTitle;
    this.liveFinishIncome = liveFinishIncome;
    this.liveFinishIncomeTitle = liveFinishIncomeTitle;
    this.liveFinishMaleContainer = liveFinishMaleContainer;
    this.liveFinishMaleCount = liveFinishMaleCount;
    this.liveFinishMaleDivider = liveFinishMaleDivider;
    this.liveFinishMaleTitle = liveFinishMaleTitle;
    this.liveFinishMatchmakerLevel = liveFinishMatchmakerLevel;
    this.liveFinishNickname = liveFinishNickname;
    this.liveFinishShareContent = liveFinishShareContent;
    this.liveFinishShareTitle = liveFinishShareTitle;
    this.liveFinishShareWx = liveFinishShareWx;
    this.liveFinishShareWxgroup = liveFinishShareWxgroup;
    this.liveFinishSubmit = liveFinishSubmit;
    this.liveFinishTitle = liveFinishTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent and no
   * parent-derived layout params until the caller places it.
   */
  @NonNull
  public static ActivityLiveFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_live_finish, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A NullPointerException from a missing view propagates unchanged to the caller of inflate.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveFinishBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; the
    // return inside it runs only when every lookup succeeds, and id still holds the failing ID
    // when control falls out.
    missingId: {
      // Views are checked in this fixed order, so only the first missing one is reported; for
      // example, with both live_finish_avatar and live_finish_title absent, the error names
      // live_finish_avatar and the title is never looked up.
      id = R.id.force_close_reason;
      // findViewById searches rootView itself and its descendants; assigning the result to a
      // TextView casts it, so a view with this ID of an incompatible type throws
      // ClassCastException rather than being reported as missing.
      TextView forceCloseReason = rootView.findViewById(id);
      if (forceCloseReason == null) {
        break missingId;
      }

      id = R.id.live_finish_achievement;
      LinearLayout liveFinishAchievement = rootView.findViewById(id);
      if (liveFinishAchievement == null) {
        break missingId;
      }

      id = R.id.live_finish_avatar;
      SimpleDraweeView liveFinishAvatar = rootView.findViewById(id);
      if (liveFinishAvatar == null) {
        break missingId;
      }

      id = R.id.live_finish_bg;
      SimpleDraweeView liveFinishBg = rootView.findViewById(id);
      if (liveFinishBg == null) {
        break missingId;
      }

      id = R.id.live_finish_duration;
      TextView liveFinishDuration = rootView.findViewById(id);
      if (liveFinishDuration == null) {
        break missingId;
      }

      id = R.id.live_finish_female_container;
      LinearLayout liveFinishFemaleContainer = rootView.findViewById(id);
      if (liveFinishFemaleContainer == null) {
        break missingId;
      }

      id = R.id.live_finish_female_count;
      TextView liveFinishFemaleCount = rootView.findViewById(id);
      if (liveFinishFemaleCount == null) {
        break missingId;
      }

      id = R.id.live_finish_female_divider;
      View liveFinishFemaleDivider = rootView.findViewById(id);
      if (liveFinishFemaleDivider == null) {
        break missingId;
      }

      id = R.id.live_finish_female_title;
      TextView liveFinishFemaleTitle = rootView.findViewById(id);
      if (liveFinishFemaleTitle == null) {
        break missingId;
      }

      id = R.id.live_finish_income;
      TextView liveFinishIncome = rootView.findViewById(id);
      if (liveFinishIncome == null) {
        break missingId;
      }

      id = R.id.live_finish_income_title;
      TextView liveFinishIncomeTitle = rootView.findViewById(id);
      if (liveFinishIncomeTitle == null) {
        break missingId;
      }

      id = R.id.live_finish_male_container;
      LinearLayout liveFinishMaleContainer = rootView.findViewById(id);
      if (liveFinishMaleContainer == null) {
        break missingId;
      }

      id = R.id.live_finish_male_count;
      TextView liveFinishMaleCount = rootView.findViewById(id);
      if (liveFinishMaleCount == null) {
        break missingId;
      }

      id = R.id.live_finish_male_divider;
      View liveFinishMaleDivider = rootView.findViewById(id);
      if (liveFinishMaleDivider == null) {
        break missingId;
      }

      id = R.id.live_finish_male_title;
      TextView liveFinishMaleTitle = rootView.findViewById(id);
      if (liveFinishMaleTitle == null) {
        break missingId;
      }

      id = R.id.live_finish_matchmaker_level;
      ImageView liveFinishMatchmakerLevel = rootView.findViewById(id);
      if (liveFinishMatchmakerLevel == null) {
        break missingId;
      }

      id = R.id.live_finish_nickname;
      TextView liveFinishNickname = rootView.findViewById(id);
      if (liveFinishNickname == null) {
        break missingId;
      }

      id = R.id.live_finish_share_content;
      LinearLayout liveFinishShareContent = rootView.findViewById(id);
      if (liveFinishShareContent == null) {
        break missingId;
      }

      id = R.id.live_finish_share_title;
      TextView liveFinishShareTitle = rootView.findViewById(id);
      if (liveFinishShareTitle == null) {
        break missingId;
      }

      id = R.id.live_finish_share_wx;
      TextView liveFinishShareWx = rootView.findViewById(id);
      if (liveFinishShareWx == null) {
        break missingId;
      }

      id = R.id.live_finish_share_wxgroup;
      TextView liveFinishShareWxgroup = rootView.findViewById(id);
      if (liveFinishShareWxgroup == null) {
        break missingId;
      }

      id = R.id.live_finish_submit;
      TextView liveFinishSubmit = rootView.findViewById(id);
      if (liveFinishSubmit == null) {
        break missingId;
      }

      id = R.id.live_finish_title;
      TextView liveFinishTitle = rootView.findViewById(id);
      if (liveFinishTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException here even though every child lookup succeeded.
      return new ActivityLiveFinishBinding((RelativeLayout) rootView, forceCloseReason,
          liveFinishAchievement, liveFinishAvatar, liveFinishBg, liveFinishDuration,
          liveFinishFemaleContainer, liveFinishFemaleCount, liveFinishFemaleDivider,
          liveFinishFemaleTitle, liveFinishIncome, liveFinishIncomeTitle,
          liveFinishMaleContainer, liveFinishMaleCount, liveFinishMaleDivider,
          liveFinishMaleTitle, liveFinishMatchmakerLevel, liveFinishNickname,
          liveFinishShareContent, liveFinishShareTitle, liveFinishShareWx, liveFinishShareWxgroup,
          liveFinishSubmit, liveFinishTitle);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry, for example a
    // name ending in :id/live_finish_submit, so the message names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a caller never receives a partially filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
