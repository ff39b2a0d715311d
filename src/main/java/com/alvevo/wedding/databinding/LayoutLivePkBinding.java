/*
 * Gives typed access to the views of the pk layout: those whose ids begin pk_again, pk_match and
 * pk_start, plus a PKingView. inflate attaches the layout's views to the given parent and then
 * binds that parent, which becomes the root returned by getRoot. bind looks up each id in a fixed
 * order inside a labeled block. It either builds the binding with all twelve views or throws a
 * NullPointerException naming the first missing id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.live.ui.PKingView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutLivePkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView againBtn;

  @NonNull
  public final ImageView againClose;

  @NonNull
  public final TextView againDesc;

  @NonNull
  public final TextView againTime;

  @NonNull
  public final ImageView matchAnimView;

  @NonNull
  public final SimpleDraweeView matchAvatar;

  @NonNull
  public final ConstraintLayout matchContainer;

  @NonNull
  public final TextView matchText;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final LinearLayout startContainer;

  @NonNull
  public final TextView startText;

  /**
   * Typed as the app's own PKingView and bound from pking_container, the only id here without the
   * pk_ prefix. If that view's class in the layout changes, this field type and the lookup must
   * change with it.
   */
  @NonNull
  public final PKingView pkingContainer;

  /**
   * Private so that instances come only from bind, after each argument has been found.
   */
  private LayoutLivePkBinding(@NonNull View rootView, @NonNull TextView againBtn,
      @NonNull ImageView againClose, @NonNull TextView againDesc, @NonNull TextView againTime,
      @NonNull ImageView matchAnimView, @NonNull SimpleDraweeView matchAvatar,
      @NonNull ConstraintLayout matchContainer, @NonNull TextView matchText,
      @NonNull TextView matchTime, @NonNull LinearLayout startContainer,
      @NonNull TextView startText, @NonNull PKingView pkingContainer) {
    this.rootView = rootView;
    this.againBtn = againBtn;
    this.againClose = againClose;
    this.againDesc = againDesc;
    this.againTime = againTime;
    this.matchAnimView = matchAnimView;
    this.matchAvatar = matchAvatar;
    this.matchContainer = matchContainer;
    this.matchText = matchText;
    this.matchTime = matchTime;
    this.startContainer = startContainer;
    this.startText = startText;
    this.pkingContainer = pkingContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivePkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent". A parent is mandatory because the layout is attached
    // straight into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_live_pk, parent);
    // The inflated views now sit under parent, so binding parent finds them. Any earlier child of
    // parent with a pk_ id could be matched instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutLivePkBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which id failed.
    int id;
    missingId: {
      id = R.id.pk_again_btn;
      TextView againBtn = rootView.findViewById(id);
      if (againBtn == null) {
        break missingId;
      }

      id = R.id.pk_again_close;
      ImageView againClose = rootView.findViewById(id);
      if (againClose == null) {
        break missingId;
      }

      id = R.id.pk_again_desc;
      TextView againDesc = rootView.findViewById(id);
      if (againDesc == null) {
        break missingId;
      }

      id = R.id.pk_again_time;
      TextView againTime = rootView.findViewById(id);
      if (againTime == null) {
        break missingId;
      }

      id = R.id.pk_match_anim_view;
      ImageView matchAnimView = rootView.findViewById(id);
      if (matchAnimView == null) {
        break missingId;
      }

      id = R.id.pk_match_avatar;
      SimpleDraweeView matchAvatar = rootView.findViewById(id);
      if (matchAvatar == null) {
        break missingId;
      }

      id = R.id.pk_match_container;
      ConstraintLayout matchContainer = rootView.findViewById(id);
      if (matchContainer == null) {
        break missingId;
      }

      id = R.id.pk_match_text;
      TextView matchText = rootView.findViewById(id);
      if (matchText == null) {
        break missingId;
      }

      id = R.id.pk_match_time;
      TextView matchTime = rootView.findViewById(id);
      if (matchTime == null) {
        break missingId;
      }

      id = R.id.pk_start_container;
      LinearLayout startContainer = rootView.findViewById(id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.pk_start_text;
      TextView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      // Checked last, so if an earlier id is also missing the error names that earlier id, not
      // this one.
      id = R.id.pking_container;
      PKingView pkingContainer = rootView.findViewById(id);
      if (pkingContainer == null) {
        break missingId;
      }

      // Every lookup returned a view, so all twelve fields are non-null.
      return new LayoutLivePkBinding(rootView, againBtn, againClose, againDesc, againTime,
          matchAnimView, matchAvatar, matchContainer, matchText, matchTime, startContainer,
          startText, pkingContainer);
    }
    // Converts the failing id into a readable name such as package:id/pk_again_btn for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
