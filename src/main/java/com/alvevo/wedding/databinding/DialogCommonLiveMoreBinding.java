/*
 * Binds the common live "more" dialog to a LinearLayout container and four LiveMoreItem entries
 * inside a RelativeLayout root. The inflate overloads inflate the layout and call bind. bind
 * fetches the five children one at a time, stops at the first missing one and reports its resource
 * name. Once constructed, every field is non-null and fixed for the life of the binding.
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

public final class DialogCommonLiveMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LiveMoreItem convertExclusive;

  @NonNull
  public final LiveMoreItem convertExclusiveVoice;

  @NonNull
  public final LiveMoreItem meiyan;

  @NonNull
  public final LiveMoreItem voice;

  private DialogCommonLiveMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull LiveMoreItem convertExclusive,
      @NonNull LiveMoreItem convertExclusiveVoice, @NonNull LiveMoreItem meiyan,
      @NonNull LiveMoreItem voice) {
    this.rootView = rootView;
    this.container = container;
    this.convertExclusive = convertExclusive;
    this.convertExclusiveVoice = convertExclusiveVoice;
    this.meiyan = meiyan;
    this.voice = voice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLiveMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from the parent.
    // Attaching then happens through addView, so attachToParent must come with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_live_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLiveMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. If, for example, the fourth lookup fails, id holds
    // live_more_meiyan, and that is the name the exception reports.
    missingId: {
      id = R.id.live_more_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.live_more_convert_exclusive;
      // The generic findViewById casts to the assigned type, so a view with this id that is not a
      // LiveMoreItem throws ClassCastException here instead of breaking out.
      LiveMoreItem convertExclusive = rootView.findViewById(id);
      if (convertExclusive == null) {
        break missingId;
      }

      id = R.id.live_more_convert_exclusive_voice;
      LiveMoreItem convertExclusiveVoice = rootView.findViewById(id);
      if (convertExclusiveVoice == null) {
        break missingId;
      }

      id = R.id.live_more_meiyan;
      LiveMoreItem meiyan = rootView.findViewById(id);
      if (meiyan == null) {
        break missingId;
      }

      id = R.id.live_more_voice;
      LiveMoreItem voice = rootView.findViewById(id);
      if (voice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching the layout's root element; any other root
      // type fails here.
      return new DialogCommonLiveMoreBinding((RelativeLayout) rootView, container,
          convertExclusive, convertExclusiveVoice, meiyan, voice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
