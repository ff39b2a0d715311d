/*
 * Binds the chat_fragment2 layout, a RelativeLayout root holding nineteen required views, among
 * them custom chat, input, banner, gift and message-list views. inflate creates the tree detached
 * from parent, optionally attaches it, and always ends in bind. bind checks the nineteen ids one
 * after another and, only when all are present, hands them to the private constructor, which
 * stores them in final fields. Callers can therefore rely on every field being non-null; a layout
 * lacking any of the ids cannot produce a binding at all and fails with a NullPointerException
 * instead.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bralefen.video_render.views.RenderTextureView;
import com.alvevo.wedding.gift.ui.RepeatGiftView;
import com.alvevo.wedding.message.tencentim.chat.AddFriendLayout;
import com.alvevo.wedding.message.tencentim.chat.AvoidFraudLayout;
import com.alvevo.wedding.message.tencentim.chat.ChatTitleLayout;
import com.alvevo.wedding.message.tencentim.chat.LivingLayout;
import com.alvevo.wedding.message.tencentim.chat.MessageRecyclerView;
import com.alvevo.wedding.message.tencentim.chat.input.InputLayout;
import com.alvevo.wedding.message.ui.IMAudioStatusView;
import com.alvevo.wedding.message2.ui.MessageLoadHeader;
import com.ralratra.laiyu.R;
import com.youth.banner.Banner;

public final class ChatFragment2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMAudioStatusView audioStatusView;

  @NonNull
  public final AvoidFraudLayout chatAvoidFraudLayout;

  @NonNull
  public final Banner chatBanner;

  @NonNull
  public final ImageView chatBannerClose;

  @NonNull
  public final AddFriendLayout chatGroupApplyLayout;

  @NonNull
  public final InputLayout chatInputLayout;

  @NonNull
  public final RelativeLayout chatInputTopContainer;

  @NonNull
  public final LivingLayout chatNoticeLayout;

  @NonNull
  public final ChatTitleLayout chatTitleBar;

  @NonNull
  public final RenderTextureView giftRender;

  @NonNull
  public final RepeatGiftView repeatGiftView1;

  @NonNull
  public final RepeatGiftView repeatGiftView2;

  @NonNull
  public final MessageLoadHeader swipeRefreshHeader;

  @NonNull
  public final MessageRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final RelativeLayout userNextContainer;

  @NonNull
  public final ImageView userNextImage;

  @NonNull
  public final TextView userNextText;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which null-checks every argument first; the
   * parameter order must match the argument order of the call at the end of bind.
   */
  private ChatFragment2Binding(@NonNull RelativeLayout rootView,
      @NonNull IMAudioStatusView audioStatusView,
      @NonNull AvoidFraudLayout chatAvoidFraudLayout, @NonNull Banner chatBanner,
      @NonNull ImageView chatBannerClose, @NonNull AddFriendLayout chatGroupApplyLayout,
      @NonNull InputLayout chatInputLayout, @NonNull RelativeLayout chatInputTopContainer,
      @NonNull LivingLayout chatNoticeLayout, @NonNull ChatTitleLayout chatTitleBar,
      @NonNull RenderTextureView giftRender, @NonNull RepeatGiftView repeatGiftView1,
      @NonNull RepeatGiftView repeatGiftView2, @NonNull MessageLoadHeader swipeRefreshHeader,
      @NonNull MessageRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull RelativeLayout userNextContainer, @NonNull ImageView userNextImage,
      @NonNull TextView userNextText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.audioStatusView = audioStatusView;
    this.chatAvoidFraudLayout = chatAvoidFraudLayout;
    this.chatBanner = chatBanner;
    this.chatBannerClose = chatBannerClose;
    this.chatGroupApplyLayout = chatGroupApplyLayout;
    this.chatInputLayout = chatInputLayout;
    this.chatInputTopContainer = chatInputTopContainer;
    this.chatNoticeLayout = chatNoticeLayout;
    this.chatTitleBar = chatTitleBar;
    this.giftRender = giftRender;
    this.repeatGiftView1 = repeatGiftView1;
    this.repeatGiftView2 = repeatGiftView2;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.userNextContainer = userNextContainer;
    this.userNextImage = userNextImage;
    this.userNextText = userNextText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets parent supply layout params for the root;
    // attaching happens only below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragment2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field declaration order, which is alphabetical by field name, so when several
    // ids are missing the error reports the earliest in this sequence, for example
    // audio_status_view before view_line.
    missingId: {
      id = R.id.audio_status_view;
      // The generic findViewById result is cast to the declared local type, so a view whose class
      // differs from the one named here fails with ClassCastException rather than the missing-view
      // error.
      IMAudioStatusView audioStatusView = rootView.findViewById(id);
      if (audioStatusView == null) {
        break missingId;
      }

      id = R.id.chat_avoid_fraud_layout;
      AvoidFraudLayout chatAvoidFraudLayout = rootView.findViewById(id);
      if (chatAvoidFraudLayout == null) {
        break missingId;
      }

      id = R.id.chat_banner;
      Banner chatBanner = rootView.findViewById(id);
      if (chatBanner == null) {
        break missingId;
      }

      id = R.id.chat_banner_close;
      ImageView chatBannerClose = rootView.findViewById(id);
      if (chatBannerClose == null) {
        break missingId;
      }

      id = R.id.chat_group_apply_layout;
      AddFriendLayout chatGroupApplyLayout = rootView.findViewById(id);
      if (chatGroupApplyLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      InputLayout chatInputLayout = rootView.findViewById(id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_top_container;
      RelativeLayout chatInputTopContainer = rootView.findViewById(id);
      if (chatInputTopContainer == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout;
      LivingLayout chatNoticeLayout = rootView.findViewById(id);
      if (chatNoticeLayout == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      ChatTitleLayout chatTitleBar = rootView.findViewById(id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.gift_render;
      RenderTextureView giftRender = rootView.findViewById(id);
      if (giftRender == null) {
        break missingId;
      }

      // repeat_gift_view_1 and repeat_gift_view_2 are two distinct ids of the same RepeatGiftView
      // class, kept in separate fields so callers can address each one.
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

      id = R.id.swipe_refresh_header;
      MessageLoadHeader swipeRefreshHeader = rootView.findViewById(id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      MessageRecyclerView swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The id spelling swipe_toLoad_layout, with its capital L, must match the layout resource
      // exactly, because R field names are case-sensitive.
      id = R.id.swipe_toLoad_layout;
      SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.user_next_container;
      RelativeLayout userNextContainer = rootView.findViewById(id);
      if (userNextContainer == null) {
        break missingId;
      }

      id = R.id.user_next_image;
      ImageView userNextImage = rootView.findViewById(id);
      if (userNextImage == null) {
        break missingId;
      }

      id = R.id.user_next_text;
      TextView userNextText = rootView.findViewById(id);
      if (userNextText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Every argument was null-checked above; the root cast requires the layout root to be a
      // RelativeLayout.
      return new ChatFragment2Binding((RelativeLayout) rootView, audioStatusView,
          chatAvoidFraudLayout, chatBanner, chatBannerClose, chatGroupApplyLayout, chatInputLayout,
          chatInputTopContainer, chatNoticeLayout, chatTitleBar, giftRender, repeatGiftView1,
          repeatGiftView2, swipeRefreshHeader, swipeTarget, swipeToLoadLayout, userNextContainer,
          userNextImage, userNextText, viewLine);
    }
    // If only swipe_target were absent, the first thirteen lookups succeed, the fourteenth breaks
    // with id equal to R.id.swipe_target, and the message reads "Missing required view with ID:
    // <package>:id/swipe_target".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
