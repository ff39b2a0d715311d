/*
 * Binds daily sign card views that are inflated straight into a caller-supplied parent, and
 * exposes six required views found beneath it. inflate attaches the inflated content to parent and
 * binds against parent itself, so getRoot returns the container the caller passed in, not a view
 * created here. bind walks the ids in a fixed order and throws on the first one it cannot find.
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

import java.util.Objects;

public final class DailySignCardBinding implements ViewBinding {
  /**
   * Plain View with no cast in bind, so any container passed to inflate or bind can serve as the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final RecyclerView circleSignRecyclerview;

  @NonNull
  public final View signLine;

  @NonNull
  public final TextView signTips;

  @NonNull
  public final TextView tvSignCount;

  @NonNull
  public final TextView tvSignTitle;

  private DailySignCardBinding(@NonNull View rootView, @NonNull TextView btnSign,
      @NonNull RecyclerView circleSignRecyclerview, @NonNull View signLine,
      @NonNull TextView signTips, @NonNull TextView tvSignCount, @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.circleSignRecyclerview = circleSignRecyclerview;
    this.signLine = signLine;
    this.signTips = signTips;
    this.tvSignCount = tvSignCount;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySignCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" rather than later inside the inflater or
    // in bind.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload attaches the inflated views to parent; its
    // return value is not kept because parent is what gets bound.
    inflater.inflate(R.layout.daily_sign_card, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySignCardBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id holding the first id whose findViewById returned null,
    // and that id's resource name goes into the exception.
    missingId: {
      id = R.id.btn_sign;
      TextView btnSign = (TextView) rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.circle_sign_recyclerview;
      RecyclerView circleSignRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (circleSignRecyclerview == null) {
        break missingId;
      }

      id = R.id.sign_line;
      View signLine = rootView.findViewById(id);
      if (signLine == null) {
        break missingId;
      }

      id = R.id.sign_tips;
      TextView signTips = (TextView) rootView.findViewById(id);
      if (signTips == null) {
        break missingId;
      }

      id = R.id.tv_sign_count;
      TextView tvSignCount = (TextView) rootView.findViewById(id);
      if (tvSignCount == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = (TextView) rootView.findViewById(id);
      if (tvSignTitle == null) {
        break missingId;
      }

      return new DailySignCardBinding(rootView, btnSign, circleSignRecyclerview, signLine, signTips,
          tvSignCount, tvSignTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
