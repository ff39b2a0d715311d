/*
 * Binds the layout_user_remind layout, whose views are added directly to a parent the caller
 * supplies. inflate attaches the layout to that parent and then runs bind over the parent, so the
 * parent becomes the root returned by getRoot. bind looks up the background, indicator, title and
 * unread views in that order, and throws a NullPointerException naming the first missing id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutUserRemindBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View userRemindBg;

  @NonNull
  public final SimpleDraweeView userRemindIndicator;

  @NonNull
  public final TextView userRemindTitle;

  @NonNull
  public final TextView userRemindUnread;

  private LayoutUserRemindBinding(@NonNull View rootView, @NonNull View userRemindBg,
      @NonNull SimpleDraweeView userRemindIndicator, @NonNull TextView userRemindTitle,
      @NonNull TextView userRemindUnread) {
    this.rootView = rootView;
    this.userRemindBg = userRemindBg;
    this.userRemindIndicator = userRemindIndicator;
    this.userRemindTitle = userRemindTitle;
    this.userRemindUnread = userRemindUnread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserRemindBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaching happens during inflation, so parent already holds the layout's views when bind
    // searches it.
    inflater.inflate(R.layout.layout_user_remind, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUserRemindBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If the background and indicator are found but user_remind_title is absent, id stays on
    // user_remind_title and the unread view is never looked up.
    missingId: {
      id = R.id.user_remind_bg;
      View userRemindBg = rootView.findViewById(id);
      if (userRemindBg == null) {
        break missingId;
      }

      id = R.id.user_remind_indicator;
      SimpleDraweeView userRemindIndicator = rootView.findViewById(id);
      if (userRemindIndicator == null) {
        break missingId;
      }

      id = R.id.user_remind_title;
      TextView userRemindTitle = rootView.findViewById(id);
      if (userRemindTitle == null) {
        break missingId;
      }

      id = R.id.user_remind_unread;
      TextView userRemindUnread = rootView.findViewById(id);
      if (userRemindUnread == null) {
        break missingId;
      }

      return new LayoutUserRemindBinding(rootView, userRemindBg, userRemindIndicator,
          userRemindTitle, userRemindUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
