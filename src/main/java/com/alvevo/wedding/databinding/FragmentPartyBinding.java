/*
 * Binds the views of the fragment_party layout to typed, non-null fields. inflate builds the
 * layout detached, adds it to the parent if asked, and then calls bind. bind searches the tree for
 * each required ID in a fixed order and either builds the binding or throws an exception that
 * names the first ID it could not find. Unlike the other fields, partyContainer is not looked up:
 * it is the root view itself, so it and getRoot return the same object.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.gradual.GradualLayout;
import com.bralefen.video_render.views.RenderTextureView;
import com.alvevo.wedding.gift.GiftView;
import com.alvevo.wedding.gift.ui.RepeatGiftView;
import com.alvevo.wedding.party.ui.PartyApplyView;
import com.alvevo.wedding.party.ui.PartyBottomView;
import com.alvevo.wedding.party.ui.PartyMaixuView;
import com.alvevo.wedding.party.ui.RedPackageBannerView;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

public final class FragmentPartyBinding implements ViewBinding {
  /**
   * Holds the same object as partyContainer, since bind passes the root, cast to RelativeLayout,
   * for both arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RenderTextureView giftRender;

  @NonNull
  public final GiftView liveGiftView;

  @NonNull
  public final TextView livePrivateTips;

  @NonNull
  public final ImageView livePrivateTipsClose;

  @NonNull
  public final RelativeLayout livePrivateTipsContainer;

  @NonNull
  public final TextView partyAnnouncement;

  @NonNull
  public final PartyApplyView partyApply;

  @NonNull
  public final LinearLayout partyAutoSettingContainer;

  @NonNull
  public final ImageView partyAutoSwitch;

  @NonNull
  public final TextView partyAutoSwitchTitle;

  @NonNull
  public final TextView partyBang;

  @NonNull
  public final Banner partyBanner;

  @NonNull
  public final SimpleDraweeView partyBg;

  @NonNull
  public final PartyBottomView partyBottomInfo;

  @NonNull
  public final GradualLayout partyChatMsg;

  @NonNull
  public final ImageView partyClose;

  @NonNull
  public final SimpleDraweeView partyIcon;

  @NonNull
  public final View partyImmerseHolder;

  @NonNull
  public final PartyMaixuView partyMaixu;

  @NonNull
  public final FrameLayout partyMaixuContainer;

  @NonNull
  public final TextView partyName;

  @NonNull
  public final RedPackageBannerView partyRedPackageBanner;

  /**
   * Not found by ID: bind assigns the root view here, so this field and getRoot always refer to
   * one view.
   */
  @NonNull
  public final RelativeLayout partyContainer;

  @NonNull
  public final LinearLayout partyTopInfo;

  @NonNull
  public final TextView partyUserAutoSwitch;

  @NonNull
  public final RepeatGiftView repeatGiftView1;

  @NonNull
  public final RepeatGiftView repeatGiftView2;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up argument
   * for null before calling it.
   */
  private FragmentPartyBinding(@NonNull RelativeLayout rootView,
      @NonNull RenderTextureView giftRender, @NonNull GiftView liveGiftView,
      @NonNull TextView livePrivateTips, @NonNull ImageView livePrivateTipsClose,
      @NonNull RelativeLayout livePrivateTipsContainer, @NonNull TextView partyAnnouncement,
      @NonNull PartyApplyView partyApply, @NonNull LinearLayout partyAutoSettingContainer,
      @NonNull ImageView partyAutoSwitch, @NonNull TextView partyAutoSwitchTitle,
      @NonNull TextView partyBang, @NonNull Banner partyBanner, @NonNull SimpleDraweeView partyBg,
      @NonNull PartyBottomView partyBottomInfo, @NonNull GradualLayout partyChatMsg,
      @NonNull ImageView partyClose, @NonNull SimpleDraweeView partyIcon,
      @NonNull View partyImmerseHolder, @NonNull PartyMaixuView partyMaixu,
      @NonNull FrameLayout partyMaixuContainer, @NonNull TextView partyName,
      @NonNull RedPackageBannerView partyRedPackageBanner, @NonNull RelativeLayout partyContainer,
      @NonNull LinearLayout partyTopInfo, @NonNull TextView partyUserAutoSwitch,
      @NonNull RepeatGiftView repeatGiftView1, @NonNull RepeatGiftView repeatGiftView2,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.giftRender = giftRender;
    this.liveGiftView = liveGiftView;
    this.livePrivateTips = livePrivateTips;
    this.livePrivateTipsClose = livePrivateTipsClose;
    this.livePrivateTipsContainer = livePrivateTipsContainer;
    this.partyAnnouncement = partyAnnouncement;
    this.partyApply = partyApply;
    this.partyAutoSettingContainer = partyAutoSettingContainer;
    this.partyAutoSwitch = partyAutoSwitch;
    this.partyAutoSwitchTitle = partyAutoSwitchTitle;
    this.partyBang = partyBang;
    this.partyBanner = partyBanner;
    this.partyBg = partyBg;
    this.partyBottomInfo = partyBottomInfo;
    this.partyChatMsg = partyChatMsg;
    this.partyClose = partyClose;
    this.partyIcon = partyIcon;
    this.partyImmerseHolder = partyImmerseHolder;
    this.partyMaixu = partyMaixu;
    this.partyMaixuContainer = partyMaixuContainer;
    this.partyName = partyName;
    this.partyRedPackageBanner = partyRedPackageBanner;
    this.partyContainer = partyContainer;
    this.partyTopInfo = partyTopInfo;
    this.partyUserAutoSwitch = partyUserAutoSwitch;
    this.repeatGiftView1 = repeatGiftView1;
    this.repeatGiftView2 = repeatGiftView2;
    this.webviewContainer = webviewContainer;
  }

  /**
   * Returns the root passed to bind, which is the same reference held in partyContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the inflated layout root rather
    // than the parent, while still using the parent to build layout params.
    View root = inflater.inflate(R.layout.fragment_party, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, and it runs the same lookups whether or not the
    // view was added.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout and its subtree must hold all 27 looked-up IDs. findViewById
   * includes the root itself in its search.
   */
  @NonNull
  public static FragmentPartyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // id is set before every lookup, so on a break it names the view that failed. If several are
    // missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.gift_render;
      RenderTextureView giftRender = rootView.findViewById(id);
      if (giftRender == null) {
        break missingId;
      }

      id = R.id.live_gift_view;
      GiftView liveGiftView = rootView.findViewById(id);
      if (liveGiftView == null) {
        break missingId;
      }

      id = R.id.live_private_tips;
      TextView livePrivateTips = rootView.findViewById(id);
      if (livePrivateTips == null) {
        break missingId;
      }

      id = R.id.live_private_tips_close;
      ImageView livePrivateTipsClose = rootView.findViewById(id);
      if (livePrivateTipsClose == null) {
        break missingId;
      }

      id = R.id.live_private_tips_container;
      RelativeLayout livePrivateTipsContainer = rootView.findViewById(id);
      if (livePrivateTipsContainer == null) {
        break missingId;
      }

      id = R.id.party_announcement;
      TextView partyAnnouncement = rootView.findViewById(id);
      if (partyAnnouncement == null) {
        break missingId;
      }

      id = R.id.party_apply;
      PartyApplyView partyApply = rootView.findViewById(id);
      if (partyApply == null) {
        break missingId;
      }

      id = R.id.party_auto_setting_container;
      LinearLayout partyAutoSettingContainer = rootView.findViewById(id);
      if (partyAutoSettingContainer == null) {
        break missingId;
      }

      id = R.id.party_auto_switch;
      ImageView partyAutoSwitch = rootView.findViewById(id);
      if (partyAutoSwitch == null) {
        break missingId;
      }

      id = R.id.party_auto_switch_title;
      TextView partyAutoSwitchTitle = rootView.findViewById(id);
      if (partyAutoSwitchTitle == null) {
        break missingId;
      }

      id = R.id.party_bang;
      TextView partyBang = rootView.findViewById(id);
      if (partyBang == null) {
        break missingId;
      }

      id = R.id.party_banner;
      Banner partyBanner = rootView.findViewById(id);
      if (partyBanner == null) {
        break missingId;
      }

      id = R.id.party_bg;
      SimpleDraweeView partyBg = rootView.findViewById(id);
      if (partyBg == null) {
        break missingId;
      }

      id = R.id.party_bottom_info;
      PartyBottomView partyBottomInfo = rootView.findViewById(id);
      if (partyBottomInfo == null) {
        break missingId;
      }

      id = R.id.party_chat_msg;
      GradualLayout partyChatMsg = rootView.findViewById(id);
      if (partyChatMsg == null) {
        break missingId;
      }

      id = R.id.party_close;
      ImageView partyClose = rootView.findViewById(id);
      if (partyClose == null) {
        break missingId;
      }

      id = R.id.party_icon;
      SimpleDraweeView partyIcon = rootView.findViewById(id);
      if (partyIcon == null) {
        break missingId;
      }

      id = R.id.party_immerse_holder;
      View partyImmerseHolder = rootView.findViewById(id);
      if (partyImmerseHolder == null) {
        break missingId;
      }

      // party_maixu and party_maixu_container are each found independently across the whole tree.
      // Nothing here checks that one contains the other.
      id = R.id.party_maixu;
      PartyMaixuView partyMaixu = rootView.findViewById(id);
      if (partyMaixu == null) {
        break missingId;
      }

      id = R.id.party_maixu_container;
      FrameLayout partyMaixuContainer = rootView.findViewById(id);
      if (partyMaixuContainer == null) {
        break missingId;
      }

      id = R.id.party_name;
      TextView partyName = rootView.findViewById(id);
      if (partyName == null) {
        break missingId;
      }

      id = R.id.party_red_package_banner;
      RedPackageBannerView partyRedPackageBanner = rootView.findViewById(id);
      if (partyRedPackageBanner == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check, so the missing-ID error can never
      // name this view. A root that is not a RelativeLayout throws ClassCastException here,
      // partway through, before party_top_info and the later views are checked.
      RelativeLayout partyContainer = (RelativeLayout) rootView;

      id = R.id.party_top_info;
      LinearLayout partyTopInfo = rootView.findViewById(id);
      if (partyTopInfo == null) {
        break missingId;
      }

      id = R.id.party_user_auto_switch;
      TextView partyUserAutoSwitch = rootView.findViewById(id);
      if (partyUserAutoSwitch == null) {
        break missingId;
      }

      // Two separate IDs, repeat_gift_view_1 and repeat_gift_view_2, back the two RepeatGiftView
      // fields, and each is null-checked on its own.
      id = R.id.repeat_gift_view_1;
      RepeatGiftView repeatGiftView1 = rootView.findViewById(id);
      if (repeatGiftView1 == null) {
        break missingId;
      }

      id = R.id.repeat_gift_view_2;
      RepeatGiftView repeatGiftView2 = rootView.findViewById(id);
      if (repeatGiftView2 == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for rootView, and
      // that cast cannot fail here because it already passed when partyContainer was set.
      return new FragmentPartyBinding((RelativeLayout) rootView, giftRender, liveGiftView,
          livePrivateTips, livePrivateTipsClose, livePrivateTipsContainer, partyAnnouncement,
          partyApply, partyAutoSettingContainer, partyAutoSwitch, partyAutoSwitchTitle, partyBang,
          partyBanner, partyBg, partyBottomInfo, partyChatMsg, partyClose, partyIcon,
          partyImmerseHolder, partyMaixu, partyMaixuContainer, partyName, partyRedPackageBanner,
          partyContainer, partyTopInfo, partyUserAutoSwitch, repeatGiftView1, repeatGiftView2,
          webviewContainer);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the resource name appended, so
    // callers must catch that type to handle an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
