/*
 * Wraps a parent ViewGroup after the layout_dynamic_send layout has been inflated into it; the
 * binding exposes no child fields, only the parent as its root.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutDynamicSendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutDynamicSendBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicSendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate adds the inflated views to parent, so bind receives parent and
    // getRoot returns it rather than a new view.
    inflater.inflate(R.layout.layout_dynamic_send, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDynamicSendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDynamicSendBinding(rootView);
  }
}
