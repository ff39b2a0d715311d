/*
 * Binds the fragment_logoff_confirm layout: a RelativeLayout root holding eight TextViews, a
 * CheckBox and a TopBar, each exposed as a public final field. inflate inflates the layout
 * detached, adds it to parent only when asked, and returns bind's result. bind resolves ten
 * required views in a fixed order and throws, naming the first missing ID, before any binding
 * exists. The binding stores references only; reading the checkbox or setting texts is left to
 * whoever holds it.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class FragmentLogoffConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView logoffConfirmBackpack;

  @NonNull
  public final TextView logoffConfirmBalance;

  @NonNull
  public final TextView logoffConfirmBalanceP;

  @NonNull
  public final TextView logoffConfirmBtn;

  @NonNull
  public final CheckBox logoffConfirmCheckbox;

  @NonNull
  public final TextView logoffConfirmContent;

  @NonNull
  public final TextView logoffConfirmNotice;

  @NonNull
  public final TextView logoffConfirmSecurity;

  @NonNull
  public final TextView logoffConfirmTips;

  @NonNull
  public final TopBar logoffConfirmTopbar;

  /**
   * Ten views plus the root, in the same order bind looks them up. Several parameters share the
   * TextView type, so a swapped pair would still compile but leave fields pointing at the wrong
   * views; any change here must be matched at the call in bind.
   */
  private FragmentLogoffConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView logoffConfirmBackpack, @NonNull TextView logoffConfirmBalance,
      @NonNull TextView logoffConfirmBalanceP, @NonNull TextView logoffConfirmBtn,
      @NonNull CheckBox logoffConfirmCheckbox, @NonNull TextView logoffConfirmContent,
      @NonNull TextView logoffConfirmNotice, @NonNull TextView logoffConfirmSecurity,
      @NonNull TextView logoffConfirmTips, @NonNull TopBar logoffConfirmTopbar) {
    this.rootView = rootView;
    this.logoffConfirmBackpack = logoffConfirmBackpack;
    this.logoffConfirmBalance = logoffConfirmBalance;
    this.logoffConfirmBalanceP = logoffConfirmBalanceP;
    this.logoffConfirmBtn = logoffConfirmBtn;
    this.logoffConfirmCheckbox = logoffConfirmCheckbox;
    this.logoffConfirmContent = logoffConfirmContent;
    this.logoffConfirmNotice = logoffConfirmNotice;
    this.logoffConfirmSecurity = logoffConfirmSecurity;
    this.logoffConfirmTips = logoffConfirmTips;
    this.logoffConfirmTopbar = logoffConfirmTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout's own root, which bind casts and stores.
    View root = inflater.inflate(R.layout.fragment_logoff_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoffConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups form a chain of ten guards, and one missing view ends the chain at that step.
    // With logoff_confirm_checkbox absent, the four TextView lookups before it succeed, id is
    // R.id.logoff_confirm_checkbox, and the five lookups after it are never made.
    missingId: {
      id = R.id.logoff_confirm_backpack;
      TextView logoffConfirmBackpack = rootView.findViewById(id);
      if (logoffConfirmBackpack == null) {
        break missingId;
      }

      id = R.id.logoff_confirm_balance;
      TextView logoffConfirmBalance = rootView.findViewById(id);
      if (logoffConfirmBalance == null) {
        break missingId;
      }

      id = R.id.logoff_confirm_balance_p;
      TextView logoffConfirmBalanceP = rootView.findViewById(id);
      if (logoffConfirmBalanceP == null) {
        break missingId;
      }

      id = R.id.logoff_confirm_btn;
      TextView logoffConfirmBtn = rootView.findViewById(id);
      if (logoffConfirmBtn == null) {
        break missingId;
      }

      id = R.id.logoff_confirm_checkbox;
      // Assigning to CheckBox throws ClassCastException if the view with this ID is some other
      // class, a case the null check does not catch.
      CheckBox logoffConfirmCheckbox = rootView.findViewById(id);
      if (logoffConfirmCheckbox == null) {
        break missingId;
      }

      id = R.id.logoff_confirm_content;
      TextView logoffConfirmContent = rootView.findViewById(id);
      if (logoffConfirmContent == null) {
        break missingId;
      }

      id = R.id.logoff_confirm_notice;
      TextView logoffConfirmNotice = rootView.findViewById(id);
      if (logoffConfirmNotice == null) {
        break missingId;
      }

      id = R.id.logoff_confirm_security;
      TextView logoffConfirmSecurity = rootView.findViewById(id);
      if (logoffConfirmSecurity == null) {
        break missingId;
      }

      id = R.id.logoff_confirm_tips;
      TextView logoffConfirmTips = rootView.findViewById(id);
      if (logoffConfirmTips == null) {
        break missingId;
      }

      id = R.id.logoff_confirm_topbar;
      TopBar logoffConfirmTopbar = rootView.findViewById(id);
      if (logoffConfirmTopbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's; with eight TextView arguments, a swap
      // compiles but binds each field to the wrong view. The cast throws ClassCastException unless
      // the root is a RelativeLayout.
      return new FragmentLogoffConfirmBinding((RelativeLayout) rootView, logoffConfirmBackpack,
          logoffConfirmBalance, logoffConfirmBalanceP, logoffConfirmBtn, logoffConfirmCheckbox,
          logoffConfirmContent, logoffConfirmNotice, logoffConfirmSecurity, logoffConfirmTips,
          logoffConfirmTopbar);
    }
    // Converts the ID left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
