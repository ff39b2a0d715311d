/*
 * Wraps a gift-card layout whose root is a ConstraintLayout, and exposes that root and three
 * required children as typed fields. inflate builds the view tree detached, optionally adds it to
 * the parent, then hands it to bind. bind looks each child up by id and builds the binding only
 * when all of them are found. The binding holds these view references and nothing else.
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

public final class CustomMessageFemaleGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself to get it, with no child lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout femaleGiftContainer;

  @NonNull
  public final SimpleDraweeView sdvGiftPic;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private CustomMessageFemaleGiftCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout femaleGiftContainer, @NonNull SimpleDraweeView sdvGiftPic,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.femaleGiftContainer = femaleGiftContainer;
    this.sdvGiftPic = sdvGiftPic;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMessageFemaleGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; when
    // attachToParent is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_message_female_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMessageFemaleGiftCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before testing, so a break leaves id naming the first view
    // that was missing and skips the lookups after it.
    missingId: {
      ConstraintLayout femaleGiftContainer = (ConstraintLayout) rootView;

      id = R.id.sdv_gift_pic;
      SimpleDraweeView sdvGiftPic = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvGiftPic == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomMessageFemaleGiftCardBinding((ConstraintLayout) rootView, femaleGiftContainer, sdvGiftPic,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
