/*
 * Binds the dialog_newbie_party layout, a LinearLayout root with a single party button TextView,
 * to a typed final field. Inflate builds the tree and hands it to bind, which throws naming
 * dialog_party_btn if that view is absent.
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

public final class DialogNewbiePartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView partyButton;

  private DialogNewbiePartyBinding(@NonNull LinearLayout rootView, @NonNull TextView partyButton) {
    this.rootView = rootView;
    this.partyButton = partyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewbiePartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewbiePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the inflated root, not the parent.
    // addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_newbie_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewbiePartyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialog_party_btn;
      TextView partyButton = rootView.findViewById(id);
      if (partyButton == null) {
        break missingId;
      }

      // Reached only when the button was found; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogNewbiePartyBinding((LinearLayout) rootView, partyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
