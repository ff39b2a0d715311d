/*
 * Binds the dialog_system_alert layout: a LinearLayout root with three TextViews for the button,
 * content and title. bind checks the button first, then the content, then the title, and returns a
 * binding only when all three are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class DialogSystemAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.system_alert_button. It is checked first, so its absence masks any other
   * missing view.
   */
  @NonNull
  public final TextView buttonView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  private DialogSystemAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonView,
      @NonNull TextView contentView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whether or not the view is attached, bind receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.dialog_system_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each break skips the constructor. No partly filled binding is ever returned.
    missingId: {
      id = R.id.system_alert_button;
      TextView buttonView = (TextView) rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.system_alert_content;
      TextView contentView = (TextView) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.system_alert_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogSystemAlertBinding((LinearLayout) rootView, buttonView, contentView,
          titleView);
    }
    // The thrown type is NullPointerException, so callers catching failures from bind must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
