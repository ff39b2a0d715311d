/*
 * Holds the views of the chat_msg_gift_guide layout: a ConstraintLayout root containing a title, a
 * bottom view and three parallel gift slots, each with a container, an icon, a name, a price and a
 * button. Fields for slots 1, 2 and 3 carry a numeric suffix that matches the suffix of their
 * layout ids. inflate creates the tree and calls bind. bind resolves seventeen views by id, takes
 * the container from the root itself, and throws naming the first id it cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class ChatMsgGiftGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A plain View bound to bottom_holder; bind only requires it to exist, whatever its concrete
   * type.
   */
  @NonNull
  public final View bottomHolder;

  @NonNull
  public final LinearLayout giftGuide1;

  @NonNull
  public final LinearLayout giftGuide2;

  @NonNull
  public final LinearLayout giftGuide3;

  /**
   * The button texts are bound to gift_guide_btn_1 through gift_guide_btn_3, although the field
   * names start with guideBtn rather than giftGuideBtn.
   */
  @NonNull
  public final TextView guideBtn1;

  @NonNull
  public final TextView guideBtn2;

  @NonNull
  public final TextView guideBtn3;

  /**
   * Same object as root, since bind casts rootView for both.
   */
  @NonNull
  public final ConstraintLayout giftGuideContainer;

  @NonNull
  public final SimpleDraweeView giftGuideIcon1;

  @NonNull
  public final SimpleDraweeView giftGuideIcon2;

  @NonNull
  public final SimpleDraweeView giftGuideIcon3;

  @NonNull
  public final TextView giftGuideName1;

  @NonNull
  public final TextView giftGuideName2;

  @NonNull
  public final TextView giftGuideName3;

  @NonNull
  public final TextView giftGuidePrice1;

  @NonNull
  public final TextView giftGuidePrice2;

  @NonNull
  public final TextView giftGuidePrice3;

  @NonNull
  public final TextView giftGuideTitle;

  /**
   * Parameter order matches the call at the end of bind. Many neighbouring parameters share a
   * type, so a swapped pair would still compile; keep both lists in step.
   */
  private ChatMsgGiftGuideBinding(@NonNull ConstraintLayout root, @NonNull View bottomHolder,
      @NonNull LinearLayout giftGuide1, @NonNull LinearLayout giftGuide2, @NonNull LinearLayout giftGuide3,
      @NonNull TextView guideBtn1, @NonNull TextView guideBtn2, @NonNull TextView guideBtn3,
      @NonNull ConstraintLayout giftGuideContainer, @NonNull SimpleDraweeView giftGuideIcon1,
      @NonNull SimpleDraweeView giftGuideIcon2, @NonNull SimpleDraweeView giftGuideIcon3,
      @NonNull TextView giftGuideName1, @NonNull TextView giftGuideName2, @NonNull TextView giftGuideName3,
      @NonNull TextView giftGuidePrice1, @NonNull TextView giftGuidePrice2, @NonNull TextView giftGuidePrice3,
      @NonNull TextView giftGuideTitle) {
    this.root = root;
    this.bottomHolder = bottomHolder;
    this.giftGuide1 = giftGuide1;
    this.giftGuide2 = giftGuide2;
    this.giftGuide3 = giftGuide3;
    this.guideBtn1 = guideBtn1;
    this.guideBtn2 = guideBtn2;
    this.guideBtn3 = guideBtn3;
    this.giftGuideContainer = giftGuideContainer;
    this.giftGuideIcon1 = giftGuideIcon1;
    this.giftGuideIcon2 = giftGuideIcon2;
    this.giftGuideIcon3 = giftGuideIcon3;
    this.giftGuideName1 = giftGuideName1;
    this.giftGuideName2 = giftGuideName2;
    this.giftGuideName3 = giftGuideName3;
    this.giftGuidePrice1 = giftGuidePrice1;
    this.giftGuidePrice2 = giftGuidePrice2;
    this.giftGuidePrice3 = giftGuidePrice3;
    this.giftGuideTitle = giftGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMsgGiftGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. The addView below
    // attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_msg_gift_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgGiftGuideBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After any break it is the first missing id in lookup
    // order, so with gift_guide_2 and gift_guide_title both absent, the message names
    // gift_guide_2.
    int id;
    missingId: {
      id = R.id.bottom_holder;
      View bottomHolder = rootView.findViewById(R.id.bottom_holder);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.gift_guide_1;
      LinearLayout giftGuide1 = rootView.findViewById(R.id.gift_guide_1);
      if (giftGuide1 == null) {
        break missingId;
      }

      id = R.id.gift_guide_2;
      LinearLayout giftGuide2 = rootView.findViewById(R.id.gift_guide_2);
      if (giftGuide2 == null) {
        break missingId;
      }

      id = R.id.gift_guide_3;
      LinearLayout giftGuide3 = rootView.findViewById(R.id.gift_guide_3);
      if (giftGuide3 == null) {
        break missingId;
      }

      id = R.id.gift_guide_btn_1;
      TextView guideBtn1 = rootView.findViewById(R.id.gift_guide_btn_1);
      if (guideBtn1 == null) {
        break missingId;
      }

      id = R.id.gift_guide_btn_2;
      TextView guideBtn2 = rootView.findViewById(R.id.gift_guide_btn_2);
      if (guideBtn2 == null) {
        break missingId;
      }

      id = R.id.gift_guide_btn_3;
      TextView guideBtn3 = rootView.findViewById(R.id.gift_guide_btn_3);
      if (guideBtn3 == null) {
        break missingId;
      }

      // Comes from the root, not from a lookup, so it does not update id and cannot trigger the
      // missing-view message. A root of another type throws ClassCastException instead.
      ConstraintLayout giftGuideContainer = (ConstraintLayout) rootView;

      // The icons must be SimpleDraweeView instances. findViewById is cast at the assignment, so a
      // view with this id of another type throws ClassCastException rather than being reported
      // missing.
      id = R.id.gift_guide_icon_1;
      SimpleDraweeView giftGuideIcon1 = rootView.findViewById(R.id.gift_guide_icon_1);
      if (giftGuideIcon1 == null) {
        break missingId;
      }

      id = R.id.gift_guide_icon_2;
      SimpleDraweeView giftGuideIcon2 = rootView.findViewById(R.id.gift_guide_icon_2);
      if (giftGuideIcon2 == null) {
        break missingId;
      }

      id = R.id.gift_guide_icon_3;
      SimpleDraweeView giftGuideIcon3 = rootView.findViewById(R.id.gift_guide_icon_3);
      if (giftGuideIcon3 == null) {
        break missingId;
      }

      id = R.id.gift_guide_name_1;
      TextView giftGuideName1 = rootView.findViewById(R.id.gift_guide_name_1);
      if (giftGuideName1 == null) {
        break missingId;
      }

      id = R.id.gift_guide_name_2;
      TextView giftGuideName2 = rootView.findViewById(R.id.gift_guide_name_2);
      if (giftGuideName2 == null) {
        break missingId;
      }

      id = R.id.gift_guide_name_3;
      TextView giftGuideName3 = rootView.findViewById(R.id.gift_guide_name_3);
      if (giftGuideName3 == null) {
        break missingId;
      }

      id = R.id.gift_guide_price_1;
      TextView giftGuidePrice1 = rootView.findViewById(R.id.gift_guide_price_1);
      if (giftGuidePrice1 == null) {
        break missingId;
      }

      id = R.id.gift_guide_price_2;
      TextView giftGuidePrice2 = rootView.findViewById(R.id.gift_guide_price_2);
      if (giftGuidePrice2 == null) {
        break missingId;
      }

      id = R.id.gift_guide_price_3;
      TextView giftGuidePrice3 = rootView.findViewById(R.id.gift_guide_price_3);
      if (giftGuidePrice3 == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every slot view above was found.
      id = R.id.gift_guide_title;
      TextView giftGuideTitle = rootView.findViewById(R.id.gift_guide_title);
      if (giftGuideTitle == null) {
        break missingId;
      }

      // Every argument is non-null here, which is what the @NonNull fields promise to callers.
      return new ChatMsgGiftGuideBinding((ConstraintLayout) rootView, bottomHolder, giftGuide1, giftGuide2,
          giftGuide3, guideBtn1, guideBtn2, guideBtn3, giftGuideContainer, giftGuideIcon1, giftGuideIcon2, giftGuideIcon3,
          giftGuideName1, giftGuideName2, giftGuideName3, giftGuidePrice1, giftGuidePrice2, giftGuidePrice3, giftGuideTitle);
    }
    // getResourceName turns the numeric id back into its resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
