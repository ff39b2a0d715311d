/*
 * Binds a suit list row. The row holds an avatar, nickname, description and status texts, a verify
 * view, and an icon-and-text pair for the living-right marker. inflate builds the row unattached,
 * optionally adds it to parent, and passes the root to bind. bind resolves eight IDs in a fixed
 * order; the first absent one raises a NullPointerException carrying its resource name. A returned
 * binding therefore always has every field set.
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
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class LayoutSuitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView statusText;

  /**
   * A Fresco SimpleDraweeView, so its image is normally set through an image URI or controller
   * rather than a drawable.
   */
  @NonNull
  public final SimpleDraweeView livingRightIcon;

  @NonNull
  public final TextView livingRightText;

  @NonNull
  public final UserVerifyView verifyView;

  private LayoutSuitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout nicknameLayout, @NonNull UserAvatarView avatar,
      @NonNull TextView descText, @NonNull TextView nicknameText, @NonNull TextView statusText,
      @NonNull SimpleDraweeView livingRightIcon, @NonNull TextView livingRightText,
      @NonNull UserVerifyView verifyView) {
    this.rootView = rootView;
    this.nicknameLayout = nicknameLayout;
    this.avatar = avatar;
    this.descText = descText;
    this.nicknameText = nicknameText;
    this.statusText = statusText;
    this.livingRightIcon = livingRightIcon;
    this.livingRightText = livingRightText;
    this.verifyView = verifyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only contributes layout parameters. Adding to parent is a
    // separate step that requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_suit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuitItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order; each records its ID and breaks out on failure, so later
      // views are not searched once one is missing.
      LinearLayout nicknameLayout = rootView.findViewById(R.id.ll_recommend_nickname);
      if (nicknameLayout == null) {
        id = R.id.ll_recommend_nickname;
        break missingId;
      }
      UserAvatarView avatar = rootView.findViewById(R.id.suit_item_avatar);
      if (avatar == null) {
        id = R.id.suit_item_avatar;
        break missingId;
      }
      TextView descText = rootView.findViewById(R.id.suit_item_desc);
      if (descText == null) {
        id = R.id.suit_item_desc;
        break missingId;
      }
      TextView nicknameText = rootView.findViewById(R.id.suit_item_nickname);
      if (nicknameText == null) {
        id = R.id.suit_item_nickname;
        break missingId;
      }
      TextView statusText = rootView.findViewById(R.id.suit_item_status);
      if (statusText == null) {
        id = R.id.suit_item_status;
        break missingId;
      }
      SimpleDraweeView livingRightIcon = rootView.findViewById(R.id.suit_living_right_icon);
      if (livingRightIcon == null) {
        id = R.id.suit_living_right_icon;
        break missingId;
      }
      TextView livingRightText = rootView.findViewById(R.id.suit_living_right_text);
      if (livingRightText == null) {
        id = R.id.suit_living_right_text;
        break missingId;
      }
      // Uses the shared user_verify_view ID rather than a suit_ prefixed one. The layout resource
      // must keep that exact ID or binding fails here.
      UserVerifyView verifyView = rootView.findViewById(R.id.user_verify_view);
      if (verifyView == null) {
        id = R.id.user_verify_view;
        break missingId;
      }
      // The cast requires a ConstraintLayout root. Several TextView arguments sit side by side, so
      // reordering them would compile but bind the wrong views.
      return new LayoutSuitItemBinding((ConstraintLayout) rootView, nicknameLayout, avatar,
          descText, nicknameText, statusText, livingRightIcon, livingRightText, verifyView);
    }
    // Runs only after a break. The numeric id is turned into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
