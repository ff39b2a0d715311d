/*
 * Wraps an inflated blind_date_cp_banner layout whose LinearLayout root holds three
 * SimpleDraweeView children for the audio, party and video banners. inflate creates the tree and
 * hands it to bind, which checks the three ids in that order and throws on the first one missing.
 * A returned binding therefore holds non-null references to all three.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class BlindDateCpBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView cpBannerAudio;

  @NonNull
  public final SimpleDraweeView cpBannerParty;

  @NonNull
  public final SimpleDraweeView cpBannerVideo;

  /**
   * The three parameters share the type SimpleDraweeView, so swapping two arguments in bind would
   * compile and put an image view in the wrong field.
   */
  private BlindDateCpBannerBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView cpBannerAudio, @NonNull SimpleDraweeView cpBannerParty,
      @NonNull SimpleDraweeView cpBannerVideo) {
    this.rootView = rootView;
    this.cpBannerAudio = cpBannerAudio;
    this.cpBannerParty = cpBannerParty;
    this.cpBannerVideo = cpBannerVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers must pass a parent; a null parent with
   * attachToParent true throws at addView.
   */
  @NonNull
  public static BlindDateCpBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blind_date_cp_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindDateCpBannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.cp_banner_audio;
      // The assignment fixes the expected type, so a view under this id that is not a
      // SimpleDraweeView throws ClassCastException rather than leaving a null.
      SimpleDraweeView cpBannerAudio = rootView.findViewById(id);
      if (cpBannerAudio == null) {
        break missingId;
      }

      id = R.id.cp_banner_party;
      SimpleDraweeView cpBannerParty = rootView.findViewById(id);
      if (cpBannerParty == null) {
        break missingId;
      }

      id = R.id.cp_banner_video;
      SimpleDraweeView cpBannerVideo = rootView.findViewById(id);
      if (cpBannerVideo == null) {
        break missingId;
      }

      return new BlindDateCpBannerBinding((LinearLayout) rootView, cpBannerAudio, cpBannerParty,
          cpBannerVideo);
    }
    // If both cp_banner_party and cp_banner_video are absent, the break happens at party, so only
    // its package:id/cp_banner_party name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
