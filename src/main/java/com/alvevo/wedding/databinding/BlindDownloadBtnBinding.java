/*
 * Gives typed access to the indicator view and the three text views of the blind_download_btn
 * layout. Unlike the three-argument inflate used elsewhere, this one adds the layout's views
 * straight into the given parent, so the parent itself becomes the binding's root. bind then
 * searches that root for the four required ids in order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralratra.laiyu.R;

import java.util.Objects;

public final class BlindDownloadBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View downloadIndicator;

  @NonNull
  public final TextView downloadLeft;

  @NonNull
  public final TextView downloadProgress;

  @NonNull
  public final TextView downloadRight;

  private BlindDownloadBtnBinding(@NonNull View rootView, @NonNull View downloadIndicator,
      @NonNull TextView downloadLeft, @NonNull TextView downloadProgress,
      @NonNull TextView downloadRight) {
    this.rootView = rootView;
    this.downloadIndicator = downloadIndicator;
    this.downloadLeft = downloadLeft;
    this.downloadProgress = downloadProgress;
    this.downloadRight = downloadRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindDownloadBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout is always attached to it; a null parent fails at once
    // with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, which is why bind receives parent rather than a new root.
    inflater.inflate(R.layout.blind_download_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static BlindDownloadBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.download_indicator;
      View downloadIndicator = rootView.findViewById(id);
      if (downloadIndicator == null) {
        break missingId;
      }

      id = R.id.download_left;
      TextView downloadLeft = rootView.findViewById(id);
      if (downloadLeft == null) {
        break missingId;
      }

      id = R.id.download_progress;
      TextView downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_right;
      TextView downloadRight = rootView.findViewById(id);
      if (downloadRight == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any container type is accepted as the root.
      return new BlindDownloadBtnBinding(rootView, downloadIndicator, downloadLeft, downloadProgress,
          downloadRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
