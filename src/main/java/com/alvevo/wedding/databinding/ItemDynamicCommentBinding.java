/*
 * Wraps the item_dynamic_comment layout, whose root is a LinearLayout, in an object with one final
 * field per child view. inflate creates the tree and defers to bind. bind resolves twelve children
 * in a fixed order and fails with a NullPointerException naming the first ID it cannot find. Only
 * after all twelve lookups succeed does bind call the private constructor, so a returned instance
 * never holds a null view. The same ID constants may appear in other layouts, so which views bind
 * finds depends on the tree passed in.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.RectAvatarView;
import com.alvevo.wedding.home.ui.CollapsibleView;
import com.alvevo.wedding.user.ui.GenderAgeView;
import com.alvevo.wedding.user.ui.UserLevelView;
import com.ralratra.laiyu.R;

public final class ItemDynamicCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final CollapsibleView headerTitleText;

  @NonNull
  public final RectAvatarView sdvAvatar;

  @NonNull
  public final LinearLayout subCommentBottom;

  @NonNull
  public final RecyclerView subCommentContainer;

  @NonNull
  public final ImageView subCommentIndicator;

  @NonNull
  public final TextView subCommentTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final GenderAgeView tvSexAge;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final UserLevelView userLevelView;

  /**
   * Each argument comes from a successful lookup in bind, which keeps the NonNull annotations true
   * for every public field.
   */
  private ItemDynamicCommentBinding(@NonNull LinearLayout rootView, @NonNull View headerDivider,
      @NonNull CollapsibleView headerTitleText, @NonNull RectAvatarView sdvAvatar,
      @NonNull LinearLayout subCommentBottom, @NonNull RecyclerView subCommentContainer,
      @NonNull ImageView subCommentIndicator, @NonNull TextView subCommentTitle,
      @NonNull TextView tvNickname, @NonNull TextView tvPraise, @NonNull GenderAgeView tvSexAge,
      @NonNull TextView tvTime, @NonNull UserLevelView userLevelView) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.headerTitleText = headerTitleText;
    this.sdvAvatar = sdvAvatar;
    this.subCommentBottom = subCommentBottom;
    this.subCommentContainer = subCommentContainer;
    this.subCommentIndicator = subCommentIndicator;
    this.subCommentTitle = subCommentTitle;
    this.tvNickname = tvNickname;
    this.tvPraise = tvPraise;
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
  public static ItemDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is controlled by the flag below,
    // so the tree is never attached twice.
    View root = inflater.inflate(R.layout.item_dynamic_comment, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks for attachment. A null parent here throws, despite the
      // Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicCommentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path always reports the ID that failed.
    int id;
    missingId: {
      id = R.id.header_divider;
      // No cast is needed because the field is declared as a plain View; any view type with this
      // ID is accepted.
      View headerDivider = rootView.findViewById(id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      // Throws ClassCastException rather than the missing-view NullPointerException when the ID
      // belongs to a view of a different type.
      CollapsibleView headerTitleText = (CollapsibleView) rootView.findViewById(id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      RectAvatarView sdvAvatar = (RectAvatarView) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sub_comment_bottom;
      LinearLayout subCommentBottom = (LinearLayout) rootView.findViewById(id);
      if (subCommentBottom == null) {
        break missingId;
      }

      id = R.id.sub_comment_container;
      // Only found and stored here; this class sets nothing on it.
      RecyclerView subCommentContainer = (RecyclerView) rootView.findViewById(id);
      if (subCommentContainer == null) {
        break missingId;
      }

      id = R.id.sub_comment_indicator;
      ImageView subCommentIndicator = (ImageView) rootView.findViewById(id);
      if (subCommentIndicator == null) {
        break missingId;
      }

      id = R.id.sub_comment_title;
      TextView subCommentTitle = (TextView) rootView.findViewById(id);
      if (subCommentTitle == null) {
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

      // The cast assumes the tree passed in has a LinearLayout root. The same check applies to
      // trees passed directly to bind, not only those built by inflate.
      return new ItemDynamicCommentBinding((LinearLayout) rootView, headerDivider, headerTitleText,
          sdvAvatar, subCommentBottom, subCommentContainer, subCommentIndicator, subCommentTitle,
          tvNickname, tvPraise, tvSexAge, tvTime, userLevelView);
    }
    // Reached only through a break, with id holding the failing lookup, for example the value of
    // R.id.tv_time when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
