/*
 * Binds the layout_dynamic_topic_item_item layout, a RelativeLayout root with a detail TextView,
 * an icon SimpleDraweeView and a name TextView. Both entry points end in the private constructor.
 * bind checks the children in the order detail, icon, name and stops at the first absent one. The
 * three fields are final and non-null once construction succeeds.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class LayoutDynamicTopicItemItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topicItemDetail;

  @NonNull
  public final SimpleDraweeView topicItemIcon;

  @NonNull
  public final TextView topicItemName;

  private LayoutDynamicTopicItemItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView topicItemDetail, @NonNull SimpleDraweeView topicItemIcon,
      @NonNull TextView topicItemName) {
    this.rootView = rootView;
    this.topicItemDetail = topicItemDetail;
    this.topicItemIcon = topicItemIcon;
    this.topicItemName = topicItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicTopicItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout parameters to the root; attaching is done only in the branch below.
    View root = inflater.inflate(R.layout.layout_dynamic_topic_item_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicTopicItemItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.topic_item_detail;
      TextView topicItemDetail = rootView.findViewById(id);
      if (topicItemDetail == null) {
        break missingId;
      }

      id = R.id.topic_item_icon;
      // The generic findViewById result is assigned as a SimpleDraweeView here, so a view of
      // another type under topic_item_icon fails with a ClassCastException at this line.
      SimpleDraweeView topicItemIcon = rootView.findViewById(id);
      if (topicItemIcon == null) {
        break missingId;
      }

      id = R.id.topic_item_name;
      TextView topicItemName = rootView.findViewById(id);
      if (topicItemName == null) {
        break missingId;
      }

      return new LayoutDynamicTopicItemItemBinding((RelativeLayout) rootView, topicItemDetail,
          topicItemIcon, topicItemName);
    }
    // If detail and icon are found but name is not, id holds topic_item_name and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
