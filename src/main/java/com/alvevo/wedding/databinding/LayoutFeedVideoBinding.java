/*
 * Binds a video feed-entry layout with a LinearLayout root. It holds a FeedItemHeaderView, a
 * FeedItemFooterView, a QHVideoPlayView, a SimpleDraweeView, an ImageView, a topic text with its
 * container, and two layout groups. inflate builds the tree unattached, adds it to parent only
 * when asked, and hands it to bind, which checks nine ids in order and throws at the first one
 * absent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.home.ui.FeedItemFooterView;
import com.alvevo.wedding.home.ui.FeedItemHeaderView;
import com.alvevo.wedding.video.QHVideoPlayView;
import com.ralratra.laiyu.R;

public final class LayoutFeedVideoBinding implements ViewBinding {
  /**
   * Typed LinearLayout so getRoot needs no cast; bind narrows the passed View to this type as its
   * last step.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final LinearLayout videoContent;

  @NonNull
  public final SimpleDraweeView videoCover;

  @NonNull
  public final FeedItemFooterView videoFooter;

  @NonNull
  public final FeedItemHeaderView videoHeader;

  @NonNull
  public final QHVideoPlayView videoPlayer;

  @NonNull
  public final TextView videoTopic;

  @NonNull
  public final LinearLayout videoTopicContainer;

  private LayoutFeedVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView playIcon,
      @NonNull RelativeLayout videoContainer, @NonNull LinearLayout videoContent,
      @NonNull SimpleDraweeView videoCover, @NonNull FeedItemFooterView videoFooter,
      @NonNull FeedItemHeaderView videoHeader, @NonNull QHVideoPlayView videoPlayer,
      @NonNull TextView videoTopic, @NonNull LinearLayout videoTopicContainer) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.videoContainer = videoContainer;
    this.videoContent = videoContent;
    this.videoCover = videoCover;
    this.videoFooter = videoFooter;
    this.videoHeader = videoHeader;
    this.videoPlayer = videoPlayer;
    this.videoTopic = videoTopic;
    this.videoTopicContainer = videoTopicContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToRoot false the returned view is the layout
    // root, not parent.
    View root = inflater.inflate(R.layout.layout_feed_video, parent, false);
    // A non-null parent is required when this is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so after a break id names the view found null; later
    // views are not searched.
    missingId: {
      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.video_container;
      RelativeLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_content;
      LinearLayout videoContent = rootView.findViewById(id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_cover;
      SimpleDraweeView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_footer;
      FeedItemFooterView videoFooter = rootView.findViewById(id);
      if (videoFooter == null) {
        break missingId;
      }

      id = R.id.video_header;
      FeedItemHeaderView videoHeader = rootView.findViewById(id);
      if (videoHeader == null) {
        break missingId;
      }

      id = R.id.video_player;
      // As with the other custom types here, a different class at video_player makes the
      // assignment throw ClassCastException instead of reaching the null check.
      QHVideoPlayView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_topic;
      TextView videoTopic = rootView.findViewById(id);
      if (videoTopic == null) {
        break missingId;
      }

      id = R.id.video_topic_container;
      LinearLayout videoTopicContainer = rootView.findViewById(id);
      if (videoTopicContainer == null) {
        break missingId;
      }

      // All nine views are non-null at this point; a root that is not a LinearLayout throws
      // ClassCastException from this cast.
      return new LayoutFeedVideoBinding((LinearLayout) rootView, playIcon, videoContainer,
          videoContent, videoCover, videoFooter, videoHeader, videoPlayer, videoTopic,
          videoTopicContainer);
    }
    // Only reached by a break. With video_cover and video_topic both missing, the message names
    // video_cover, which is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
