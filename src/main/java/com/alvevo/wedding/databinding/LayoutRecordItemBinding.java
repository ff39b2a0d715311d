/*
 * Binds a row layout rooted in a ConstraintLayout. The row holds an avatar, a nickname row and
 * nickname label, description, status and time labels, a right-side image and label, and a
 * verification view. inflate builds the root detached, adds it to parent when asked and passes it
 * to bind, which finds all nine views and wraps them.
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

public final class LayoutRecordItemBinding implements ViewBinding {
  /**
   * Kept as the ConstraintLayout type so that getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final SimpleDraweeView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final UserVerifyView verifyView;

  private LayoutRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout nicknameLayout, @NonNull UserAvatarView avatar, @NonNull TextView desc,
      @NonNull TextView nickname, @NonNull TextView status, @NonNull TextView time,
      @NonNull SimpleDraweeView rightIcon, @NonNull TextView rightText,
      @NonNull UserVerifyView verifyView) {
    this.rootView = rootView;
    this.nicknameLayout = nicknameLayout;
    this.avatar = avatar;
    this.desc = desc;
    this.nickname = nickname;
    this.status = status;
    this.time = time;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.verifyView = verifyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order and stop at the first null. That leaves id on the
    // missing view for the exception below, and views after it are never looked up.
    missingId: {
      id = R.id.ll_recommend_nickname;
      LinearLayout nicknameLayout = rootView.findViewById(id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.record_item_avatar;
      UserAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.record_item_desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.record_item_nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.record_item_status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.record_item_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.record_living_right_icon;
      SimpleDraweeView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.record_living_right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.user_verify_view;
      UserVerifyView verifyView = rootView.findViewById(id);
      if (verifyView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast then requires the root itself to be a
      // ConstraintLayout.
      return new LayoutRecordItemBinding((ConstraintLayout) rootView, nicknameLayout, avatar, desc,
          nickname, status, time, rightIcon, rightText, verifyView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself and not parent; that
    // root is what bind casts.
    View root = inflater.inflate(R.layout.layout_record_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
