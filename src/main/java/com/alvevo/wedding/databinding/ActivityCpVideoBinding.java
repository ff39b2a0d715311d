/*
 * Holds typed references to the views of the activity_cp_video layout, whose root is a
 * GestureView. Both inflate methods inflate that layout and pass its root to bind. bind finds
 * seventeen children by id in a fixed order, takes the root itself as the eighteenth reference,
 * and hands all of them to the private constructor. If a lookup finds nothing, bind throws a
 * NullPointerException naming that id. The object only keeps the references, and rootView and
 * gestureView end up as the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.views.widget.TopBar;
import com.alvevo.wedding.avatar.RectAvatarView;
import com.alvevo.wedding.cp.ui.GestureView;
import com.alvevo.wedding.home.ui.VideoCardTipView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.alvevo.wedding.video.QHVideoPlayView;
import com.ralratra.laiyu.R;

public final class ActivityCpVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a GestureView; bind stores the same object here and in gestureView.
   */
  @NonNull
  private final GestureView rootView;

  @NonNull
  public final View immerseHolder;

  @NonNull
  public final LinearLayout nicknameContent;

  @NonNull
  public final RelativeLayout videoAudio;

  @NonNull
  public final RectAvatarView videoAvatar;

  @NonNull
  public final SimpleDraweeView videoBigAvatar;

  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final TextView videoDetail;

  @NonNull
  public final ImageView videoDetailIcon;

  @NonNull
  public final TextView videoNickname;

  @NonNull
  public final QHVideoPlayView videoPlayer;

  @NonNull
  public final RelativeLayout videoSixin;

  @NonNull
  public final ConstraintLayout videoUserContainer;

  @NonNull
  public final RelativeLayout videoVideo;

  @NonNull
  public final ImageView galleryVideoStatus;

  /**
   * Not found by id: bind casts the root itself. This field can never trigger the missing-view
   * error, only a ClassCastException if the root is another class.
   */
  @NonNull
  public final GestureView gestureView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final UserVerifyView verifyView;

  @NonNull
  public final VideoCardTipView videoCardTipView;

  /**
   * Argument order must match what bind passes. Several parameters share a type: three
   * RelativeLayouts (videoAudio, videoSixin, videoVideo), three TextViews, two ImageViews and two
   * GestureViews. A swap among them compiles and binds fields to the wrong views.
   */
  private ActivityCpVideoBinding(@NonNull GestureView rootView, @NonNull View immerseHolder,
      @NonNull LinearLayout nicknameContent, @NonNull RelativeLayout videoAudio,
      @NonNull RectAvatarView videoAvatar, @NonNull SimpleDraweeView videoBigAvatar,
      @NonNull TextView videoDesc, @NonNull TextView videoDetail, @NonNull ImageView videoDetailIcon,
      @NonNull TextView videoNickname, @NonNull QHVideoPlayView videoPlayer,
      @NonNull RelativeLayout videoSixin, @NonNull ConstraintLayout videoUserContainer,
      @NonNull RelativeLayout videoVideo, @NonNull ImageView galleryVideoStatus,
      @NonNull GestureView gestureView, @NonNull TopBar topBar, @NonNull UserVerifyView verifyView,
      @NonNull VideoCardTipView videoCardTipView) {
    this.rootView = rootView;
    this.immerseHolder = immerseHolder;
    this.nicknameContent = nicknameContent;
    this.videoAudio = videoAudio;
    this.videoAvatar = videoAvatar;
    this.videoBigAvatar = videoBigAvatar;
    this.videoDesc = videoDesc;
    this.videoDetail = videoDetail;
    this.videoDetailIcon = videoDetailIcon;
    this.videoNickname = videoNickname;
    this.videoPlayer = videoPlayer;
    this.videoSixin = videoSixin;
    this.videoUserContainer = videoUserContainer;
    this.videoVideo = videoVideo;
    this.galleryVideoStatus = galleryVideoStatus;
    this.gestureView = gestureView;
    this.topBar = topBar;
    this.verifyView = verifyView;
    this.videoCardTipView = videoCardTipView;
  }

  @Override
  @NonNull
  public GestureView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not turned into
   * layout parameters.
   */
  @NonNull
  public static ActivityCpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters of the parent's type. Attaching is
    // left to addView, so the inflater returns the layout root, which bind casts to GestureView.
    View root = inflater.inflate(R.layout.activity_cp_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id reported is the first one not found in this order. Example: if cp_video_desc is absent,
   * the block is left with id equal to R.id.cp_video_desc, and cp_video_detail and every later id
   * are never searched.
   */
  @NonNull
  public static ActivityCpVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set for the error message.
    int id;
    missingId: {
      // No cast here, so any view class carrying cp_immerse_holder is accepted.
      id = R.id.cp_immerse_holder;
      View immerseHolder = rootView.findViewById(id);
      if (immerseHolder == null) {
        break missingId;
      }

      id = R.id.cp_nickname_content;
      LinearLayout nicknameContent = (LinearLayout) rootView.findViewById(id);
      if (nicknameContent == null) {
        break missingId;
      }

      id = R.id.cp_video_audio;
      RelativeLayout videoAudio = (RelativeLayout) rootView.findViewById(id);
      if (videoAudio == null) {
        break missingId;
      }

      id = R.id.cp_video_avatar;
      RectAvatarView videoAvatar = (RectAvatarView) rootView.findViewById(id);
      if (videoAvatar == null) {
        break missingId;
      }

      id = R.id.cp_video_big_avatar;
      SimpleDraweeView videoBigAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (videoBigAvatar == null) {
        break missingId;
      }

      id = R.id.cp_video_desc;
      TextView videoDesc = (TextView) rootView.findViewById(id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.cp_video_detail;
      TextView videoDetail = (TextView) rootView.findViewById(id);
      if (videoDetail == null) {
        break missingId;
      }

      id = R.id.cp_video_detail_icon;
      ImageView videoDetailIcon = (ImageView) rootView.findViewById(id);
      if (videoDetailIcon == null) {
        break missingId;
      }

      id = R.id.cp_video_nickname;
      TextView videoNickname = (TextView) rootView.findViewById(id);
      if (videoNickname == null) {
        break missingId;
      }

      id = R.id.cp_video_player;
      QHVideoPlayView videoPlayer = (QHVideoPlayView) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.cp_video_sixin;
      RelativeLayout videoSixin = (RelativeLayout) rootView.findViewById(id);
      if (videoSixin == null) {
        break missingId;
      }

      id = R.id.cp_video_user_container;
      ConstraintLayout videoUserContainer = (ConstraintLayout) rootView.findViewById(id);
      if (videoUserContainer == null) {
        break missingId;
      }

      id = R.id.cp_video_video;
      RelativeLayout videoVideo = (RelativeLayout) rootView.findViewById(id);
      if (videoVideo == null) {
        break missingId;
      }

      id = R.id.gallery_video_status;
      ImageView galleryVideoStatus = (ImageView) rootView.findViewById(id);
      if (galleryVideoStatus == null) {
        break missingId;
      }

      // The root is cast here, between the id lookups. A root that is not a GestureView therefore
      // throws a ClassCastException before topBar, verifyView and videoCardTipView are searched.
      // The cast leaves id unchanged, still holding R.id.gallery_video_status until the next line
      // sets it.
      GestureView gestureView = (GestureView) rootView;

      id = R.id.user_profile_top_bar;
      TopBar topBar = (TopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_verify_view;
      UserVerifyView verifyView = (UserVerifyView) rootView.findViewById(id);
      if (verifyView == null) {
        break missingId;
      }

      id = R.id.video_card;
      VideoCardTipView videoCardTipView = (VideoCardTipView) rootView.findViewById(id);
      if (videoCardTipView == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast above has passed.
      return new ActivityCpVideoBinding((GestureView) rootView, immerseHolder, nicknameContent,
          videoAudio, videoAvatar, videoBigAvatar, videoDesc, videoDetail, videoDetailIcon,
          videoNickname, videoPlayer, videoSixin, videoUserContainer, videoVideo, galleryVideoStatus,
          gestureView, topBar, verifyView, videoCardTipView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
