/*
 * Binds a header layout that inflate adds directly into a given parent and then binds on that
 * parent. It exposes nine views, several of app-specific classes (GenderAgeView, RoundAvatarView,
 * CollapsibleView, UserVerifyView) alongside plain text views, a SimpleDraweeView and two layouts.
 * bind resolves them in a fixed order and throws on the first missing id, so a returned binding
 * never holds null.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.RoundAvatarView;
import com.alvevo.wedding.home.ui.CollapsibleView;
import com.alvevo.wedding.user.ui.GenderAgeView;
import com.alvevo.wedding.user.ui.UserVerifyView;
import com.ralratra.laiyu.R;

public final class LayoutFeedItemHeaderBinding implements ViewBinding {
  /**
   * Holds whatever view bind was handed; through inflate that is the caller's parent, so getRoot
   * returns the caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GenderAgeView headerAgeGender;

  @NonNull
  public final RoundAvatarView headerAvatar;

  @NonNull
  public final TextView headerNickname;

  @NonNull
  public final SimpleDraweeView headerRightContainer;

  @NonNull
  public final TextView headerTime;

  @NonNull
  public final CollapsibleView headerTitleText;

  @NonNull
  public final ConstraintLayout headerTopContainer;

  @NonNull
  public final UserVerifyView headerVerifyIcon;

  @NonNull
  public final LinearLayout llHeaderNickname;

  private LayoutFeedItemHeaderBinding(@NonNull View rootView,
      @NonNull GenderAgeView headerAgeGender, @NonNull RoundAvatarView headerAvatar,
      @NonNull TextView headerNickname, @NonNull SimpleDraweeView headerRightContainer,
      @NonNull TextView headerTime, @NonNull CollapsibleView headerTitleText,
      @NonNull ConstraintLayout headerTopContainer, @NonNull UserVerifyView headerVerifyIcon,
      @NonNull LinearLayout llHeaderNickname) {
    this.rootView = rootView;
    this.headerAgeGender = headerAgeGender;
    this.headerAvatar = headerAvatar;
    this.headerNickname = headerNickname;
    this.headerRightContainer = headerRightContainer;
    this.headerTime = headerTime;
    this.headerTitleText = headerTitleText;
    this.headerTopContainer = headerTopContainer;
    this.headerVerifyIcon = headerVerifyIcon;
    this.llHeaderNickname = llHeaderNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at run time; this gives a NullPointerException naming parent
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent non-null, this call attaches the layout's views to it and returns parent, which
    // is why the result is not used.
    inflater.inflate(R.layout.layout_feed_item_header, parent);
    // Lookups run over all of parent, so views with the same ids already under it could be matched
    // instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedItemHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // id always holds the id of the latest lookup; after a break it is the one whose view was
    // null.
    missingId: {
      id = R.id.header_age_gender;
      // The generic findViewById result is cast on assignment, so a layout that puts another view
      // class at header_age_gender throws ClassCastException here rather than breaking out.
      GenderAgeView headerAgeGender = rootView.findViewById(id);
      if (headerAgeGender == null) {
        break missingId;
      }

      id = R.id.header_avatar;
      RoundAvatarView headerAvatar = rootView.findViewById(id);
      if (headerAvatar == null) {
        break missingId;
      }

      id = R.id.header_nickname;
      TextView headerNickname = rootView.findViewById(id);
      if (headerNickname == null) {
        break missingId;
      }

      id = R.id.header_right_container;
      SimpleDraweeView headerRightContainer = rootView.findViewById(id);
      if (headerRightContainer == null) {
        break missingId;
      }

      id = R.id.header_time;
      TextView headerTime = rootView.findViewById(id);
      if (headerTime == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      CollapsibleView headerTitleText = rootView.findViewById(id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.header_top_container;
      ConstraintLayout headerTopContainer = rootView.findViewById(id);
      if (headerTopContainer == null) {
        break missingId;
      }

      id = R.id.header_verify_icon;
      UserVerifyView headerVerifyIcon = rootView.findViewById(id);
      if (headerVerifyIcon == null) {
        break missingId;
      }

      id = R.id.ll_header_nickname;
      LinearLayout llHeaderNickname = rootView.findViewById(id);
      if (llHeaderNickname == null) {
        break missingId;
      }

      // No cast of rootView is needed, as the field is typed View.
      return new LayoutFeedItemHeaderBinding(rootView, headerAgeGender, headerAvatar,
          headerNickname, headerRightContainer, headerTime, headerTitleText, headerTopContainer,
          headerVerifyIcon, llHeaderNickname);
    }
    // Reached only by a break. For example, with header_time missing, header_age_gender through
    // header_right_container are found first and the message names header_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
