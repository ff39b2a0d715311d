/*
 * Holds typed references to the child views of one feed item layout, so callers look them up once.
 * inflate builds the view tree from the layout and passes it to bind. bind looks up each required
 * child by id in a fixed order and throws on the first one that is absent. The constructor is
 * private, so every instance comes from bind with all nine child views non-null.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class YuleFeedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cvTop;

  @NonNull
  public final ConstraintLayout lvLiveStatus;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvFeedBg;

  @NonNull
  public final SimpleDraweeView sdvLiveStatus;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  private YuleFeedItemBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout cvTop,
      @NonNull ConstraintLayout lvLiveStatus, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull SimpleDraweeView sdvFeedBg, @NonNull SimpleDraweeView sdvLiveStatus,
      @NonNull TextView tvAge, @NonNull TextView tvLiveStatus, @NonNull TextView tvLocation,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvTop = cvTop;
    this.lvLiveStatus = lvLiveStatus;
    this.sdvAvatar = sdvAvatar;
    this.sdvFeedBg = sdvFeedBg;
    this.sdvLiveStatus = sdvLiveStatus;
    this.tvAge = tvAge;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YuleFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps attachment
    // under this method's control.
    View root = inflater.inflate(R.layout.yule_feed_item, parent, false);
    // A caller passing attachToParent true must also pass a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YuleFeedItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message needs.
    int id;
    // Any failed lookup breaks out of this block to the error path; only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.cv_top;
      ConstraintLayout cvTop = (ConstraintLayout) rootView.findViewById(id);
      if (cvTop == null) {
        break missingId;
      }

      id = R.id.lv_live_status;
      ConstraintLayout lvLiveStatus = (ConstraintLayout) rootView.findViewById(id);
      if (lvLiveStatus == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_feed_bg;
      SimpleDraweeView sdvFeedBg = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvFeedBg == null) {
        break missingId;
      }

      id = R.id.sdv_live_status;
      SimpleDraweeView sdvLiveStatus = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = (TextView) rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root view of any other type throws
      // ClassCastException here.
      return new YuleFeedItemBinding((RelativeLayout) rootView, cvTop, lvLiveStatus, sdvAvatar,
          sdvFeedBg, sdvLiveStatus, tvAge, tvLiveStatus, tvLocation, tvName);
    }
    // Turns the failing numeric id into its full resource name, so a missing tv_age produces a
    // message naming that id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
