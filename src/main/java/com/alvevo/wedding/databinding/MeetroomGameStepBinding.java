/*
 * Binds the seven children of meetroom_game_step into public final fields: three plain Views and
 * four TextViews. inflate attaches the layout's children to a required parent, and bind uses that
 * parent as both root and search scope. Each id is looked up in turn and the first absent one
 * aborts with an exception naming it, so a returned binding never holds a null field.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class MeetroomGameStepBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so bind accepts any view class found under R.id.step_line_1; the same
   * holds for line2 and line3.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  private MeetroomGameStepBinding(@NonNull View rootView, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetroomGameStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, with a message naming "parent", instead of failing inside the
    // inflater.
    Objects.requireNonNull(parent, "parent");
    // Because a parent is given, the inflated children are added to it.
    inflater.inflate(R.layout.meetroom_game_step, parent);
    // The parent becomes the root and the search scope, so any view already in it that carries a
    // step_* id can be bound.
    return bind(parent);
  }

  @NonNull
  public static MeetroomGameStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.step_line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.step_line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.step_line_3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.step_text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.step_text_2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.step_text_3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // Checked last, so a missing step_text_4 is reported only after all six earlier lookups have
      // succeeded.
      id = R.id.step_text_4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      return new MeetroomGameStepBinding(rootView, line1, line2, line3, text1, text2, text3, text4);
    }
    // Names the first id that failed; an id not known to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
