/*
 * Binds the dialog_matchmaker_guide layout to typed final fields: a FrameLayout root with an
 * image, title and description text, a submit text view and a close image. The inflate overloads
 * build the view tree and pass its root to bind. Bind resolves the five children by id and either
 * returns the finished binding or throws NullPointerException naming the first absent id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class DialogMatchmakerGuideBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which returns the FrameLayout type
   * directly so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView titleText;

  private DialogMatchmakerGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView descText, @NonNull ImageView guideImage,
      @NonNull TextView submitButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descText = descText;
    this.guideImage = guideImage;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchmakerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchmakerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still uses parent to create layout params of the
    // right type for the root; the separate addView call then attaches only when asked.
    View root = inflater.inflate(R.layout.dialog_matchmaker_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchmakerGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.matchmaker_guide_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.matchmaker_guide_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.matchmaker_guide_img;
      ImageView guideImage = rootView.findViewById(id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.matchmaker_guide_submit;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.matchmaker_guide_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view; the root cast requires the layout's
      // root element to be a FrameLayout.
      return new DialogMatchmakerGuideBinding((FrameLayout) rootView, closeButton, descText,
          guideImage, submitButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
