/*
 * Binds the views of the layout_cp_video_receive layout to typed fields, following the same
 * pattern as the other bindings here. bind looks up twenty-seven required ids under a root view in
 * order, mixing platform widgets with project views and a Banner, and throws naming the first id
 * it cannot find. inflate adds the layout into a caller's parent and binds that parent, so the
 * parent becomes the root. Once built, the binding holds only final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.gradual.GradualLayout;
import com.alvevo.wedding.cp.ui.CPDelayIncomeView;
import com.alvevo.wedding.cp.ui.CPIncomeView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

import java.util.Objects;

/**
 * Each field is final and non-null after construction. Callers can therefore keep and reuse the
 * binding without checking the views again.
 */
public final class LayoutCpVideoReceiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cpAvatarContainer;

  @NonNull
  public final ConstraintLayout cpBottomReceivedAction;

  /**
   * Declared with a project view class, so the view under cp_delay_income_tip must be that class
   * or a subclass. Any other class fails in bind with ClassCastException.
   */
  @NonNull
  public final CPDelayIncomeView cpDelayIncomeTip;

  @NonNull
  public final TextView cpReceivedDuration;

  @NonNull
  public final RelativeLayout cpTopLayout;

  @NonNull
  public final SimpleDraweeView cpVideoAvatar;

  @NonNull
  public final TextView cpVideoBeauty;

  @NonNull
  public final TextView cpVideoBottomHangupMale;

  @NonNull
  public final TextView cpVideoBottomReceivedGift;

  @NonNull
  public final TextView cpVideoBottomReceivedInteract;

  @NonNull
  public final TextView cpVideoBottomReceivedMute;

  @NonNull
  public final TextView cpVideoBottomReceivedPayment;

  @NonNull
  public final TextView cpVideoClean;

  @NonNull
  public final TextView cpVideoFanzhuan;

  /**
   * Like cpDelayIncomeTip, this field's type is a project view class, and it is enforced by the
   * cast at its lookup in bind.
   */
  @NonNull
  public final CPIncomeView cpVideoIncome;

  @NonNull
  public final LinearLayout cpVideoIncomeContainer;

  @NonNull
  public final TextView cpVideoMenglian;

  @NonNull
  public final TextView cpVideoMinimize;

  @NonNull
  public final TextView cpVideoNickname;

  @NonNull
  public final RelativeLayout cpVideoRisk;

  @NonNull
  public final TextView cpVideoRiskTv;

  @NonNull
  public final ImageView cpVideoTopMore;

  @NonNull
  public final TextView cpVideoTopTime;

  /**
   * The field type comes from the com.youth.banner library, so the layout must declare that widget
   * under video_banner for bind's cast to succeed.
   */
  @NonNull
  public final Banner videoBanner;

  @NonNull
  public final ImageView videoBannerClose;

  /**
   * Typed as a project GradualLayout, so bind's lookup casts to it, and only a view of that class
   * satisfies video_chat_msg.
   */
  @NonNull
  public final GradualLayout videoChatMsg;

  /**
   * Typed as plain View, so its lookup involves no narrowing cast, and any view class under
   * video_chat_top_divider is accepted.
   */
  @NonNull
  public final View videoChatTopDivider;

  /**
   * Private, so bind is the only way in. It takes the root plus twenty-seven views in the same
   * order that bind passes them.
   */
  private LayoutCpVideoReceiveBinding(@NonNull View rootView, @NonNull LinearLayout cpAvatarContainer,
      @NonNull ConstraintLayout cpBottomReceivedAction, @NonNull CPDelayIncomeView cpDelayIncomeTip,
      @NonNull TextView cpReceivedDuration, @NonNull RelativeLayout cpTopLayout,
      @NonNull SimpleDraweeView cpVideoAvatar, @NonNull TextView cpVideoBeauty,
      @NonNull TextView cpVideoBottomHangupMale, @NonNull TextView cpVideoBottomReceivedGift,
      @NonNull TextView cpVideoBottomReceivedInteract, @NonNull TextView cpVideoBottomReceivedMute,
      @NonNull TextView cpVideoBottomReceivedPayment, @NonNull TextView cpVideoClean,
      @NonNull TextView cpVideoFanzhuan, @NonNull CPIncomeView cpVideoIncome,
      @NonNull LinearLayout cpVideoIncomeContainer, @NonNull TextView cpVideoMenglian,
      @NonNull TextView cpVideoMinimize, @NonNull TextView cpVideoNickname,
      @NonNull RelativeLayout cpVideoRisk, @NonNull TextView cpVideoRiskTv,
      @NonNull ImageView cpVideoTopMore, @NonNull TextView cpVideoTopTime,
      @NonNull Banner videoBanner, @NonNull ImageView videoBannerClose,
      @NonNull GradualLayout videoChatMsg, @NonNull View videoChatTopDivider) {
    this.rootView = rootView;
    this.cpAvatarContainer = cpAvatarContainer;
    this.cpBottomReceivedAction = cpBottomReceivedAction;
    this.cpDelayIncomeTip = cpDelayIncomeTip;
    this.cpReceivedDuration = cpReceivedDuration;
    this.cpTopLayout = cpTopLayout;
    this.cpVideoAvatar = cpVideoAvatar;
    this.cpVideoBeauty = cpVideoBeauty;
    this.cpVideoBottomHangupMale = cpVideoBottomHangupMale;
    this.cpVideoBottomReceivedGift = cpVideoBottomReceivedGift;
    this.cpVideoBottomReceivedInteract = cpVideoBottomReceivedInteract;
    this.cpVideoBottomReceivedMute = cpVideoBottomReceivedMute;
    this.cpVideoBottomReceivedPayment = cpVideoBottomReceivedPayment;
    this.cpVideoClean = cpVideoClean;
    this.cpVideoFanzhuan = cpVideoFanzhuan;
    this.cpVideoIncome = cpVideoIncome;
    this.cpVideoIncomeContainer = cpVideoIncomeContainer;
    this.cpVideoMenglian = cpVideoMenglian;
    this.cpVideoMinimize = cpVideoMinimize;
    this.cpVideoNickname = cpVideoNickname;
    this.cpVideoRisk = cpVideoRisk;
    this.cpVideoRiskTv = cpVideoRiskTv;
    this.cpVideoTopMore = cpVideoTopMore;
    this.cpVideoTopTime = cpVideoTopTime;
    this.videoBanner = videoBanner;
    this.videoBannerClose = videoBannerClose;
    this.videoChatMsg = videoChatMsg;
    this.videoChatTopDivider = videoChatTopDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpVideoReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A break from any check skips the return and lands on the throw after the block, so that
    // throw runs only when a lookup fails.
    missingId: {
      id = R.id.cp_avatar_container;
      LinearLayout cpAvatarContainer = rootView.findViewById(R.id.cp_avatar_container);
      if (cpAvatarContainer == null) {
        break missingId;
      }

      id = R.id.cp_bottom_received_action;
      ConstraintLayout cpBottomReceivedAction = rootView.findViewById(R.id.cp_bottom_received_action);
      if (cpBottomReceivedAction == null) {
        break missingId;
      }

      id = R.id.cp_delay_income_tip;
      CPDelayIncomeView cpDelayIncomeTip = rootView.findViewById(R.id.cp_delay_income_tip);
      if (cpDelayIncomeTip == null) {
        break missingId;
      }

      id = R.id.cp_received_duration;
      TextView cpReceivedDuration = rootView.findViewById(R.id.cp_received_duration);
      if (cpReceivedDuration == null) {
        break missingId;
      }

      id = R.id.cp_top_layout;
      RelativeLayout cpTopLayout = rootView.findViewById(R.id.cp_top_layout);
      if (cpTopLayout == null) {
        break missingId;
      }

      // This id and several others, such as cp_video_beauty and cp_video_nickname, also appear in
      // the call layout's binding. Within one root the lookup returns whichever match it finds, so
      // the two layouts should not share a root.
      id = R.id.cp_video_avatar;
      SimpleDraweeView cpVideoAvatar = rootView.findViewById(R.id.cp_video_avatar);
      if (cpVideoAvatar == null) {
        break missingId;
      }

      id = R.id.cp_video_beauty;
      TextView cpVideoBeauty = rootView.findViewById(R.id.cp_video_beauty);
      if (cpVideoBeauty == null) {
        break missingId;
      }

      id = R.id.cp_video_bottom_hangup_male;
      TextView cpVideoBottomHangupMale = rootView.findViewById(R.id.cp_video_bottom_hangup_male);
      if (cpVideoBottomHangupMale == null) {
        break missingId;
      }

      id = R.id.cp_video_bottom_received_gift;
      TextView cpVideoBottomReceivedGift = rootView.findViewById(R.id.cp_video_bottom_received_gift);
      if (cpVideoBottomReceivedGift == null) {
        break missingId;
      }

      id = R.id.cp_video_bottom_received_interact;
      TextView cpVideoBottomReceivedInteract = rootView.findViewById(R.id.cp_video_bottom_received_interact);
      if (cpVideoBottomReceivedInteract == null) {
        break missingId;
      }

      id = R.id.cp_video_bottom_received_mute;
      TextView cpVideoBottomReceivedMute = rootView.findViewById(R.id.cp_video_bottom_received_mute);
      if (cpVideoBottomReceivedMute == null) {
        break missingId;
      }

      id = R.id.cp_video_bottom_received_payment;
      TextView cpVideoBottomReceivedPayment = rootView.findViewById(R.id.cp_video_bottom_received_payment);
      if (cpVideoBottomReceivedPayment == null) {
        break missingId;
      }

      id = R.id.cp_video_clean;
      TextView cpVideoClean = rootView.findViewById(R.id.cp_video_clean);
      if (cpVideoClean == null) {
        break missingId;
      }

      id = R.id.cp_video_fanzhuan;
      TextView cpVideoFanzhuan = rootView.findViewById(R.id.cp_video_fanzhuan);
      if (cpVideoFanzhuan == null) {
        break missingId;
      }

      id = R.id.cp_video_income;
      CPIncomeView cpVideoIncome = rootView.findViewById(R.id.cp_video_income);
      if (cpVideoIncome == null) {
        break missingId;
      }

      id = R.id.cp_video_income_container;
      LinearLayout cpVideoIncomeContainer = rootView.findViewById(R.id.cp_video_income_container);
      if (cpVideoIncomeContainer == null) {
        break missingId;
      }

      id = R.id.cp_video_menglian;
      TextView cpVideoMenglian = rootView.findViewById(R.id.cp_video_menglian);
      if (cpVideoMenglian == null) {
        break missingId;
      }

      id = R.id.cp_video_minimize;
      TextView cpVideoMinimize = rootView.findViewById(R.id.cp_video_minimize);
      if (cpVideoMinimize == null) {
        break missingId;
      }

      id = R.id.cp_video_nickname;
      TextView cpVideoNickname = rootView.findViewById(R.id.cp_video_nickname);
      if (cpVideoNickname == null) {
        break missingId;
      }

      id = R.id.cp_video_risk;
      RelativeLayout cpVideoRisk = rootView.findViewById(R.id.cp_video_risk);
      if (cpVideoRisk == null) {
        break missingId;
      }

      id = R.id.cp_video_risk_tv;
      TextView cpVideoRiskTv = rootView.findViewById(R.id.cp_video_risk_tv);
      if (cpVideoRiskTv == null) {
        break missingId;
      }

      id = R.id.cp_video_top_more;
      ImageView cpVideoTopMore = rootView.findViewById(R.id.cp_video_top_more);
      if (cpVideoTopMore == null) {
        break missingId;
      }

      id = R.id.cp_video_top_time;
      TextView cpVideoTopTime = rootView.findViewById(R.id.cp_video_top_time);
      if (cpVideoTopTime == null) {
        break missingId;
      }

      // The assignment casts the found view to Banner. A view under this id that is not a Banner
      // fails here rather than through the missing-id path.
      id = R.id.video_banner;
      Banner videoBanner = rootView.findViewById(R.id.video_banner);
      if (videoBanner == null) {
        break missingId;
      }

      id = R.id.video_banner_close;
      ImageView videoBannerClose = rootView.findViewById(R.id.video_banner_close);
      if (videoBannerClose == null) {
        break missingId;
      }

      id = R.id.video_chat_msg;
      GradualLayout videoChatMsg = rootView.findViewById(R.id.video_chat_msg);
      if (videoChatMsg == null) {
        break missingId;
      }

      // The last required lookup. Once it passes, all twenty-seven views are known to be non-null.
      id = R.id.video_chat_top_divider;
      View videoChatTopDivider = rootView.findViewById(R.id.video_chat_top_divider);
      if (videoChatTopDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many neighbours share the TextView
      // type, so a swap here would compile and silently bind the wrong views.
      return new LayoutCpVideoReceiveBinding(rootView, cpAvatarContainer,
          cpBottomReceivedAction, cpDelayIncomeTip, cpReceivedDuration, cpTopLayout, cpVideoAvatar,
          cpVideoBeauty, cpVideoBottomHangupMale, cpVideoBottomReceivedGift,
          cpVideoBottomReceivedInteract, cpVideoBottomReceivedMute, cpVideoBottomReceivedPayment,
          cpVideoClean, cpVideoFanzhuan, cpVideoIncome, cpVideoIncomeContainer, cpVideoMenglian,
          cpVideoMinimize, cpVideoNickname, cpVideoRisk, cpVideoRiskTv, cpVideoTopMore,
          cpVideoTopTime, videoBanner, videoBannerClose, videoChatMsg, videoChatTopDivider);
    }
    // Converts the numeric id recorded at the break into its resource name. getResourceName throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException carrying the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCpVideoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", so no inflation is attempted.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null root and no attach flag adds the views to parent. The returned
    // view is discarded because the lookups start from parent.
    inflater.inflate(R.layout.layout_cp_video_receive, parent);
    // All lookups search the entire parent, so views already in it with matching ids can be found
    // instead of the newly added ones.
    return bind(parent);
  }
}
