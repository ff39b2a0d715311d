/*
 * Binds the second beauty-choice dialog, whose layout root is itself a
 * CustomerFaceBeautyControlView. The layout has no children to find, so bind only checks the root
 * and casts it. Both getRoot and beautyControl then refer to that same view.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faceunity.nama.control.CustomerFaceBeautyControlView;
import com.ralratra.laiyu.R;

public final class DialogChooseBeauty2Binding implements ViewBinding {
  @NonNull
  private final CustomerFaceBeautyControlView rootView;

  @NonNull
  public final CustomerFaceBeautyControlView beautyControl;

  private DialogChooseBeauty2Binding(@NonNull CustomerFaceBeautyControlView rootView,
      @NonNull CustomerFaceBeautyControlView beautyControl) {
    this.rootView = rootView;
    this.beautyControl = beautyControl;
  }

  @Override
  @NonNull
  public CustomerFaceBeautyControlView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBeauty2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBeauty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_beauty2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBeauty2Binding bind(@NonNull View rootView) {
    // This explicit check takes the place of the missing-id path used elsewhere, because no child
    // lookup is performed here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root element is not a
    // CustomerFaceBeautyControlView.
    CustomerFaceBeautyControlView beautyControl = (CustomerFaceBeautyControlView) rootView;

    return new DialogChooseBeauty2Binding((CustomerFaceBeautyControlView) rootView, beautyControl);
  }
}
