/*
 * Binds the six child views of the dialog_alias layout, whose root is a LinearLayout, to typed
 * final fields. Its inflate entry point takes a parent and an attach flag and ends in bind. bind
 * looks up each child by id, throws on the first absent one, and otherwise builds the binding.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class DialogAliasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aliasDeleteBtn;

  @NonNull
  public final EditText aliasEt;

  @NonNull
  public final View midLine;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Only bind calls this, after every lookup has returned a view, so each field is non-null.
   */
  private DialogAliasBinding(@NonNull LinearLayout rootView, @NonNull ImageView aliasDeleteBtn,
      @NonNull EditText aliasEt, @NonNull View midLine, @NonNull TextView nicknameTv,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.aliasDeleteBtn = aliasDeleteBtn;
    this.aliasEt = aliasEt;
    this.midLine = midLine;
    this.nicknameTv = nicknameTv;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the sole inflate entry point here, so callers wanting a detached view pass null and
   * false. The layout is inflated with attachToRoot false and added to parent by hand when
   * requested. A true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAliasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before each lookup lets a break carry the failing id out of this block. The
    // success path returns inside it.
    missingId: {
      id = R.id.alias_delete_btn;
      ImageView aliasDeleteBtn = (ImageView) rootView.findViewById(id);
      if (aliasDeleteBtn == null) {
        break missingId;
      }

      id = R.id.alias_et;
      // The cast requires alias_et to be an EditText or a subclass of it in the layout. Otherwise
      // ClassCastException is thrown here rather than the missing-view exception.
      EditText aliasEt = (EditText) rootView.findViewById(id);
      if (aliasEt == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = (TextView) rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all six child lookups have succeeded.
      return new DialogAliasBinding((LinearLayout) rootView, aliasDeleteBtn, aliasEt, midLine,
          nicknameTv, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first absent child in lookup order. For example, with alias_et and tv_sure
    // both missing, the message names alias_et.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
