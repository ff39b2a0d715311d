/*
 * Binds the dialog_party_more layout: a RelativeLayout root, a LinearLayout container and two
 * LiveMoreItem views. Both inflate overloads create the tree and hand it to bind. bind casts each
 * lookup to its declared type and either returns a complete binding or throws with the first id
 * that could not be found.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.live.ui.LiveMoreItem;
import com.ralratra.laiyu.R;

/**
 * Fields are set once by the private constructor, which bind calls only after all three lookups
 * return non-null.
 */
public final class DialogPartyMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout liveMoreContainer;

  /**
   * LiveMoreItem comes from the app's live.ui package. The casts in bind require the layout to use
   * that class for both item ids.
   */
  @NonNull
  public final LiveMoreItem liveMoreDisconnect;

  @NonNull
  public final LiveMoreItem liveMoreVoice;

  private DialogPartyMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout liveMoreContainer, @NonNull LiveMoreItem liveMoreDisconnect,
      @NonNull LiveMoreItem liveMoreVoice) {
    this.rootView = rootView;
    this.liveMoreContainer = liveMoreContainer;
    this.liveMoreDisconnect = liveMoreDisconnect;
    this.liveMoreVoice = liveMoreVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned view is always this layout's root. The
    // parent only provides layout params when present.
    View root = inflater.inflate(R.layout.dialog_party_more, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order of checks: container first, then the disconnect item, then the voice item. The first
    // null ends the block.
    missingId: {
      id = R.id.live_more_container;
      LinearLayout liveMoreContainer = (LinearLayout) rootView.findViewById(id);
      if (liveMoreContainer == null) {
        break missingId;
      }

      id = R.id.live_more_disconnect;
      LiveMoreItem liveMoreDisconnect = (LiveMoreItem) rootView.findViewById(id);
      if (liveMoreDisconnect == null) {
        break missingId;
      }

      id = R.id.live_more_voice;
      LiveMoreItem liveMoreVoice = (LiveMoreItem) rootView.findViewById(id);
      if (liveMoreVoice == null) {
        break missingId;
      }

      // The cast requires the top view of the layout to be a RelativeLayout.
      return new DialogPartyMoreBinding((RelativeLayout) rootView, liveMoreContainer,
          liveMoreDisconnect, liveMoreVoice);
    }
    // id is the failed lookup. For example, a layout missing only live_more_voice reports that id
    // after the other two succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
