/*
 * Gives typed access to a popup layout whose FrameLayout root holds a UserAvatarView, a
 * WDBubbleView2 and a TextView. inflate builds the layout without attaching it and adds it to a
 * parent only on request. bind then requires all three ids and casts the root to FrameLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.base.WDBubbleView2;
import com.ralratra.laiyu.R;

public final class PopupLiveLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserAvatarView avatar;

  @NonNull
  public final WDBubbleView2 content;

  @NonNull
  public final TextView text;

  private PopupLiveLinkBinding(@NonNull FrameLayout rootView, @NonNull UserAvatarView avatar,
      @NonNull WDBubbleView2 content, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiveLinkBinding bind(@NonNull View rootView) {
    // After a break, id holds the id of the first view that was not found. For example, if
    // popup_avatar is found but popup_content is not, the message names popup_content and
    // popup_text is never checked.
    int id;
    missingId: {
      id = R.id.popup_avatar;
      UserAvatarView avatar = (UserAvatarView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.popup_content;
      WDBubbleView2 content = (WDBubbleView2) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.popup_text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast of the root happens only after all three children are found, so a root that is
      // not a FrameLayout fails after the child checks.
      return new PopupLiveLinkBinding((FrameLayout) rootView, avatar, content, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupLiveLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the view is added to it solely through the addView
    // call below.
    View root = inflater.inflate(R.layout.popup_live_link, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
