/*
 * Binds the registration tag layout to typed view references. Inflate builds
 * R.layout.activity_reg_tag and passes its root to bind. Bind resolves eleven required child views
 * in a fixed order, and the private constructor stores them as final public fields, so none of
 * them is null in a returned binding. A missing ID throws NullPointerException naming the first
 * one not found. The root must be a RelativeLayout.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class ActivityRegTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The six regAim fields are separate TextViews bound to reg_aim_0 through reg_aim_5. Code that
   * treats them as a group must list all six itself, since the binding holds no array.
   */
  @NonNull
  public final TextView regAim0;

  @NonNull
  public final TextView regAim1;

  @NonNull
  public final TextView regAim2;

  @NonNull
  public final TextView regAim3;

  @NonNull
  public final TextView regAim4;

  @NonNull
  public final TextView regAim5;

  /**
   * A RelativeLayout, not a Button. Click handling has to be attached to the container view.
   */
  @NonNull
  public final RelativeLayout regSubmit;

  @NonNull
  public final TextView regTagCount;

  @NonNull
  public final TextView regTagSkip;

  @NonNull
  public final RecyclerView regTagView;

  /**
   * A TextView in this layout, although R.id.reg_title resolves to an ImageView in the login
   * layout. Each binding casts to its own layout's type.
   */
  @NonNull
  public final TextView regTitle;

  /**
   * Only bind calls this, after every lookup has succeeded. The seven leading TextView parameters
   * can be swapped without a compile error, so their order must match bind's call.
   */
  private ActivityRegTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView regAim0,
      @NonNull TextView regAim1, @NonNull TextView regAim2, @NonNull TextView regAim3,
      @NonNull TextView regAim4, @NonNull TextView regAim5, @NonNull RelativeLayout regSubmit,
      @NonNull TextView regTagCount, @NonNull TextView regTagSkip,
      @NonNull RecyclerView regTagView, @NonNull TextView regTitle) {
    this.rootView = rootView;
    this.regAim0 = regAim0;
    this.regAim1 = regAim1;
    this.regAim2 = regAim2;
    this.regAim3 = regAim3;
    this.regAim4 = regAim4;
    this.regAim5 = regAim5;
    this.regSubmit = regSubmit;
    this.regTagCount = regTagCount;
    this.regTagSkip = regTagSkip;
    this.regTagView = regTagView;
    this.regTitle = regTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root keeps no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params during inflation. Attaching happens
    // below, and only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reg_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegTagBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error. The id variable
    // keeps the last ID tried.
    missingId: {
      id = R.id.reg_aim_0;
      // Because the lookup searches rootView's subtree, a duplicate reg_aim_0 elsewhere in the
      // tree could be returned in place of the intended one.
      TextView regAim0 = rootView.findViewById(id);
      if (regAim0 == null) {
        break missingId;
      }

      id = R.id.reg_aim_1;
      TextView regAim1 = rootView.findViewById(id);
      if (regAim1 == null) {
        break missingId;
      }

      id = R.id.reg_aim_2;
      TextView regAim2 = rootView.findViewById(id);
      if (regAim2 == null) {
        break missingId;
      }

      id = R.id.reg_aim_3;
      TextView regAim3 = rootView.findViewById(id);
      if (regAim3 == null) {
        break missingId;
      }

      id = R.id.reg_aim_4;
      TextView regAim4 = rootView.findViewById(id);
      if (regAim4 == null) {
        break missingId;
      }

      id = R.id.reg_aim_5;
      TextView regAim5 = rootView.findViewById(id);
      if (regAim5 == null) {
        break missingId;
      }

      id = R.id.reg_submit;
      RelativeLayout regSubmit = rootView.findViewById(id);
      if (regSubmit == null) {
        break missingId;
      }

      id = R.id.reg_tag_count;
      TextView regTagCount = rootView.findViewById(id);
      if (regTagCount == null) {
        break missingId;
      }

      id = R.id.reg_tag_skip;
      TextView regTagSkip = rootView.findViewById(id);
      if (regTagSkip == null) {
        break missingId;
      }

      id = R.id.reg_tag_view;
      RecyclerView regTagView = rootView.findViewById(id);
      if (regTagView == null) {
        break missingId;
      }

      id = R.id.reg_title;
      TextView regTitle = rootView.findViewById(id);
      if (regTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs last. A root of another type passes every lookup and then
      // throws ClassCastException here.
      return new ActivityRegTagBinding((RelativeLayout) rootView, regAim0, regAim1, regAim2,
          regAim3, regAim4, regAim5, regSubmit, regTagCount, regTagSkip, regTagView, regTitle);
    }
    // The message names the first missing ID in lookup order. Missing reg_aim_3 and reg_tag_view
    // together reports only reg_aim_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
