/*
 * Binds the dialog_dynamic_action layout, a LinearLayout root holding three TextViews, into final
 * fields. The inflate overloads build the view tree and pass its root to bind. bind checks the
 * three ids in the order cancel, picture, video and either returns a fully populated binding or
 * throws.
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

import com.ralratra.laiyu.R;

public final class DialogDynamicActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dynamicActionCancel;

  @NonNull
  public final TextView dynamicActionPicture;

  @NonNull
  public final TextView dynamicActionVideo;

  private DialogDynamicActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamicActionCancel, @NonNull TextView dynamicActionPicture,
      @NonNull TextView dynamicActionVideo) {
    this.rootView = rootView;
    this.dynamicActionCancel = dynamicActionCancel;
    this.dynamicActionPicture = dynamicActionPicture;
    this.dynamicActionVideo = dynamicActionVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the returned root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attachment waits until after
    // inflation so that root stays the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_dynamic_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: with none of the
      // three present, the message names dynamic_action_cancel.
      id = R.id.dynamic_action_cancel;
      TextView dynamicActionCancel = rootView.findViewById(id);
      if (dynamicActionCancel == null) {
        break missingId;
      }

      id = R.id.dynamic_action_picture;
      TextView dynamicActionPicture = rootView.findViewById(id);
      if (dynamicActionPicture == null) {
        break missingId;
      }

      id = R.id.dynamic_action_video;
      TextView dynamicActionVideo = rootView.findViewById(id);
      if (dynamicActionVideo == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that bind is given this layout's root, not a child or a
      // different layout.
      return new DialogDynamicActionBinding((LinearLayout) rootView, dynamicActionCancel,
          dynamicActionPicture, dynamicActionVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
