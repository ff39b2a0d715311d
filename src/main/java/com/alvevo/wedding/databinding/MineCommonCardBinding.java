/*
 * Gives typed access to the one RecyclerView in a layout that is inflated straight into a
 * caller-supplied parent. inflate adds the layout's views to that parent and then calls bind on
 * the parent, so the parent is both the search root and the view that getRoot returns.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class MineCommonCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private MineCommonCardBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and its descendants. If the RecyclerView is absent, the break
   * skips the return, and the code below the block throws with the name of the missing id.
   */
  @NonNull
  public static MineCommonCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mine_common_recyclerview;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MineCommonCardBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MineCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // LayoutInflater adds views to a non-null parent when it is given only the parent argument.
    // That is why bind runs on parent rather than on a new child. A null parent fails here with
    // the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.mine_common_card, parent);
    return bind(parent);
  }
}
