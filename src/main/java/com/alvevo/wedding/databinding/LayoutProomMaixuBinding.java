/*
 * Binds a layout inflated into a caller-supplied parent and exposes its list and its more label as
 * typed fields. Callers get an instance from inflate, which adds the layout's content to the
 * parent and binds the parent, or from bind on a view that already holds these ids; in both cases
 * the root is the view passed in.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutProomMaixuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView more;

  private LayoutProomMaixuBinding(@NonNull View rootView, @NonNull RecyclerView list,
      @NonNull TextView more) {
    this.rootView = rootView;
    this.list = list;
    this.more = more;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProomMaixuBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a view is missing the break leaves id naming
    // that view, and the code after the block reports it.
    missingId: {
      id = R.id.proom_maixu_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.proom_maixu_more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      return new LayoutProomMaixuBinding(rootView, list, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutProomMaixuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_proom_maixu, parent);
    return bind(parent);
  }
}
