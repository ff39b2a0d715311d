/*
 * Wraps the two TextViews of the layout_topic_select_item layout under a RelativeLayout root.
 * inflate builds the view tree and hands its root to bind, which finds each view by id and stores
 * both in a new instance. Both paths end in bind, so a layout lacking either id fails the same
 * way: a NullPointerException that names the missing id.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

public final class LayoutTopicSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topicItemDesc;

  @NonNull
  public final TextView topicItemTv;

  private LayoutTopicSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView topicItemDesc, @NonNull TextView topicItemTv) {
    this.rootView = rootView;
    this.topicItemDesc = topicItemDesc;
    this.topicItemTv = topicItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params, while false keeps the view
    // detached; attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_topic_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicSelectItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before it searches, so leaving this block leaves id on the first missing
    // view; for example, if topic_item_desc exists but topic_item_tv does not, the error names
    // topic_item_tv.
    missingId: {
      id = R.id.topic_item_desc;
      TextView topicItemDesc = rootView.findViewById(id);
      if (topicItemDesc == null) {
        break missingId;
      }

      id = R.id.topic_item_tv;
      TextView topicItemTv = rootView.findViewById(id);
      if (topicItemTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutTopicSelectItemBinding((RelativeLayout) rootView, topicItemDesc,
          topicItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
