/*
 * Binds the views of layout_cp_main_banner, a layout inflated directly into a caller-supplied
 * parent. inflate adds the layout's views to the parent and then hands the parent to bind, and
 * that parent becomes the root returned by getRoot. bind looks up six views, four SimpleDraweeView
 * images and two LinearLayout containers. It either returns a binding holding all of them or
 * throws, naming the first id it failed to find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutCpMainBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This field is filled from the view with id cp_banner_audio, so its name does not follow the id
   * the way the other fields do.
   */
  @NonNull
  public final SimpleDraweeView bannerAudio;

  @NonNull
  public final LinearLayout cpBannerLeftContainer;

  @NonNull
  public final LinearLayout cpBannerRightContainer;

  @NonNull
  public final SimpleDraweeView cpBannerTask;

  @NonNull
  public final SimpleDraweeView cpBannerVideo;

  @NonNull
  public final SimpleDraweeView cpBannerXindong;

  private LayoutCpMainBannerBinding(@NonNull View rootView, @NonNull SimpleDraweeView bannerAudio,
      @NonNull LinearLayout cpBannerLeftContainer, @NonNull LinearLayout cpBannerRightContainer,
      @NonNull SimpleDraweeView cpBannerTask, @NonNull SimpleDraweeView cpBannerVideo,
      @NonNull SimpleDraweeView cpBannerXindong) {
    this.rootView = rootView;
    this.bannerAudio = bannerAudio;
    this.cpBannerLeftContainer = cpBannerLeftContainer;
    this.cpBannerRightContainer = cpBannerRightContainer;
    this.cpBannerTask = cpBannerTask;
    this.cpBannerVideo = cpBannerVideo;
    this.cpBannerXindong = cpBannerXindong;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with an exception message naming parent, before inflate or bind can
    // use it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cp_main_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCpMainBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from cp_banner_audio to cp_banner_xindong. If cp_banner_task and cp_banner_video
    // were both absent, id would hold cp_banner_task when the block breaks, so only that name
    // would appear in the exception.
    missingId: {
      id = R.id.cp_banner_audio;
      SimpleDraweeView bannerAudio = rootView.findViewById(id);
      if (bannerAudio == null) {
        break missingId;
      }

      id = R.id.cp_banner_left_container;
      LinearLayout cpBannerLeftContainer = rootView.findViewById(id);
      if (cpBannerLeftContainer == null) {
        break missingId;
      }

      id = R.id.cp_banner_right_container;
      LinearLayout cpBannerRightContainer = rootView.findViewById(id);
      if (cpBannerRightContainer == null) {
        break missingId;
      }

      id = R.id.cp_banner_task;
      SimpleDraweeView cpBannerTask = rootView.findViewById(id);
      if (cpBannerTask == null) {
        break missingId;
      }

      id = R.id.cp_banner_video;
      SimpleDraweeView cpBannerVideo = rootView.findViewById(id);
      if (cpBannerVideo == null) {
        break missingId;
      }

      id = R.id.cp_banner_xindong;
      SimpleDraweeView cpBannerXindong = rootView.findViewById(id);
      if (cpBannerXindong == null) {
        break missingId;
      }

      return new LayoutCpMainBannerBinding(rootView, bannerAudio, cpBannerLeftContainer,
          cpBannerRightContainer, cpBannerTask, cpBannerVideo, cpBannerXindong);
    }
    // getResourceName turns the numeric id into its full resource name for the message, which
    // requires the id to exist in the resources reachable from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
