/*
 * Binds the dialog_proom_apply layout: a LinearLayout root holding an audio row and a video row,
 * plus a cancel text. Each row is a ConstraintLayout with a divider View, a SimpleDraweeView icon
 * and a TextView value. Both inflate overloads funnel into bind. bind resolves nine ids in order,
 * all audio views first, then all video views, then cancel, and returns an immutable binding or
 * throws with the first missing id. The setting_cancel_value id also appears in
 * DialogProomSettingBinding; each binding finds it only inside its own root.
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
import com.ralratra.laiyu.R;

/**
 * Only bind creates instances, through the private constructor, and only after all nine lookups
 * are non-null.
 */
public final class DialogProomApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The audio and video groups mirror each other field for field (row, divider, icon, value), so a
   * change to one group's ids or types usually needs the matching change in the other.
   */
  @NonNull
  public final ConstraintLayout proomApplyAudio;

  /**
   * Both dividers are plain View fields and are not cast in bind, so any widget class carrying
   * these ids is accepted.
   */
  @NonNull
  public final View proomApplyAudioDivider;

  @NonNull
  public final SimpleDraweeView proomApplyAudioIcon;

  @NonNull
  public final TextView proomApplyAudioValue;

  @NonNull
  public final ConstraintLayout proomApplyVideo;

  @NonNull
  public final View proomApplyVideoDivider;

  @NonNull
  public final SimpleDraweeView proomApplyVideoIcon;

  @NonNull
  public final TextView proomApplyVideoValue;

  @NonNull
  public final TextView settingCancelValue;

  private DialogProomApplyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout proomApplyAudio, @NonNull View proomApplyAudioDivider,
      @NonNull SimpleDraweeView proomApplyAudioIcon, @NonNull TextView proomApplyAudioValue,
      @NonNull ConstraintLayout proomApplyVideo, @NonNull View proomApplyVideoDivider,
      @NonNull SimpleDraweeView proomApplyVideoIcon, @NonNull TextView proomApplyVideoValue,
      @NonNull TextView settingCancelValue) {
    this.rootView = rootView;
    this.proomApplyAudio = proomApplyAudio;
    this.proomApplyAudioDivider = proomApplyAudioDivider;
    this.proomApplyAudioIcon = proomApplyAudioIcon;
    this.proomApplyAudioValue = proomApplyAudioValue;
    this.proomApplyVideo = proomApplyVideo;
    this.proomApplyVideoDivider = proomApplyVideoDivider;
    this.proomApplyVideoIcon = proomApplyVideoIcon;
    this.proomApplyVideoValue = proomApplyVideoValue;
    this.settingCancelValue = settingCancelValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProomApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProomApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns this layout's root. The optional parent only
    // builds the root's layout params.
    View root = inflater.inflate(R.layout.dialog_proom_apply, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProomApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run audio row, divider, icon, value, then the same four for video, then
    // setting_cancel_value. For example, with the whole video row missing, the error names
    // proom_apply_video and the last four lookups are skipped.
    missingId: {
      id = R.id.proom_apply_audio;
      ConstraintLayout proomApplyAudio = (ConstraintLayout) rootView.findViewById(id);
      if (proomApplyAudio == null) {
        break missingId;
      }

      id = R.id.proom_apply_audio_divider;
      View proomApplyAudioDivider = rootView.findViewById(id);
      if (proomApplyAudioDivider == null) {
        break missingId;
      }

      id = R.id.proom_apply_audio_icon;
      // Each typed lookup expects the exact widget class. A view with the right id but another
      // class fails with ClassCastException, not the missing-view exception.
      SimpleDraweeView proomApplyAudioIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (proomApplyAudioIcon == null) {
        break missingId;
      }

      id = R.id.proom_apply_audio_value;
      TextView proomApplyAudioValue = (TextView) rootView.findViewById(id);
      if (proomApplyAudioValue == null) {
        break missingId;
      }

      id = R.id.proom_apply_video;
      ConstraintLayout proomApplyVideo = (ConstraintLayout) rootView.findViewById(id);
      if (proomApplyVideo == null) {
        break missingId;
      }

      id = R.id.proom_apply_video_divider;
      View proomApplyVideoDivider = rootView.findViewById(id);
      if (proomApplyVideoDivider == null) {
        break missingId;
      }

      id = R.id.proom_apply_video_icon;
      SimpleDraweeView proomApplyVideoIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (proomApplyVideoIcon == null) {
        break missingId;
      }

      id = R.id.proom_apply_video_value;
      TextView proomApplyVideoValue = (TextView) rootView.findViewById(id);
      if (proomApplyVideoValue == null) {
        break missingId;
      }

      id = R.id.setting_cancel_value;
      TextView settingCancelValue = (TextView) rootView.findViewById(id);
      if (settingCancelValue == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout.
      return new DialogProomApplyBinding((LinearLayout) rootView, proomApplyAudio,
          proomApplyAudioDivider, proomApplyAudioIcon, proomApplyAudioValue, proomApplyVideo,
          proomApplyVideoDivider, proomApplyVideoIcon, proomApplyVideoValue, settingCancelValue);
    }
    // Reached only through a break, so id is the single failed lookup; getResourceName turns it
    // into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
