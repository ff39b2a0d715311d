/*
 * Binds the layout_dynamic_topic_item layout, a LinearLayout root holding a plain View found as
 * footer_divider and a RecyclerView found as rv_topic_item. inflate builds and optionally attaches
 * the tree. bind then looks up the divider first and the list second, throwing a
 * NullPointerException that names whichever is missing first.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutDynamicTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final RecyclerView rvTopicItem;

  private LayoutDynamicTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull View footerDivider, @NonNull RecyclerView rvTopicItem) {
    this.rootView = rootView;
    this.footerDivider = footerDivider;
    this.rvTopicItem = rvTopicItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false applies its layout parameters without adding the root
    // yet.
    View root = inflater.inflate(R.layout.layout_dynamic_topic_item, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicTopicItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.footer_divider;
      // Declared as View, so a view of any type under footer_divider satisfies this lookup.
      View footerDivider = rootView.findViewById(id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.rv_topic_item;
      RecyclerView rvTopicItem = rootView.findViewById(id);
      if (rvTopicItem == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutDynamicTopicItemBinding((LinearLayout) rootView, footerDivider,
          rvTopicItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
