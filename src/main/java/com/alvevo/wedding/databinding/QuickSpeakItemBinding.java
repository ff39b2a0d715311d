/*
 * Binds a layout whose root is itself a TextView. The text field and getRoot therefore return the
 * same object, and bind performs no id lookup.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class QuickSpeakItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private QuickSpeakItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSpeakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_speak_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static QuickSpeakItemBinding bind(@NonNull View rootView) {
    // bind has no child lookups to fail, so a null rootView is the only missing-view case it
    // checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly. A root that is not a TextView throws ClassCastException, and both
    // fields end up referring to that same view.
    TextView text = (TextView) rootView;

    return new QuickSpeakItemBinding((TextView) rootView, text);
  }
}
