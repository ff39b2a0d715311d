/*
 * Wraps a view tree whose root must be a RelativeLayout and resolves its five required children by
 * id into public final fields: two VerificationCodeInputView inputs, their LinearLayout wrappers
 * and a TopBar. Both inflate overloads end in bind, which checks each child in a fixed order and
 * throws on the first one absent, so a binding object exists only when every field is non-null.
 * The root view serves as both the private rootView and the public container field.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class LayoutYoungSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root to RelativeLayout and passes it in both
   * positions, so changes made through container affect the view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final VerificationCodeInputView firstCodeInput;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final VerificationCodeInputView secondCodeInput;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TopBar topBar;

  private LayoutYoungSetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull VerificationCodeInputView firstCodeInput,
      @NonNull LinearLayout firstLayout, @NonNull VerificationCodeInputView secondCodeInput,
      @NonNull LinearLayout secondLayout, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.container = container;
    this.firstCodeInput = firstCodeInput;
    this.firstLayout = firstLayout;
    this.secondCodeInput = secondCodeInput;
    this.secondLayout = secondLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYoungSetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached tree whose root has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYoungSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_young_set, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYoungSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.young_first_code;
      VerificationCodeInputView firstCodeInput = rootView.findViewById(id);
      if (firstCodeInput == null) {
        break missingId;
      }

      id = R.id.young_first_layout;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.young_second_code;
      VerificationCodeInputView secondCodeInput = rootView.findViewById(id);
      if (secondCodeInput == null) {
        break missingId;
      }

      id = R.id.young_second_layout;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.young_topbar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new LayoutYoungSetBinding((RelativeLayout) rootView, container, firstCodeInput,
          firstLayout, secondCodeInput, secondLayout, topBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; if the
    // id can't be resolved, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
