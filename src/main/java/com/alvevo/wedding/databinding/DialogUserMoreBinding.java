/*
 * Gives typed access to the dialog_user_more layout: the user_block and user_report texts, plus
 * the user_cancel_divider view between them in the lookup order. Either inflate overload builds
 * the layout and passes its root to bind. bind checks the three IDs in order, returns a binding
 * holding them with the root LinearLayout, and throws on the first one that is absent.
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

public final class DialogUserMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userBlock;

  @NonNull
  public final View userCancelDivider;

  @NonNull
  public final TextView userReport;

  private DialogUserMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView userBlock,
      @NonNull View userCancelDivider, @NonNull TextView userReport) {
    this.rootView = rootView;
    this.userBlock = userBlock;
    this.userCancelDivider = userCancelDivider;
    this.userReport = userReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload is for callers with no parent: it forwards null and false, so the inflated root
   * has no parent layout params and is never added to a container.
   */
  @NonNull
  public static DialogUserMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is forced to false during inflation and addView runs only when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static DialogUserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout, so bind works only on a view tree whose root has that type.
   */
  @NonNull
  public static DialogUserMoreBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.user_block;
      TextView userBlock = (TextView) rootView.findViewById(id);
      if (userBlock == null) {
        break missingId;
      }

      id = R.id.user_cancel_divider;
      // The divider is kept as a plain View with no cast, so any view type under this ID is
      // accepted.
      View userCancelDivider = rootView.findViewById(id);
      if (userCancelDivider == null) {
        break missingId;
      }

      id = R.id.user_report;
      TextView userReport = (TextView) rootView.findViewById(id);
      if (userReport == null) {
        break missingId;
      }

      return new DialogUserMoreBinding((LinearLayout) rootView, userBlock, userCancelDivider,
          userReport);
    }
    // This line is reached only after a break, with id left at the lookup that returned null. If
    // user_report is missing, for example, the message carries the resource name for
    // R.id.user_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
