/*
 * Binds the three views of a single modify-user row: a title text, a value text and a plain
 * indicator view. Instances come only from bind, directly or through inflate, and bind throws if
 * any of the three ids is absent.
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

public final class LayoutModifyUserItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Typed as a plain View, so any view class under modify_user_item_value_indicator satisfies the
   * lookup.
   */
  @NonNull
  public final View valueIndicator;

  private LayoutModifyUserItemBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull TextView valueText, @NonNull View valueIndicator) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.valueIndicator = valueIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches the layout's views to parent and binds against parent, so getRoot returns that
   * parent. A null parent fails in requireNonNull with the message "parent".
   */
  @NonNull
  public static LayoutModifyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_modify_user_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutModifyUserItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view; if only the
    // value text is absent, the report names modify_user_item_value.
    missingId: {
      id = R.id.modify_user_item_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.modify_user_item_value;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.modify_user_item_value_indicator;
      View valueIndicator = rootView.findViewById(id);
      if (valueIndicator == null) {
        break missingId;
      }

      return new LayoutModifyUserItemBinding(rootView, titleText, valueText, valueIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
