/*
 * Binds the activity_noreply_message layout: a RelativeLayout root with a FrameLayout container, a
 * filter ImageView, a TopBar and a plain View line. Both inflate paths end in bind. bind resolves
 * the four ids in order and throws a NullPointerException naming the first one not found, so a
 * returned binding always has every field set.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityNoreplyMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView messageFilterBtn;

  @NonNull
  public final TopBar topbarNoreplyMessage;

  /**
   * Typed as plain View, so any widget class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; instances exist only after bind has found all four views.
   */
  private ActivityNoreplyMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView messageFilterBtn,
      @NonNull TopBar topbarNoreplyMessage, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.messageFilterBtn = messageFilterBtn;
    this.topbarNoreplyMessage = topbarNoreplyMessage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoreplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoreplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind. When
    // attachToParent is true, the parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_noreply_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoreplyMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.message_filter_btn;
      ImageView messageFilterBtn = rootView.findViewById(id);
      if (messageFilterBtn == null) {
        break missingId;
      }

      id = R.id.topbar_noreply_message;
      TopBar topbarNoreplyMessage = rootView.findViewById(id);
      if (topbarNoreplyMessage == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Because the target type is View, this lookup can only fail by returning null, never by a
      // ClassCastException.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout, the root of this layout.
      return new ActivityNoreplyMessageBinding((RelativeLayout) rootView, flContainer,
          messageFilterBtn, topbarNoreplyMessage, viewLine);
    }
    // If, for example, message_filter_btn is absent, the break leaves id equal to
    // R.id.message_filter_btn, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
