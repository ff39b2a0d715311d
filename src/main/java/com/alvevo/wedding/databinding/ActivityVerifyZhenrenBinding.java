/*
 * Binds the activity_verify_zhenren layout, rooted at a LinearLayout. It exposes the avatar
 * SimpleDraweeView, the plain Views verifyAvatarAction and verifyAvatarCover, and the TextViews
 * verifyAvatarEmpty and verifyAvatarText, plus a submit TextView, a TopBar and
 * verifyZhenrenYaoqiuContent. Instances come only from bind, reached directly or through either
 * inflate method, and the private constructor just stores the eight found views with the root.
 * Because bind throws on the first missing id, every field of a returned instance refers to a view
 * in the root's subtree.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityVerifyZhenrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView verifyAvatar;

  @NonNull
  public final View verifyAvatarAction;

  @NonNull
  public final View verifyAvatarCover;

  @NonNull
  public final TextView verifyAvatarEmpty;

  @NonNull
  public final TextView verifyAvatarText;

  @NonNull
  public final TextView verifyZhenrenSubmit;

  @NonNull
  public final TopBar verifyZhenrenTopbar;

  @NonNull
  public final TextView verifyZhenrenYaoqiuContent;

  private ActivityVerifyZhenrenBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView verifyAvatar, @NonNull View verifyAvatarAction,
      @NonNull View verifyAvatarCover, @NonNull TextView verifyAvatarEmpty,
      @NonNull TextView verifyAvatarText, @NonNull TextView verifyZhenrenSubmit,
      @NonNull TopBar verifyZhenrenTopbar, @NonNull TextView verifyZhenrenYaoqiuContent) {
    this.rootView = rootView;
    this.verifyAvatar = verifyAvatar;
    this.verifyAvatarAction = verifyAvatarAction;
    this.verifyAvatarCover = verifyAvatarCover;
    this.verifyAvatarEmpty = verifyAvatarEmpty;
    this.verifyAvatarText = verifyAvatarText;
    this.verifyZhenrenSubmit = verifyZhenrenSubmit;
    this.verifyZhenrenTopbar = verifyZhenrenTopbar;
    this.verifyZhenrenYaoqiuContent = verifyZhenrenYaoqiuContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyZhenrenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither uses nor attaches to a parent, leaving the root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyZhenrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the value passed on is always the new
    // LinearLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_verify_zhenren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyZhenrenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order. For example, if verify_avatar_cover and
    // verify_zhenren_submit were both absent, the break after verify_avatar_cover fires first, so
    // only that id is reported.
    missingId: {
      id = R.id.verify_avatar;
      SimpleDraweeView verifyAvatar = rootView.findViewById(id);
      if (verifyAvatar == null) {
        break missingId;
      }

      id = R.id.verify_avatar_action;
      View verifyAvatarAction = rootView.findViewById(id);
      if (verifyAvatarAction == null) {
        break missingId;
      }

      id = R.id.verify_avatar_cover;
      View verifyAvatarCover = rootView.findViewById(id);
      if (verifyAvatarCover == null) {
        break missingId;
      }

      id = R.id.verify_avatar_empty;
      TextView verifyAvatarEmpty = rootView.findViewById(id);
      if (verifyAvatarEmpty == null) {
        break missingId;
      }

      id = R.id.verify_avatar_text;
      TextView verifyAvatarText = rootView.findViewById(id);
      if (verifyAvatarText == null) {
        break missingId;
      }

      id = R.id.verify_zhenren_submit;
      TextView verifyZhenrenSubmit = rootView.findViewById(id);
      if (verifyZhenrenSubmit == null) {
        break missingId;
      }

      id = R.id.verify_zhenren_topbar;
      TopBar verifyZhenrenTopbar = rootView.findViewById(id);
      if (verifyZhenrenTopbar == null) {
        break missingId;
      }

      id = R.id.verify_zhenren_yaoqiu_content;
      TextView verifyZhenrenYaoqiuContent = rootView.findViewById(id);
      if (verifyZhenrenYaoqiuContent == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast fails with ClassCastException if
      // the root given to bind is not a LinearLayout.
      return new ActivityVerifyZhenrenBinding((LinearLayout) rootView, verifyAvatar,
          verifyAvatarAction, verifyAvatarCover, verifyAvatarEmpty, verifyAvatarText,
          verifyZhenrenSubmit, verifyZhenrenTopbar, verifyZhenrenYaoqiuContent);
    }
    // The exception carries the full resource name of the id held when the block was left, e.g.
    // '<package>:id/verify_avatar_empty'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
