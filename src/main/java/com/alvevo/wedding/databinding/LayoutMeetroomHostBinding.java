/*
 * Gives typed access to the meet room's host bar: the host's avatar, info, nickname, income, group
 * and leave controls, a Lottie animation, an emotion effect view, and six drawee views on the
 * right. inflate puts the layout's views directly into the given parent and binds that parent, so
 * getRoot returns the parent. bind finds all fourteen child views by id in a fixed order. A
 * binding is returned only when every one of them is found; otherwise the first missing id is
 * reported in a NullPointerException.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.emotion.ui.EmotionEffectView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

/**
 * The meet room's host bar: the host, the single group button and the top three givers.
 */
public final class LayoutMeetroomHostBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UserAvatarView liveHostAvatar;

  @NonNull
  public final LinearLayout liveHostInfo;

  @NonNull
  public final TextView liveHostNickname;

  @NonNull
  public final TextView liveHostIncome;

  @NonNull
  public final TextView liveHostSingleGroup;

  @NonNull
  public final ImageView liveHostLeave;

  /**
   * Lottie view for the host area; the binding only holds the reference, and whoever uses the
   * binding starts or stops the animation.
   */
  @NonNull
  public final LottieAnimationView liveHostLottie;

  @NonNull
  public final EmotionEffectView liveHostEmotion;

  /**
   * meetRightUser1 to meetRightUser3 and meetRightTop1 to meetRightTop3 are six separate views,
   * each with its own id and its own lookup in bind.
   */
  @NonNull
  public final SimpleDraweeView meetRightUser1;

  @NonNull
  public final SimpleDraweeView meetRightUser2;

  @NonNull
  public final SimpleDraweeView meetRightUser3;

  @NonNull
  public final SimpleDraweeView meetRightTop1;

  @NonNull
  public final SimpleDraweeView meetRightTop2;

  @NonNull
  public final SimpleDraweeView meetRightTop3;

  /**
   * Parameter order matches the order of the lookups and of the call at the end of bind; the three
   * parts must stay aligned when a view is added.
   */
  private LayoutMeetroomHostBinding(@NonNull View rootView, @NonNull UserAvatarView liveHostAvatar, @NonNull LinearLayout liveHostInfo, @NonNull TextView liveHostNickname, @NonNull TextView liveHostIncome, @NonNull TextView liveHostSingleGroup, @NonNull ImageView liveHostLeave, @NonNull LottieAnimationView liveHostLottie, @NonNull EmotionEffectView liveHostEmotion, @NonNull SimpleDraweeView meetRightUser1, @NonNull SimpleDraweeView meetRightUser2, @NonNull SimpleDraweeView meetRightUser3, @NonNull SimpleDraweeView meetRightTop1, @NonNull SimpleDraweeView meetRightTop2, @NonNull SimpleDraweeView meetRightTop3) {
    this.rootView = rootView;
    this.liveHostAvatar = liveHostAvatar;
    this.liveHostInfo = liveHostInfo;
    this.liveHostNickname = liveHostNickname;
    this.liveHostIncome = liveHostIncome;
    this.liveHostSingleGroup = liveHostSingleGroup;
    this.liveHostLeave = liveHostLeave;
    this.liveHostLottie = liveHostLottie;
    this.liveHostEmotion = liveHostEmotion;
    this.meetRightUser1 = meetRightUser1;
    this.meetRightUser2 = meetRightUser2;
    this.meetRightUser3 = meetRightUser3;
    this.meetRightTop1 = meetRightTop1;
    this.meetRightTop2 = meetRightTop2;
    this.meetRightTop3 = meetRightTop3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetroomHostBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, so bind is given parent and not a separately
    // inflated view.
    inflater.inflate(R.layout.layout_meetroom_host, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMeetroomHostBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the missing view.
    int id;
    // Any null lookup breaks out of this block, and the code after it throws, so no partial
    // binding is ever built.
    missingId: {
      id = R.id.live_host_avatar;
      UserAvatarView liveHostAvatar = rootView.findViewById(id);
      if (liveHostAvatar == null) {
        break missingId;
      }

      id = R.id.live_host_info;
      LinearLayout liveHostInfo = rootView.findViewById(id);
      if (liveHostInfo == null) {
        break missingId;
      }

      id = R.id.live_host_nickname;
      TextView liveHostNickname = rootView.findViewById(id);
      if (liveHostNickname == null) {
        break missingId;
      }

      id = R.id.live_host_income;
      TextView liveHostIncome = rootView.findViewById(id);
      if (liveHostIncome == null) {
        break missingId;
      }

      id = R.id.live_host_single_group;
      TextView liveHostSingleGroup = rootView.findViewById(id);
      if (liveHostSingleGroup == null) {
        break missingId;
      }

      id = R.id.live_host_leave;
      ImageView liveHostLeave = rootView.findViewById(id);
      if (liveHostLeave == null) {
        break missingId;
      }

      id = R.id.live_host_lottie;
      LottieAnimationView liveHostLottie = rootView.findViewById(id);
      if (liveHostLottie == null) {
        break missingId;
      }

      id = R.id.live_host_emotion;
      EmotionEffectView liveHostEmotion = rootView.findViewById(id);
      if (liveHostEmotion == null) {
        break missingId;
      }

      // The right-side drawee views are checked after the host views, so a layout missing both a
      // host view and a right-side view reports the host view.
      id = R.id.meet_right_user1;
      SimpleDraweeView meetRightUser1 = rootView.findViewById(id);
      if (meetRightUser1 == null) {
        break missingId;
      }

      id = R.id.meet_right_user2;
      SimpleDraweeView meetRightUser2 = rootView.findViewById(id);
      if (meetRightUser2 == null) {
        break missingId;
      }

      id = R.id.meet_right_user3;
      SimpleDraweeView meetRightUser3 = rootView.findViewById(id);
      if (meetRightUser3 == null) {
        break missingId;
      }

      id = R.id.meet_right_top1;
      SimpleDraweeView meetRightTop1 = rootView.findViewById(id);
      if (meetRightTop1 == null) {
        break missingId;
      }

      id = R.id.meet_right_top2;
      SimpleDraweeView meetRightTop2 = rootView.findViewById(id);
      if (meetRightTop2 == null) {
        break missingId;
      }

      id = R.id.meet_right_top3;
      SimpleDraweeView meetRightTop3 = rootView.findViewById(id);
      if (meetRightTop3 == null) {
        break missingId;
      }

      return new LayoutMeetroomHostBinding(rootView, liveHostAvatar, liveHostInfo, liveHostNickname, liveHostIncome, liveHostSingleGroup, liveHostLeave, liveHostLottie, liveHostEmotion, meetRightUser1, meetRightUser2, meetRightUser3, meetRightTop1, meetRightTop2, meetRightTop3);
    }
    // For example, if meet_right_top2 is the first missing view, id holds that value when the
    // block exits and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
