/*
 * Binds the activity_video_demo layout, rooted at a RelativeLayout. It gives typed access to four
 * Buttons, a TXCloudVideoView, a RenderSurfaceView, a LinearLayout container, a SimpleDraweeView
 * and a plain View. The class wires nothing to the buttons and configures no video view; it only
 * locates views, and any listeners or playback setup are attached to these fields by the caller.
 * Both inflate methods funnel into bind, which checks all nine ids before constructing.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.video_render.views.RenderSurfaceView;
import com.ralratra.laiyu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityVideoDemoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout demoKaiboContainer;

  @NonNull
  public final TXCloudVideoView demoPlayView;

  @NonNull
  public final Button demoStartPlay;

  @NonNull
  public final Button demoStartPublish;

  @NonNull
  public final Button demoStopPlay;

  @NonNull
  public final Button demoStopPublish;

  @NonNull
  public final RenderSurfaceView demoSurfaceView;

  @NonNull
  public final View demoTopHolder;

  @NonNull
  public final SimpleDraweeView liveBgView;

  private ActivityVideoDemoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout demoKaiboContainer, @NonNull TXCloudVideoView demoPlayView,
      @NonNull Button demoStartPlay, @NonNull Button demoStartPublish,
      @NonNull Button demoStopPlay, @NonNull Button demoStopPublish,
      @NonNull RenderSurfaceView demoSurfaceView, @NonNull View demoTopHolder,
      @NonNull SimpleDraweeView liveBgView) {
    this.rootView = rootView;
    this.demoKaiboContainer = demoKaiboContainer;
    this.demoPlayView = demoPlayView;
    this.demoStartPlay = demoStartPlay;
    this.demoStartPublish = demoStartPublish;
    this.demoStopPlay = demoStopPlay;
    this.demoStopPublish = demoStopPublish;
    this.demoSurfaceView = demoSurfaceView;
    this.demoTopHolder = demoTopHolder;
    this.liveBgView = liveBgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is neither given parent layout
    // params nor attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater compute layout params from it
    // while still returning the inflated root. The manual addView afterwards does the attaching
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDemoBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every lookup one shared exit: a null result breaks out with id unchanged,
    // skipping the constructor call at the end of the block.
    missingId: {
      id = R.id.demo_kaibo_container;
      LinearLayout demoKaiboContainer = rootView.findViewById(id);
      if (demoKaiboContainer == null) {
        break missingId;
      }

      id = R.id.demo_play_view;
      // findViewById is generic, so the result is cast to TXCloudVideoView on assignment. A view
      // with this id but another class raises ClassCastException rather than the missing-id error.
      TXCloudVideoView demoPlayView = rootView.findViewById(id);
      if (demoPlayView == null) {
        break missingId;
      }

      id = R.id.demo_start_play;
      Button demoStartPlay = rootView.findViewById(id);
      if (demoStartPlay == null) {
        break missingId;
      }

      id = R.id.demo_start_publish;
      Button demoStartPublish = rootView.findViewById(id);
      if (demoStartPublish == null) {
        break missingId;
      }

      id = R.id.demo_stop_play;
      Button demoStopPlay = rootView.findViewById(id);
      if (demoStopPlay == null) {
        break missingId;
      }

      id = R.id.demo_stop_publish;
      Button demoStopPublish = rootView.findViewById(id);
      if (demoStopPublish == null) {
        break missingId;
      }

      id = R.id.demo_surface_view;
      RenderSurfaceView demoSurfaceView = rootView.findViewById(id);
      if (demoSurfaceView == null) {
        break missingId;
      }

      id = R.id.demo_top_holder;
      View demoTopHolder = rootView.findViewById(id);
      if (demoTopHolder == null) {
        break missingId;
      }

      id = R.id.live_bg_view;
      SimpleDraweeView liveBgView = rootView.findViewById(id);
      if (liveBgView == null) {
        break missingId;
      }

      return new ActivityVideoDemoBinding((RelativeLayout) rootView, demoKaiboContainer,
          demoPlayView, demoStartPlay, demoStartPublish, demoStopPlay, demoStopPublish,
          demoSurfaceView, demoTopHolder, liveBgView);
    }
    // With nine ids checked alphabetically, a layout missing both demo_stop_play and live_bg_view
    // reports only demo_stop_play, as in 'Missing required view with ID:
    // <package>:id/demo_stop_play'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
