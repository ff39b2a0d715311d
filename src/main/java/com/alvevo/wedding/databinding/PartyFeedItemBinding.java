/*
 * Gives typed access to a feed item layout whose root is a RelativeLayout. The layout holds two
 * ConstraintLayouts, an icon, a member container, five member image slots, background, status and
 * type images, and three text views. inflate creates the layout without attaching it and adds it
 * to a parent only on request. It then passes the new root to bind, which requires all fifteen
 * child ids and fails on the first one that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class PartyFeedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cvContainer;

  @NonNull
  public final ConstraintLayout lvLiveStatus;

  @NonNull
  public final ImageView redPackageIcon;

  @NonNull
  public final RelativeLayout rlMemberContainer;

  @NonNull
  public final SimpleDraweeView sdvFeedBg;

  @NonNull
  public final SimpleDraweeView sdvFeedStatus;

  /**
   * sdvMember1 through sdvMember5 are separate fields rather than a collection. The binding cannot
   * be built unless all five slots exist.
   */
  @NonNull
  public final SimpleDraweeView sdvMember1;

  @NonNull
  public final SimpleDraweeView sdvMember2;

  @NonNull
  public final SimpleDraweeView sdvMember3;

  @NonNull
  public final SimpleDraweeView sdvMember4;

  @NonNull
  public final SimpleDraweeView sdvMember5;

  @NonNull
  public final SimpleDraweeView sdvType;

  @NonNull
  public final TextView tvFeedTag;

  @NonNull
  public final TextView tvFeedTitle;

  @NonNull
  public final TextView tvUserNumber;

  private PartyFeedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cvContainer, @NonNull ConstraintLayout lvLiveStatus,
      @NonNull ImageView redPackageIcon, @NonNull RelativeLayout rlMemberContainer,
      @NonNull SimpleDraweeView sdvFeedBg, @NonNull SimpleDraweeView sdvFeedStatus,
      @NonNull SimpleDraweeView sdvMember1, @NonNull SimpleDraweeView sdvMember2,
      @NonNull SimpleDraweeView sdvMember3, @NonNull SimpleDraweeView sdvMember4,
      @NonNull SimpleDraweeView sdvMember5, @NonNull SimpleDraweeView sdvType,
      @NonNull TextView tvFeedTag, @NonNull TextView tvFeedTitle, @NonNull TextView tvUserNumber) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.lvLiveStatus = lvLiveStatus;
    this.redPackageIcon = redPackageIcon;
    this.rlMemberContainer = rlMemberContainer;
    this.sdvFeedBg = sdvFeedBg;
    this.sdvFeedStatus = sdvFeedStatus;
    this.sdvMember1 = sdvMember1;
    this.sdvMember2 = sdvMember2;
    this.sdvMember3 = sdvMember3;
    this.sdvMember4 = sdvMember4;
    this.sdvMember5 = sdvMember5;
    this.sdvType = sdvType;
    this.tvFeedTag = tvFeedTag;
    this.tvFeedTitle = tvFeedTitle;
    this.tvUserNumber = tvUserNumber;
  }

  /**
   * This returns the root typed as RelativeLayout, which is narrower than the View that
   * ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is cast to its declared type right after it is found. A view of another type under
   * the same id throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static PartyFeedItemBinding bind(@NonNull View rootView) {
    // id keeps the most recently tried id, and the failure path reports that id.
    int id;
    missingId: {
      // The checks run in field order and stop at the first null. For example, if everything up to
      // sdv_member_2 is found but sdv_member_3 is missing, id stays at R.id.sdv_member_3 and the
      // checks for sdv_member_4 onward never run.
      id = R.id.cv_container;
      ConstraintLayout cvContainer = (ConstraintLayout) rootView.findViewById(id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.lv_live_status;
      ConstraintLayout lvLiveStatus = (ConstraintLayout) rootView.findViewById(id);
      if (lvLiveStatus == null) {
        break missingId;
      }

      id = R.id.red_package_icon;
      ImageView redPackageIcon = (ImageView) rootView.findViewById(id);
      if (redPackageIcon == null) {
        break missingId;
      }

      id = R.id.rl_member_container;
      RelativeLayout rlMemberContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlMemberContainer == null) {
        break missingId;
      }

      id = R.id.sdv_feed_bg;
      SimpleDraweeView sdvFeedBg = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvFeedBg == null) {
        break missingId;
      }

      id = R.id.sdv_feed_status;
      SimpleDraweeView sdvFeedStatus = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvFeedStatus == null) {
        break missingId;
      }

      id = R.id.sdv_member_1;
      SimpleDraweeView sdvMember1 = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvMember1 == null) {
        break missingId;
      }

      id = R.id.sdv_member_2;
      SimpleDraweeView sdvMember2 = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvMember2 == null) {
        break missingId;
      }

      id = R.id.sdv_member_3;
      SimpleDraweeView sdvMember3 = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvMember3 == null) {
        break missingId;
      }

      id = R.id.sdv_member_4;
      SimpleDraweeView sdvMember4 = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvMember4 == null) {
        break missingId;
      }

      id = R.id.sdv_member_5;
      SimpleDraweeView sdvMember5 = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvMember5 == null) {
        break missingId;
      }

      id = R.id.sdv_type;
      SimpleDraweeView sdvType = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvType == null) {
        break missingId;
      }

      id = R.id.tv_feed_tag;
      TextView tvFeedTag = (TextView) rootView.findViewById(id);
      if (tvFeedTag == null) {
        break missingId;
      }

      id = R.id.tv_feed_title;
      TextView tvFeedTitle = (TextView) rootView.findViewById(id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_number;
      TextView tvUserNumber = (TextView) rootView.findViewById(id);
      if (tvUserNumber == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all fifteen children are found. A root of
      // the wrong type therefore surfaces only once every child check has passed.
      return new PartyFeedItemBinding((RelativeLayout) rootView, cvContainer, lvLiveStatus,
          redPackageIcon, rlMemberContainer, sdvFeedBg, sdvFeedStatus, sdvMember1, sdvMember2,
          sdvMember3, sdvMember4, sdvMember5, sdvType, tvFeedTag, tvFeedTitle, tvUserNumber);
    }
    // getResourceName is called only on failure, and it turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartyFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, parent can still supply layout parameters, but the view is
    // not added to it here.
    View root = inflater.inflate(R.layout.party_feed_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. A null parent combined with false gives a detached view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
