/*
 * Wraps the inflated activity_video_preview layout in typed references to its pager, back button,
 * time label and publish button. inflate creates the view tree and passes it to bind. bind looks
 * up each required view by id in a fixed order and builds the binding only when all are found,
 * casting the root to FrameLayout.
 */
package com.bralefen.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralefen.album.R;

/**
 * Holds the views of activity_video_preview.
 */
public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 multiVideoPager;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView publishButton;

  private ActivityVideoPreviewBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 multiVideoPager,
      @NonNull ImageView backButton, @NonNull TextView videoTime, @NonNull TextView publishButton) {
    this.rootView = rootView;
    this.multiVideoPager = multiVideoPager;
    this.backButton = backButton;
    this.videoTime = videoTime;
    this.publishButton = publishButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself, so bind receives the layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the first missing view.
    int id;
    // Any missing view breaks out of this labelled block and skips the constructor.
    missingId: {
      id = R.id.multi_video_pager;
      ViewPager2 multiVideoPager = rootView.findViewById(id);
      if (multiVideoPager == null) {
        break missingId;
      }
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.video_time;
      TextView videoTime = rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }
      id = R.id.publish_button;
      TextView publishButton = rootView.findViewById(id);
      if (publishButton == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityVideoPreviewBinding((FrameLayout) rootView, multiVideoPager, backButton,
          videoTime, publishButton);
    }
    // Resolves the missing id to its resource name for the message, e.g. one ending in
    // id/video_time when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
