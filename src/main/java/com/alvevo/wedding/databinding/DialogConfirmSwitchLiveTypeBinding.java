/*
 * Binds the confirm-switch-live-type dialog, which has two avatars, a mask view over the right
 * avatar, content and price text, a level image, and cancel and sure buttons. Only the
 * parent-taking inflate overload exists, and it inflates the layout before calling bind. bind
 * looks up the eight children in the order of the constructor's parameters. It builds the binding
 * only if every lookup returns a view, and otherwise throws a NullPointerException carrying the
 * first missing view's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class DialogConfirmSwitchLiveTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarLeft;

  @NonNull
  public final SimpleDraweeView avatarRight;

  @NonNull
  public final View avatarRightMask;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView matchmakerLevel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView sure;

  private DialogConfirmSwitchLiveTypeBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatarLeft, @NonNull SimpleDraweeView avatarRight,
      @NonNull View avatarRightMask, @NonNull TextView content,
      @NonNull ImageView matchmakerLevel, @NonNull TextView price, @NonNull TextView cancel,
      @NonNull TextView sure) {
    this.rootView = rootView;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.avatarRightMask = avatarRightMask;
    this.content = content;
    this.matchmakerLevel = matchmakerLevel;
    this.price = price;
    this.cancel = cancel;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmSwitchLiveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null. When it is given, it supplies the root's layout params, and the root
    // is attached only through the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_confirm_switch_live_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmSwitchLiveTypeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from avatarLeft to sure. For example, if the first five are found but price
    // is not, the break leaves id equal to switch_live_price, and later views are not searched.
    missingId: {
      id = R.id.switch_live_avatar_left;
      SimpleDraweeView avatarLeft = rootView.findViewById(id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.switch_live_avatar_right;
      SimpleDraweeView avatarRight = rootView.findViewById(id);
      if (avatarRight == null) {
        break missingId;
      }

      id = R.id.switch_live_avatar_right_mask;
      View avatarRightMask = rootView.findViewById(id);
      if (avatarRightMask == null) {
        break missingId;
      }

      id = R.id.switch_live_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.switch_live_matchmaker_level;
      ImageView matchmakerLevel = rootView.findViewById(id);
      if (matchmakerLevel == null) {
        break missingId;
      }

      id = R.id.switch_live_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // tv_cancel and tv_sure are also used by the balance-not-enough dialog. findViewById
      // searches only this root and its descendants, so the ids do not clash across layouts.
      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes that is the layout's root element; another type
      // throws ClassCastException.
      return new DialogConfirmSwitchLiveTypeBinding((LinearLayout) rootView, avatarLeft,
          avatarRight, avatarRightMask, content, matchmakerLevel, price, cancel, sure);
    }
    // getResourceName gives the full name of the id that broke out, which makes the failing view
    // easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
