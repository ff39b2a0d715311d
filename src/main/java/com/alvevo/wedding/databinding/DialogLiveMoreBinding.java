/*
 * Binds the views of the dialog_live_more layout to typed final fields: a RelativeLayout root
 * holding one LinearLayout and three LiveMoreItem entries. Callers either inflate the layout
 * through one of the inflate methods or pass an already inflated root to bind. Both paths end in
 * bind, which looks up every view by id and builds the instance only when all four are found. The
 * fields are set once in the private constructor, so a binding always reflects the view tree it
 * was built from.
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

public final class DialogLiveMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LiveMoreItem liveMoreAvSwitch;

  @NonNull
  public final LinearLayout liveMoreContainer;

  @NonNull
  public final LiveMoreItem liveMoreMeiyan;

  @NonNull
  public final LiveMoreItem liveMoreVoice;

  private DialogLiveMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveMoreItem liveMoreAvSwitch, @NonNull LinearLayout liveMoreContainer,
      @NonNull LiveMoreItem liveMoreMeiyan, @NonNull LiveMoreItem liveMoreVoice) {
    this.rootView = rootView;
    this.liveMoreAvSwitch = liveMoreAvSwitch;
    this.liveMoreContainer = liveMoreContainer;
    this.liveMoreMeiyan = liveMoreMeiyan;
    this.liveMoreVoice = liveMoreVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a container; the caller
    // adds it wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.live_more_av_switch;
      LiveMoreItem liveMoreAvSwitch = rootView.findViewById(id);
      if (liveMoreAvSwitch == null) {
        break missingId;
      }

      id = R.id.live_more_container;
      LinearLayout liveMoreContainer = rootView.findViewById(id);
      if (liveMoreContainer == null) {
        break missingId;
      }

      id = R.id.live_more_meiyan;
      LiveMoreItem liveMoreMeiyan = rootView.findViewById(id);
      if (liveMoreMeiyan == null) {
        break missingId;
      }

      id = R.id.live_more_voice;
      LiveMoreItem liveMoreVoice = rootView.findViewById(id);
      if (liveMoreVoice == null) {
        break missingId;
      }

      return new DialogLiveMoreBinding((RelativeLayout) rootView, liveMoreAvSwitch,
          liveMoreContainer, liveMoreMeiyan, liveMoreVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
