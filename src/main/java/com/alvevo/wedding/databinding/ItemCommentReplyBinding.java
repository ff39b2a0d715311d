/*
 * Binds the item_comment_reply layout, a LinearLayout root with eight child views looked up by id.
 * inflate builds the tree and hands it to bind. bind finds each id in a fixed order and stops at
 * the first missing one, throwing with its resource name. Otherwise it passes all the views to the
 * private constructor, which only stores them in final fields.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.RectAvatarView;
import com.alvevo.wedding.home.ui.CollapsibleView;
import com.alvevo.wedding.user.ui.GenderAgeView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.ralratra.laiyu.R;

public final class ItemCommentReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from the constructor parameter and the bind local, which are both
   * called headerTitle; it holds the view found under header_title_text.
   */
  @NonNull
  public final CollapsibleView headerTitleText;

  @NonNull
  public final RectAvatarView sdvAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvQuoteName;

  @NonNull
  public final GenderAgeView tvSexAge;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final UserLevelView userLevelView;

  /**
   * Argument order must match the call in bind. tvNickname, tvPraise, tvQuoteName and tvTime are
   * all TextView, so swapping two of them still compiles but binds the wrong view.
   */
  private ItemCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull CollapsibleView headerTitle, @NonNull RectAvatarView sdvAvatar,
      @NonNull TextView tvNickname, @NonNull TextView tvPraise, @NonNull TextView tvQuoteName,
      @NonNull GenderAgeView tvSexAge, @NonNull TextView tvTime,
      @NonNull UserLevelView userLevelView) {
    this.rootView = rootView;
    this.headerTitleText = headerTitle;
    this.sdvAvatar = sdvAvatar;
    this.tvNickname = tvNickname;
    this.tvPraise = tvPraise;
    this.tvQuoteName = tvQuoteName;
    this.tvSexAge = tvSexAge;
    this.tvTime = tvTime;
    this.userLevelView = userLevelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and id is set before each one. For example, if sdv_avatar and
      // tv_time are both absent, the message names sdv_avatar.
      id = R.id.header_title_text;
      CollapsibleView headerTitle = (CollapsibleView) rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      RectAvatarView sdvAvatar = (RectAvatarView) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      TextView tvPraise = (TextView) rootView.findViewById(id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_quote_name;
      TextView tvQuoteName = (TextView) rootView.findViewById(id);
      if (tvQuoteName == null) {
        break missingId;
      }

      id = R.id.tv_sex_age;
      GenderAgeView tvSexAge = (GenderAgeView) rootView.findViewById(id);
      if (tvSexAge == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView userLevelView = (UserLevelView) rootView.findViewById(id);
      if (userLevelView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found. A root of another
      // type therefore throws ClassCastException, not the missing-view error.
      return new ItemCommentReplyBinding((LinearLayout) rootView, headerTitle, sdvAvatar,
          tvNickname, tvPraise, tvQuoteName, tvSexAge, tvTime, userLevelView);
    }
    // getResourceName converts the failing id to its full resource name for the message. The label
    // missingId and this local share a name but not a namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
