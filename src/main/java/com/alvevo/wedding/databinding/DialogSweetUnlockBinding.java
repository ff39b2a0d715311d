/*
 * Binds the dialog_sweet_unlock layout: a ConstraintLayout root with a placeholder view, six image
 * views and two TextViews. bind resolves nine children in a fixed order and throws on the first
 * one that is absent. The root is exposed twice: privately through getRoot and publicly as
 * rootLayout. Both refer to the same object.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class DialogSweetUnlockBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout. Both come from the single root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public alias of the root, set by a cast that runs before any child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up under R.id.holder as a plain View with no cast, so any widget type is accepted.
   */
  @NonNull
  public final View holderView;

  @NonNull
  public final SimpleDraweeView avatarLeftView;

  @NonNull
  public final SimpleDraweeView avatarRightView;

  @NonNull
  public final SimpleDraweeView unlockBg;

  @NonNull
  public final SimpleDraweeView borderLeftView;

  @NonNull
  public final SimpleDraweeView borderRightView;

  @NonNull
  public final TextView unlockSweetInfo;

  @NonNull
  public final TextView unlockSweetValue;

  /**
   * Unlike titleView in the other dialogs, this one is a SimpleDraweeView, not a TextView. Code
   * expecting text here would not compile.
   */
  @NonNull
  public final SimpleDraweeView titleView;

  private DialogSweetUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View holderView,
      @NonNull SimpleDraweeView avatarLeftView, @NonNull SimpleDraweeView avatarRightView,
      @NonNull SimpleDraweeView unlockBg, @NonNull SimpleDraweeView borderLeftView,
      @NonNull SimpleDraweeView borderRightView, @NonNull TextView unlockSweetInfo,
      @NonNull TextView unlockSweetValue, @NonNull SimpleDraweeView titleView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.holderView = holderView;
    this.avatarLeftView = avatarLeftView;
    this.avatarRightView = avatarRightView;
    this.unlockBg = unlockBg;
    this.borderLeftView = borderLeftView;
    this.borderRightView = borderRightView;
    this.unlockSweetInfo = unlockSweetInfo;
    this.unlockSweetValue = unlockSweetValue;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSweetUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSweetUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sweet_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSweetUnlockBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block. A non-ConstraintLayout root therefore throws
    // ClassCastException before any child is checked, even if children are also missing.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine lookups, each storing its id first. If, say, unlock_bg and unlock_title are both
    // absent, the exception names unlock_bg because it is checked earlier.
    missingId: {
      id = R.id.holder;
      View holderView = rootView.findViewById(id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.unlock_avatar_left;
      SimpleDraweeView avatarLeftView = (SimpleDraweeView) rootView.findViewById(id);
      if (avatarLeftView == null) {
        break missingId;
      }

      id = R.id.unlock_avatar_right;
      SimpleDraweeView avatarRightView = (SimpleDraweeView) rootView.findViewById(id);
      if (avatarRightView == null) {
        break missingId;
      }

      id = R.id.unlock_bg;
      SimpleDraweeView unlockBg = (SimpleDraweeView) rootView.findViewById(id);
      if (unlockBg == null) {
        break missingId;
      }

      id = R.id.unlock_border_left;
      SimpleDraweeView borderLeftView = (SimpleDraweeView) rootView.findViewById(id);
      if (borderLeftView == null) {
        break missingId;
      }

      id = R.id.unlock_border_right;
      SimpleDraweeView borderRightView = (SimpleDraweeView) rootView.findViewById(id);
      if (borderRightView == null) {
        break missingId;
      }

      id = R.id.unlock_sweet_info;
      TextView unlockSweetInfo = (TextView) rootView.findViewById(id);
      if (unlockSweetInfo == null) {
        break missingId;
      }

      id = R.id.unlock_sweet_value;
      TextView unlockSweetValue = (TextView) rootView.findViewById(id);
      if (unlockSweetValue == null) {
        break missingId;
      }

      id = R.id.unlock_title;
      SimpleDraweeView titleView = (SimpleDraweeView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is cast again here. The cast cannot fail, because the same reference already
      // passed the cast above.
      return new DialogSweetUnlockBinding((ConstraintLayout) rootView, rootLayout, holderView,
          avatarLeftView, avatarRightView, unlockBg, borderLeftView, borderRightView, unlockSweetInfo,
          unlockSweetValue, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
