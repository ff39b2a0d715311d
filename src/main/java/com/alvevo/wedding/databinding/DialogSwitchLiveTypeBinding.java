/*
 * Binds the dialog_switch_live_type layout: a LinearLayout root with a divider, two avatar images,
 * two nickname TextViews, a title and cancel and confirm TextViews. Its only inflate entry takes a
 * parent and an attach flag, then hands the root to bind. bind finds all eight children in order
 * before it creates the binding.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class DialogSwitchLiveTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the shared id mid_line as an untyped View.
   */
  @NonNull
  public final View midLineView;

  /**
   * Left and right avatars and nicknames are bound as pairs from switch_live_*_left and
   * switch_live_*_right ids, each checked on its own.
   */
  @NonNull
  public final SimpleDraweeView avatarLeftView;

  @NonNull
  public final SimpleDraweeView avatarRightView;

  @NonNull
  public final TextView nicknameLeftView;

  @NonNull
  public final TextView nicknameRightView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView sureView;

  private DialogSwitchLiveTypeBinding(@NonNull LinearLayout rootView, @NonNull View midLineView,
      @NonNull SimpleDraweeView avatarLeftView, @NonNull SimpleDraweeView avatarRightView,
      @NonNull TextView nicknameLeftView, @NonNull TextView nicknameRightView,
      @NonNull TextView titleView, @NonNull TextView cancelView, @NonNull TextView sureView) {
    this.rootView = rootView;
    this.midLineView = midLineView;
    this.avatarLeftView = avatarLeftView;
    this.avatarRightView = avatarRightView;
    this.nicknameLeftView = nicknameLeftView;
    this.nicknameRightView = nicknameRightView;
    this.titleView = titleView;
    this.cancelView = cancelView;
    this.sureView = sureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchLiveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens separately, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_switch_live_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchLiveTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The divider is checked first, so a layout without mid_line fails on that id whatever else is
    // missing.
    missingId: {
      id = R.id.mid_line;
      View midLineView = rootView.findViewById(id);
      if (midLineView == null) {
        break missingId;
      }

      id = R.id.switch_live_avatar_left;
      SimpleDraweeView avatarLeftView = (SimpleDraweeView) rootView.findViewById(id);
      if (avatarLeftView == null) {
        break missingId;
      }

      id = R.id.switch_live_avatar_right;
      SimpleDraweeView avatarRightView = (SimpleDraweeView) rootView.findViewById(id);
      if (avatarRightView == null) {
        break missingId;
      }

      id = R.id.switch_live_nickname_left;
      TextView nicknameLeftView = (TextView) rootView.findViewById(id);
      if (nicknameLeftView == null) {
        break missingId;
      }

      id = R.id.switch_live_nickname_right;
      TextView nicknameRightView = (TextView) rootView.findViewById(id);
      if (nicknameRightView == null) {
        break missingId;
      }

      id = R.id.switch_live_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelView = (TextView) rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureView = (TextView) rootView.findViewById(id);
      if (sureView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The root cast to LinearLayout
      // is the last check that can fail.
      return new DialogSwitchLiveTypeBinding((LinearLayout) rootView, midLineView, avatarLeftView,
          avatarRightView, nicknameLeftView, nicknameRightView, titleView, cancelView, sureView);
    }
    // The message ends with the resource name of the missing view, for example one ending in
    // id/tv_cancel when only the cancel view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
