/*
 * Gives typed access to the views of the audio call screen layout. Unlike row bindings, inflate
 * adds the layout's views straight into a caller-supplied container. bind then searches that
 * container, so the container itself becomes the binding's root. bind checks fourteen ids in a
 * fixed order, stops at the first one absent, and throws a NullPointerException naming it. All
 * fields are final and non-null once the binding exists.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutCpAudioCallBinding implements ViewBinding {
  /**
   * Typed only as View and never cast: after inflate this is the caller's parent container, not a
   * view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final TextView avatarDesc;

  @NonNull
  public final ConstraintLayout bottomCallAction;

  @NonNull
  public final TextView bottomDeductionDesc;

  @NonNull
  public final TextView callActionLeft;

  @NonNull
  public final TextView callActionRight;

  @NonNull
  public final TextView callTips;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RelativeLayout receiveSupeiContainer;

  @NonNull
  public final ImageView receiveWait;

  @NonNull
  public final SimpleDraweeView supeiAnim;

  @NonNull
  public final TextView supeiTime;

  @NonNull
  public final TextView supeiTitle;

  /**
   * Private, so bind is the only creator, and every argument has passed its null check first.
   */
  private LayoutCpAudioCallBinding(@NonNull View rootView, @NonNull SimpleDraweeView avatar,
      @NonNull RelativeLayout avatarContainer, @NonNull TextView avatarDesc,
      @NonNull ConstraintLayout bottomCallAction, @NonNull TextView bottomDeductionDesc,
      @NonNull TextView callActionLeft, @NonNull TextView callActionRight,
      @NonNull TextView callTips, @NonNull TextView nickname,
      @NonNull RelativeLayout receiveSupeiContainer, @NonNull ImageView receiveWait,
      @NonNull SimpleDraweeView supeiAnim, @NonNull TextView supeiTime,
      @NonNull TextView supeiTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.avatarDesc = avatarDesc;
    this.bottomCallAction = bottomCallAction;
    this.bottomDeductionDesc = bottomDeductionDesc;
    this.callActionLeft = callActionLeft;
    this.callActionRight = callActionRight;
    this.callTips = callTips;
    this.nickname = nickname;
    this.receiveSupeiContainer = receiveSupeiContainer;
    this.receiveWait = receiveWait;
    this.supeiAnim = supeiAnim;
    this.supeiTime = supeiTime;
    this.supeiTitle = supeiTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Objects.requireNonNull fails fast with the message "parent", because this form cannot work
   * without a container. The two-argument inflate attaches the inflated views to parent, and
   * bind(parent) then finds them there. The caller's container therefore becomes getRoot(), and
   * calling this twice on one parent adds a second copy whose ids duplicate the first.
   */
  @NonNull
  public static LayoutCpAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cp_audio_call, parent);
    return bind(parent);
  }

  /**
   * findViewById returns the first match in the subtree. If parent already holds another view
   * using one of these ids, that view is bound instead of the newly inflated one.
   */
  @NonNull
  public static LayoutCpAudioCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the id just tried. The ordering therefore
    // decides which id is reported when several are absent. For example, with both
    // cp_audio_nickname and cp_audio_supei_title missing, only cp_audio_nickname is named.
    missingId: {
      id = R.id.cp_audio_avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cp_audio_avatar_container;
      RelativeLayout avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.cp_audio_avatar_desc;
      TextView avatarDesc = rootView.findViewById(id);
      if (avatarDesc == null) {
        break missingId;
      }

      id = R.id.cp_audio_bottom_call_action;
      ConstraintLayout bottomCallAction = rootView.findViewById(id);
      if (bottomCallAction == null) {
        break missingId;
      }

      id = R.id.cp_audio_bottom_deduction_desc;
      TextView bottomDeductionDesc = rootView.findViewById(id);
      if (bottomDeductionDesc == null) {
        break missingId;
      }

      id = R.id.cp_audio_call_action_left;
      TextView callActionLeft = rootView.findViewById(id);
      if (callActionLeft == null) {
        break missingId;
      }

      id = R.id.cp_audio_call_action_right;
      TextView callActionRight = rootView.findViewById(id);
      if (callActionRight == null) {
        break missingId;
      }

      id = R.id.cp_audio_call_tips;
      TextView callTips = rootView.findViewById(id);
      if (callTips == null) {
        break missingId;
      }

      id = R.id.cp_audio_nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.cp_audio_receive_supei_container;
      RelativeLayout receiveSupeiContainer = rootView.findViewById(id);
      if (receiveSupeiContainer == null) {
        break missingId;
      }

      id = R.id.cp_audio_receive_wait;
      ImageView receiveWait = rootView.findViewById(id);
      if (receiveWait == null) {
        break missingId;
      }

      id = R.id.cp_audio_supei_anim;
      SimpleDraweeView supeiAnim = rootView.findViewById(id);
      if (supeiAnim == null) {
        break missingId;
      }

      id = R.id.cp_audio_supei_time;
      TextView supeiTime = rootView.findViewById(id);
      if (supeiTime == null) {
        break missingId;
      }

      id = R.id.cp_audio_supei_title;
      TextView supeiTitle = rootView.findViewById(id);
      if (supeiTitle == null) {
        break missingId;
      }

      // rootView is passed through unchanged, with no cast, so any View (typically the container
      // used by inflate) is accepted as the root.
      return new LayoutCpAudioCallBinding(rootView, avatar, avatarContainer, avatarDesc,
          bottomCallAction, bottomDeductionDesc, callActionLeft, callActionRight, callTips,
          nickname, receiveSupeiContainer, receiveWait, supeiAnim, supeiTime, supeiTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
