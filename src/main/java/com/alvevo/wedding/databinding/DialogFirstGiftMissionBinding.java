/*
 * Binds the dialog_first_gift_mission layout, a RelativeLayout root with two TextViews, a
 * SimpleDraweeView and an ImageView. Both inflate overloads end in bind. bind resolves the four
 * ids in order and either constructs the binding or throws with the name of the first id it could
 * not find.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class DialogFirstGiftMissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView level;

  private DialogFirstGiftMissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView submit, @NonNull TextView title, @NonNull SimpleDraweeView avatar,
      @NonNull ImageView level) {
    this.rootView = rootView;
    this.submit = submit;
    this.title = title;
    this.avatar = avatar;
    this.level = level;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstGiftMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches or shows getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstGiftMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is a separate step, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_first_gift_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstGiftMissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_first_gift_submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.dialog_first_gift_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dialog_user_avatar;
      // The avatar must be a SimpleDraweeView; a plain ImageView with this id would fail with
      // ClassCastException at this assignment.
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dialog_user_level;
      ImageView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, so bind must receive this layout's top view.
      return new DialogFirstGiftMissionBinding((RelativeLayout) rootView, submit, title, avatar,
          level);
    }
    // If the submit and title views exist but dialog_user_avatar does not, id still holds that
    // constant, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
