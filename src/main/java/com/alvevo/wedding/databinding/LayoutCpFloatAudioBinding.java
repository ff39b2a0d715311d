/*
 * Gives typed access to the three views of a floating audio call widget: avatar, container and
 * elapsed-time text. inflate places the layout's views directly into a caller-supplied container
 * and then binds against that same container, which becomes getRoot(). bind checks the three ids
 * in order and throws a NullPointerException naming the first one that is absent.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutCpFloatAudioBinding implements ViewBinding {
  /**
   * After inflate this is the caller's container, kept as a plain View, so no root type is
   * required.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView floatAudioAvatar;

  @NonNull
  public final FrameLayout floatAudioContainer;

  @NonNull
  public final TextView floatAudioTime;

  private LayoutCpFloatAudioBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView floatAudioAvatar, @NonNull FrameLayout floatAudioContainer,
      @NonNull TextView floatAudioTime) {
    this.rootView = rootView;
    this.floatAudioAvatar = floatAudioAvatar;
    this.floatAudioContainer = floatAudioContainer;
    this.floatAudioTime = floatAudioTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Objects.requireNonNull rejects a null container with the message "parent". The two-argument
   * inflate adds the layout's views into parent, and binding against parent makes the caller's
   * container the root. Repeating the call on one parent leaves duplicate ids, and findViewById
   * binds the first match.
   */
  @NonNull
  public static LayoutCpFloatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cp_float_audio, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCpFloatAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the id just tried. For example, if
    // float_audio_container is absent, the avatar has already been found and the exception names
    // float_audio_container.
    missingId: {
      id = R.id.float_audio_avatar;
      SimpleDraweeView floatAudioAvatar = rootView.findViewById(id);
      if (floatAudioAvatar == null) {
        break missingId;
      }

      id = R.id.float_audio_container;
      FrameLayout floatAudioContainer = rootView.findViewById(id);
      if (floatAudioContainer == null) {
        break missingId;
      }

      id = R.id.float_audio_time;
      TextView floatAudioTime = rootView.findViewById(id);
      if (floatAudioTime == null) {
        break missingId;
      }

      return new LayoutCpFloatAudioBinding(rootView, floatAudioAvatar, floatAudioContainer,
          floatAudioTime);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
