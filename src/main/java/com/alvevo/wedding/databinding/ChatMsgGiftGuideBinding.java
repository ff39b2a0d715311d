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

/**
 * Holds the views of chat_msg_gift_guide: three numbered sets (1 to 3) of row, button, icon, name
 * and price views, plus a title and a bottom holder. root and container are the same
 * ConstraintLayout.
 */
public final class ChatMsgGiftGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bottomHolder;

  @NonNull
  public final LinearLayout guide1;

  @NonNull
  public final LinearLayout guide2;

  @NonNull
  public final LinearLayout guide3;

  @NonNull
  public final TextView guideBtn1;

  @NonNull
  public final TextView guideBtn2;

  @NonNull
  public final TextView guideBtn3;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleDraweeView guideIcon1;

  @NonNull
  public final SimpleDraweeView guideIcon2;

  @NonNull
  public final SimpleDraweeView guideIcon3;

  @NonNull
  public final TextView guideName1;

  @NonNull
  public final TextView guideName2;

  @NonNull
  public final TextView guideName3;

  @NonNull
  public final TextView guidePrice1;

  @NonNull
  public final TextView guidePrice2;

  @NonNull
  public final TextView guidePrice3;

  @NonNull
  public final TextView title;

  /**
   * Several parameters share a type, so a call that swaps two of them, such as guideBtn1 and
   * guideBtn2, still compiles but binds the wrong views.
   */
  private ChatMsgGiftGuideBinding(@NonNull ConstraintLayout root, @NonNull View bottomHolder,
      @NonNull LinearLayout guide1, @NonNull LinearLayout guide2, @NonNull LinearLayout guide3,
      @NonNull TextView guideBtn1, @NonNull TextView guideBtn2, @NonNull TextView guideBtn3,
      @NonNull ConstraintLayout container, @NonNull SimpleDraweeView guideIcon1,
      @NonNull SimpleDraweeView guideIcon2, @NonNull SimpleDraweeView guideIcon3,
      @NonNull TextView guideName1, @NonNull TextView guideName2, @NonNull TextView guideName3,
      @NonNull TextView guidePrice1, @NonNull TextView guidePrice2, @NonNull TextView guidePrice3,
      @NonNull TextView title) {
    this.root = root;
    this.bottomHolder = bottomHolder;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.guideBtn1 = guideBtn1;
    this.guideBtn2 = guideBtn2;
    this.guideBtn3 = guideBtn3;
    this.container = container;
    this.guideIcon1 = guideIcon1;
    this.guideIcon2 = guideIcon2;
    this.guideIcon3 = guideIcon3;
    this.guideName1 = guideName1;
    this.guideName2 = guideName2;
    this.guideName3 = guideName3;
    this.guidePrice1 = guidePrice1;
    this.guidePrice2 = guidePrice2;
    this.guidePrice3 = guidePrice3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMsgGiftGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.chat_msg_gift_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgGiftGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottom_holder is typed as a plain View, so any view type with this id satisfies the
      // lookup.
      id = R.id.bottom_holder;
      View bottomHolder = rootView.findViewById(R.id.bottom_holder);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.gift_guide_1;
      LinearLayout guide1 = rootView.findViewById(R.id.gift_guide_1);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.gift_guide_2;
      LinearLayout guide2 = rootView.findViewById(R.id.gift_guide_2);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.gift_guide_3;
      LinearLayout guide3 = rootView.findViewById(R.id.gift_guide_3);
      if (guide3 == null) {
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

      // container is the root itself, taken by cast and not by lookup, so it can never trigger the
      // missing-id error. A root that is not a ConstraintLayout throws ClassCastException here,
      // after the seven lookups above have already succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.gift_guide_icon_1;
      SimpleDraweeView guideIcon1 = rootView.findViewById(R.id.gift_guide_icon_1);
      if (guideIcon1 == null) {
        break missingId;
      }

      id = R.id.gift_guide_icon_2;
      SimpleDraweeView guideIcon2 = rootView.findViewById(R.id.gift_guide_icon_2);
      if (guideIcon2 == null) {
        break missingId;
      }

      id = R.id.gift_guide_icon_3;
      SimpleDraweeView guideIcon3 = rootView.findViewById(R.id.gift_guide_icon_3);
      if (guideIcon3 == null) {
        break missingId;
      }

      id = R.id.gift_guide_name_1;
      TextView guideName1 = rootView.findViewById(R.id.gift_guide_name_1);
      if (guideName1 == null) {
        break missingId;
      }

      id = R.id.gift_guide_name_2;
      TextView guideName2 = rootView.findViewById(R.id.gift_guide_name_2);
      if (guideName2 == null) {
        break missingId;
      }

      id = R.id.gift_guide_name_3;
      TextView guideName3 = rootView.findViewById(R.id.gift_guide_name_3);
      if (guideName3 == null) {
        break missingId;
      }

      id = R.id.gift_guide_price_1;
      TextView guidePrice1 = rootView.findViewById(R.id.gift_guide_price_1);
      if (guidePrice1 == null) {
        break missingId;
      }

      id = R.id.gift_guide_price_2;
      TextView guidePrice2 = rootView.findViewById(R.id.gift_guide_price_2);
      if (guidePrice2 == null) {
        break missingId;
      }

      id = R.id.gift_guide_price_3;
      TextView guidePrice3 = rootView.findViewById(R.id.gift_guide_price_3);
      if (guidePrice3 == null) {
        break missingId;
      }

      // The field is named title but is found under gift_guide_title, and that id is what the
      // error reports.
      id = R.id.gift_guide_title;
      TextView title = rootView.findViewById(R.id.gift_guide_title);
      if (title == null) {
        break missingId;
      }

      // The nineteen arguments must follow the constructor's parameter order exactly.
      return new ChatMsgGiftGuideBinding((ConstraintLayout) rootView, bottomHolder, guide1, guide2,
          guide3, guideBtn1, guideBtn2, guideBtn3, container, guideIcon1, guideIcon2, guideIcon3,
          guideName1, guideName2, guideName3, guidePrice1, guidePrice2, guidePrice3, title);
    }
    // Only the first missing id is reported. Lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
