/*
 * Wraps the layout_video_gallery layout: a RelativeLayout root holding an image view, a video
 * player, mute and status icons, and a bottom mask view. inflate builds the tree detached, adds it
 * to parent only when asked, and passes the root to bind. bind looks up the five ids in a fixed
 * order and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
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

public final class LayoutVideoGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, the only field here not held as an image or player type.
   */
  @NonNull
  public final View galleryBottomMask;

  @NonNull
  public final SimpleDraweeView galleryImage;

  @NonNull
  public final QHVideoPlayView galleryVideo;

  @NonNull
  public final ImageView galleryVideoMute;

  @NonNull
  public final ImageView galleryVideoStatus;

  private LayoutVideoGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull View galleryBottomMask, @NonNull SimpleDraweeView galleryImage,
      @NonNull QHVideoPlayView galleryVideo, @NonNull ImageView galleryVideoMute,
      @NonNull ImageView galleryVideoStatus) {
    this.rootView = rootView;
    this.galleryBottomMask = galleryBottomMask;
    this.galleryImage = galleryImage;
    this.galleryVideo = galleryVideo;
    this.galleryVideoMute = galleryVideoMute;
    this.galleryVideoStatus = galleryVideoStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the addView below does the
    // attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.layout_video_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoGalleryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // For example, with gallery_bottom_mask, gallery_image and gallery_video found but
    // gallery_video_mute missing, id is left on gallery_video_mute and gallery_video_status is
    // never searched.
    missingId: {
      id = R.id.gallery_bottom_mask;
      View galleryBottomMask = rootView.findViewById(id);
      if (galleryBottomMask == null) {
        break missingId;
      }

      id = R.id.gallery_image;
      SimpleDraweeView galleryImage = rootView.findViewById(id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.gallery_video;
      QHVideoPlayView galleryVideo = rootView.findViewById(id);
      if (galleryVideo == null) {
        break missingId;
      }

      id = R.id.gallery_video_mute;
      ImageView galleryVideoMute = rootView.findViewById(id);
      if (galleryVideoMute == null) {
        break missingId;
      }

      id = R.id.gallery_video_status;
      ImageView galleryVideoStatus = rootView.findViewById(id);
      if (galleryVideoStatus == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new LayoutVideoGalleryBinding((RelativeLayout) rootView, galleryBottomMask,
          galleryImage, galleryVideo, galleryVideoMute, galleryVideoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
