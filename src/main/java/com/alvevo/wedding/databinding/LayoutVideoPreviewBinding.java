/*
 * Wraps the layout_video_preview layout, a RelativeLayout root with a preview image, a status icon
 * and a video player. inflate builds the tree, adds it to parent only when asked, and hands the
 * root to bind. bind looks up the three ids in order and either builds the instance or throws a
 * NullPointerException naming the first missing id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.video.QHVideoPlayView;
import com.ralratra.laiyu.R;

public final class LayoutVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView previewImage;

  @NonNull
  public final ImageView previewStatus;

  /**
   * Holds the view found under the preview_video id; the constructor stores its previewVideo
   * argument in this field.
   */
  @NonNull
  public final QHVideoPlayView videoPlayer;

  private LayoutVideoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView previewImage, @NonNull ImageView previewStatus,
      @NonNull QHVideoPlayView previewVideo) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.previewStatus = previewStatus;
    this.videoPlayer = previewVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view; with attachToParent true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.layout_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.preview_image;
      SimpleDraweeView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_status;
      ImageView previewStatus = rootView.findViewById(id);
      if (previewStatus == null) {
        break missingId;
      }

      // Looked up last, so a missing preview_video is reported only after preview_image and
      // preview_status have both been found.
      id = R.id.preview_video;
      QHVideoPlayView previewVideo = rootView.findViewById(id);
      if (previewVideo == null) {
        break missingId;
      }

      return new LayoutVideoPreviewBinding((RelativeLayout) rootView, previewImage, previewStatus,
          previewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
