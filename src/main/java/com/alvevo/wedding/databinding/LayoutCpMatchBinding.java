/*
 * Holds typed references to the 40 child views of the layout_cp_match layout, so callers do not
 * have to look them up themselves. inflate checks that the parent is non-null, inflates the layout
 * into that parent and then passes the same parent to bind, so the parent becomes the binding's
 * root. bind finds each view by its R.id in a fixed order inside a labeled block. It calls the
 * private constructor only after every lookup has found a view. If any lookup returns null, the
 * block is left early and a NullPointerException naming the missing id is thrown, so a binding
 * never holds a null field.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutCpMatchBinding implements ViewBinding {
  /**
   * The view that was passed to bind. When the binding comes from inflate, this is the parent
   * group itself and not a view from inside the layout, and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  /**
   * bigLayout1 to bigLayout5 are found through ids cp_match_big1 to cp_match_big5. The numbered
   * bigAvatar and bigNickname fields below use the same 1 to 5 numbering, each with its own id
   * family.
   */
  @NonNull
  public final LinearLayout bigLayout1;

  @NonNull
  public final LinearLayout bigLayout2;

  @NonNull
  public final LinearLayout bigLayout3;

  @NonNull
  public final LinearLayout bigLayout4;

  @NonNull
  public final LinearLayout bigLayout5;

  /**
   * These are Fresco SimpleDraweeViews, not plain ImageViews, so images reach them through
   * Fresco's image loading rather than through ordinary drawable setters.
   */
  @NonNull
  public final SimpleDraweeView bigAvatar1;

  @NonNull
  public final SimpleDraweeView bigAvatar2;

  @NonNull
  public final SimpleDraweeView bigAvatar3;

  @NonNull
  public final SimpleDraweeView bigAvatar4;

  @NonNull
  public final SimpleDraweeView bigAvatar5;

  @NonNull
  public final TextView bigNickname1;

  @NonNull
  public final TextView bigNickname2;

  @NonNull
  public final TextView bigNickname3;

  @NonNull
  public final TextView bigNickname4;

  @NonNull
  public final TextView bigNickname5;

  /**
   * bottomDeduct and videoCardBottomDeduct are two separate TextViews, found through
   * cp_match_bottom_deduct and cp_match_video_card_bottom_deduct, so changing one leaves the other
   * as it was.
   */
  @NonNull
  public final TextView bottomDeduct;

  /**
   * circle, circleBall and phone are SimpleDraweeViews, while closeButton and music are plain
   * ImageViews, so only the first three take Fresco image requests.
   */
  @NonNull
  public final SimpleDraweeView circle;

  @NonNull
  public final SimpleDraweeView circleBall;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView music;

  @NonNull
  public final SimpleDraweeView phone;

  /**
   * smallLayout1 to smallLayout5 are found through cp_match_small1 to cp_match_small5. As with the
   * big group, the smallAvatar and smallNickname fields keep the same 1 to 5 numbering with their
   * own ids.
   */
  @NonNull
  public final LinearLayout smallLayout1;

  @NonNull
  public final LinearLayout smallLayout2;

  @NonNull
  public final LinearLayout smallLayout3;

  @NonNull
  public final LinearLayout smallLayout4;

  @NonNull
  public final LinearLayout smallLayout5;

  @NonNull
  public final SimpleDraweeView smallAvatar1;

  @NonNull
  public final SimpleDraweeView smallAvatar2;

  @NonNull
  public final SimpleDraweeView smallAvatar3;

  @NonNull
  public final SimpleDraweeView smallAvatar4;

  @NonNull
  public final SimpleDraweeView smallAvatar5;

  @NonNull
  public final TextView smallNickname1;

  @NonNull
  public final TextView smallNickname2;

  @NonNull
  public final TextView smallNickname3;

  @NonNull
  public final TextView smallNickname4;

  @NonNull
  public final TextView smallNickname5;

  /**
   * title, topDesc and topTips are the last lookups in bind apart from videoCardBottomDeduct, so
   * they are reported as missing only when every view before them was found.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topDesc;

  @NonNull
  public final TextView topTips;

  @NonNull
  public final TextView videoCardBottomDeduct;

  private LayoutCpMatchBinding(@NonNull View rootView, @NonNull LinearLayout bigLayout1,
      @NonNull LinearLayout bigLayout2, @NonNull LinearLayout bigLayout3,
      @NonNull LinearLayout bigLayout4, @NonNull LinearLayout bigLayout5,
      @NonNull SimpleDraweeView bigAvatar1, @NonNull SimpleDraweeView bigAvatar2,
      @NonNull SimpleDraweeView bigAvatar3, @NonNull SimpleDraweeView bigAvatar4,
      @NonNull SimpleDraweeView bigAvatar5, @NonNull TextView bigNickname1,
      @NonNull TextView bigNickname2, @NonNull TextView bigNickname3,
      @NonNull TextView bigNickname4, @NonNull TextView bigNickname5,
      @NonNull TextView bottomDeduct, @NonNull SimpleDraweeView circle,
      @NonNull SimpleDraweeView circleBall, @NonNull ImageView closeButton,
      @NonNull ImageView music, @NonNull SimpleDraweeView phone, @NonNull LinearLayout smallLayout1,
      @NonNull LinearLayout smallLayout2, @NonNull LinearLayout smallLayout3,
      @NonNull LinearLayout smallLayout4, @NonNull LinearLayout smallLayout5,
      @NonNull SimpleDraweeView smallAvatar1, @NonNull SimpleDraweeView smallAvatar2,
      @NonNull SimpleDraweeView smallAvatar3, @NonNull SimpleDraweeView smallAvatar4,
      @NonNull SimpleDraweeView smallAvatar5, @NonNull TextView smallNickname1,
      @NonNull TextView smallNickname2, @NonNull TextView smallNickname3,
      @NonNull TextView smallNickname4, @NonNull TextView smallNickname5, @NonNull TextView title,
      @NonNull TextView topDesc, @NonNull TextView topTips,
      @NonNull TextView videoCardBottomDeduct) {
    this.rootView = rootView;
    this.bigLayout1 = bigLayout1;
    this.bigLayout2 = bigLayout2;
    this.bigLayout3 = bigLayout3;
    this.bigLayout4 = bigLayout4;
    this.bigLayout5 = bigLayout5;
    this.bigAvatar1 = bigAvatar1;
    this.bigAvatar2 = bigAvatar2;
    this.bigAvatar3 = bigAvatar3;
    this.bigAvatar4 = bigAvatar4;
    this.bigAvatar5 = bigAvatar5;
    this.bigNickname1 = bigNickname1;
    this.bigNickname2 = bigNickname2;
    this.bigNickname3 = bigNickname3;
    this.bigNickname4 = bigNickname4;
    this.bigNickname5 = bigNickname5;
    this.bottomDeduct = bottomDeduct;
    this.circle = circle;
    this.circleBall = circleBall;
    this.closeButton = closeButton;
    this.music = music;
    this.phone = phone;
    this.smallLayout1 = smallLayout1;
    this.smallLayout2 = smallLayout2;
    this.smallLayout3 = smallLayout3;
    this.smallLayout4 = smallLayout4;
    this.smallLayout5 = smallLayout5;
    this.smallAvatar1 = smallAvatar1;
    this.smallAvatar2 = smallAvatar2;
    this.smallAvatar3 = smallAvatar3;
    this.smallAvatar4 = smallAvatar4;
    this.smallAvatar5 = smallAvatar5;
    this.smallNickname1 = smallNickname1;
    this.smallNickname2 = smallNickname2;
    this.smallNickname3 = smallNickname3;
    this.smallNickname4 = smallNickname4;
    this.smallNickname5 = smallNickname5;
    this.title = title;
    this.topDesc = topDesc;
    this.topTips = topTips;
    this.videoCardBottomDeduct = videoCardBottomDeduct;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passing parent as the root attaches the inflated views to it at once, and bind then searches
   * from parent, so getRoot on the result returns parent. Because the search covers everything
   * under parent, a view already there with one of these ids is found before the newly added copy.
   * For example, calling inflate twice on the same group binds to the views from the first call.
   */
  @NonNull
  public static LayoutCpMatchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before any inflation happens, so a null parent fails with the message "parent"
    // instead of creating views that nothing holds and that bind could not reach.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cp_match, parent);
    return bind(parent);
  }

  /**
   * Performs no inflation and does not check that rootView came from layout_cp_match. It works on
   * any view whose subtree, including the view itself, contains all 40 ids.
   */
  @NonNull
  public static LayoutCpMatchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its resource id in id.
    int id;
    // The lookups run in a fixed order, so when several views are missing only the first one in
    // this sequence is reported. For example, if both cp_match_circle and cp_match_title are
    // absent, the error names cp_match_circle.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed
      // rather than the last one that succeeded.
      id = R.id.cp_match_big1;
      LinearLayout bigLayout1 = rootView.findViewById(id);
      if (bigLayout1 == null) {
        break missingId;
      }

      id = R.id.cp_match_big2;
      LinearLayout bigLayout2 = rootView.findViewById(id);
      if (bigLayout2 == null) {
        break missingId;
      }

      id = R.id.cp_match_big3;
      LinearLayout bigLayout3 = rootView.findViewById(id);
      if (bigLayout3 == null) {
        break missingId;
      }

      id = R.id.cp_match_big4;
      LinearLayout bigLayout4 = rootView.findViewById(id);
      if (bigLayout4 == null) {
        break missingId;
      }

      id = R.id.cp_match_big5;
      LinearLayout bigLayout5 = rootView.findViewById(id);
      if (bigLayout5 == null) {
        break missingId;
      }

      id = R.id.cp_match_big_avatar1;
      SimpleDraweeView bigAvatar1 = rootView.findViewById(id);
      if (bigAvatar1 == null) {
        break missingId;
      }

      id = R.id.cp_match_big_avatar2;
      SimpleDraweeView bigAvatar2 = rootView.findViewById(id);
      if (bigAvatar2 == null) {
        break missingId;
      }

      id = R.id.cp_match_big_avatar3;
      SimpleDraweeView bigAvatar3 = rootView.findViewById(id);
      if (bigAvatar3 == null) {
        break missingId;
      }

      id = R.id.cp_match_big_avatar4;
      SimpleDraweeView bigAvatar4 = rootView.findViewById(id);
      if (bigAvatar4 == null) {
        break missingId;
      }

      id = R.id.cp_match_big_avatar5;
      SimpleDraweeView bigAvatar5 = rootView.findViewById(id);
      if (bigAvatar5 == null) {
        break missingId;
      }

      id = R.id.cp_match_big_nickname1;
      TextView bigNickname1 = rootView.findViewById(id);
      if (bigNickname1 == null) {
        break missingId;
      }

      id = R.id.cp_match_big_nickname2;
      TextView bigNickname2 = rootView.findViewById(id);
      if (bigNickname2 == null) {
        break missingId;
      }

      id = R.id.cp_match_big_nickname3;
      TextView bigNickname3 = rootView.findViewById(id);
      if (bigNickname3 == null) {
        break missingId;
      }

      id = R.id.cp_match_big_nickname4;
      TextView bigNickname4 = rootView.findViewById(id);
      if (bigNickname4 == null) {
        break missingId;
      }

      id = R.id.cp_match_big_nickname5;
      TextView bigNickname5 = rootView.findViewById(id);
      if (bigNickname5 == null) {
        break missingId;
      }

      id = R.id.cp_match_bottom_deduct;
      TextView bottomDeduct = rootView.findViewById(id);
      if (bottomDeduct == null) {
        break missingId;
      }

      id = R.id.cp_match_circle;
      SimpleDraweeView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.cp_match_circle_ball;
      SimpleDraweeView circleBall = rootView.findViewById(id);
      if (circleBall == null) {
        break missingId;
      }

      id = R.id.cp_match_close_btn;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cp_match_music;
      ImageView music = rootView.findViewById(id);
      if (music == null) {
        break missingId;
      }

      id = R.id.cp_match_phone;
      SimpleDraweeView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.cp_match_small1;
      LinearLayout smallLayout1 = rootView.findViewById(id);
      if (smallLayout1 == null) {
        break missingId;
      }

      id = R.id.cp_match_small2;
      LinearLayout smallLayout2 = rootView.findViewById(id);
      if (smallLayout2 == null) {
        break missingId;
      }

      id = R.id.cp_match_small3;
      LinearLayout smallLayout3 = rootView.findViewById(id);
      if (smallLayout3 == null) {
        break missingId;
      }

      id = R.id.cp_match_small4;
      LinearLayout smallLayout4 = rootView.findViewById(id);
      if (smallLayout4 == null) {
        break missingId;
      }

      id = R.id.cp_match_small5;
      LinearLayout smallLayout5 = rootView.findViewById(id);
      if (smallLayout5 == null) {
        break missingId;
      }

      id = R.id.cp_match_small_avatar1;
      SimpleDraweeView smallAvatar1 = rootView.findViewById(id);
      if (smallAvatar1 == null) {
        break missingId;
      }

      id = R.id.cp_match_small_avatar2;
      SimpleDraweeView smallAvatar2 = rootView.findViewById(id);
      if (smallAvatar2 == null) {
        break missingId;
      }

      id = R.id.cp_match_small_avatar3;
      SimpleDraweeView smallAvatar3 = rootView.findViewById(id);
      if (smallAvatar3 == null) {
        break missingId;
      }

      id = R.id.cp_match_small_avatar4;
      SimpleDraweeView smallAvatar4 = rootView.findViewById(id);
      if (smallAvatar4 == null) {
        break missingId;
      }

      id = R.id.cp_match_small_avatar5;
      SimpleDraweeView smallAvatar5 = rootView.findViewById(id);
      if (smallAvatar5 == null) {
        break missingId;
      }

      id = R.id.cp_match_small_nickname1;
      TextView smallNickname1 = rootView.findViewById(id);
      if (smallNickname1 == null) {
        break missingId;
      }

      id = R.id.cp_match_small_nickname2;
      TextView smallNickname2 = rootView.findViewById(id);
      if (smallNickname2 == null) {
        break missingId;
      }

      id = R.id.cp_match_small_nickname3;
      TextView smallNickname3 = rootView.findViewById(id);
      if (smallNickname3 == null) {
        break missingId;
      }

      id = R.id.cp_match_small_nickname4;
      TextView smallNickname4 = rootView.findViewById(id);
      if (smallNickname4 == null) {
        break missingId;
      }

      id = R.id.cp_match_small_nickname5;
      TextView smallNickname5 = rootView.findViewById(id);
      if (smallNickname5 == null) {
        break missingId;
      }

      id = R.id.cp_match_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cp_match_top_desc;
      TextView topDesc = rootView.findViewById(id);
      if (topDesc == null) {
        break missingId;
      }

      id = R.id.cp_match_top_tips;
      TextView topTips = rootView.findViewById(id);
      if (topTips == null) {
        break missingId;
      }

      id = R.id.cp_match_video_card_bottom_deduct;
      TextView videoCardBottomDeduct = rootView.findViewById(id);
      if (videoCardBottomDeduct == null) {
        break missingId;
      }

      // Reached only when all 40 lookups have returned a view. Each found view goes into the field
      // of the matching name.
      return new LayoutCpMatchBinding(rootView, bigLayout1, bigLayout2, bigLayout3, bigLayout4,
          bigLayout5, bigAvatar1, bigAvatar2, bigAvatar3, bigAvatar4, bigAvatar5, bigNickname1,
          bigNickname2, bigNickname3, bigNickname4, bigNickname5, bottomDeduct, circle, circleBall,
          closeButton, music, phone, smallLayout1, smallLayout2, smallLayout3, smallLayout4,
          smallLayout5, smallAvatar1, smallAvatar2, smallAvatar3, smallAvatar4, smallAvatar5,
          smallNickname1, smallNickname2, smallNickname3, smallNickname4, smallNickname5, title,
          topDesc, topTips, videoCardBottomDeduct);
    }
    // getResourceName turns the numeric id into its full resource name in the package:type/entry
    // form, so the message shows which view is absent instead of a bare number. This local String
    // is separate from the block label of the same name, because Java keeps labels and variables
    // in different namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
