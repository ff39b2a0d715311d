/*
 * Binds a layout with a single required TextView, which inflate attaches into a parent and bind
 * then finds again by id. If the view is absent, bind throws a NullPointerException naming its id
 * instead of returning a binding.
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

public final class LayoutPrivilegeEnterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView privilegeEnterMsg;

  private LayoutPrivilegeEnterBinding(@NonNull View rootView,
      @NonNull TextView privilegeEnterMsg) {
    this.rootView = rootView;
    this.privilegeEnterMsg = privilegeEnterMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivilegeEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // bind searches from the parent, not from the newly inflated views. Any earlier child of
    // parent that uses the same id can therefore be the one that gets bound.
    inflater.inflate(R.layout.layout_privilege_enter, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPrivilegeEnterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With only one lookup, a break here always means privilege_enter_msg is the missing view.
    missingId: {
      id = R.id.privilege_enter_msg;
      TextView privilegeEnterMsg = rootView.findViewById(id);
      if (privilegeEnterMsg == null) {
        break missingId;
      }

      return new LayoutPrivilegeEnterBinding(rootView, privilegeEnterMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
