/*
 * Binds the verification-code input layout to its text field, retry label and time label. inflate
 * adds the layout into a given parent and binds against that parent. bind throws a
 * NullPointerException that names the first of the three ids it cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutCodeInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Comes from et_type_code, and retry and time come from tv_retry and tv_time.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView time;

  private LayoutCodeInputBinding(@NonNull View rootView, @NonNull EditText codeInput,
      @NonNull TextView retry, @NonNull TextView time) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.retry = retry;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail here with the name "parent", despite the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_code_input, parent);
    // parent becomes the root, since the inflated children were attached to it.
    return bind(parent);
  }

  @NonNull
  public static LayoutCodeInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is codeInput, retry, time; with codeInput missing, the other two are never
    // looked up.
    missingId: {
      id = R.id.et_type_code;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new LayoutCodeInputBinding(rootView, codeInput, retry, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
