/*
 * Attaches the views of layout_im_audio_status to a parent supplied by the caller and exposes the
 * animation, background, cancel icon and two text views as typed fields. inflate requires a
 * non-null parent, inflates into it, then binds against that same parent, so getRoot returns the
 * parent. bind looks up the five views in a fixed order and throws on the first missing one, so a
 * binding it returns has every field set.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutImAudioStatusBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LottieAnimationView audioStatusAnim;

    /**
     * Typed as plain View, so any kind of view carrying audio_status_bg is accepted.
     */
    @NonNull
    public final View audioStatusBg;

    @NonNull
    public final SimpleDraweeView audioStatusCancel;

    @NonNull
    public final TextView audioStatusText;

    @NonNull
    public final TextView audioStatusTime;

    private LayoutImAudioStatusBinding(@NonNull View rootView,
            @NonNull LottieAnimationView audioStatusAnim, @NonNull View audioStatusBg,
            @NonNull SimpleDraweeView audioStatusCancel, @NonNull TextView audioStatusText,
            @NonNull TextView audioStatusTime) {
        this.rootView = rootView;
        this.audioStatusAnim = audioStatusAnim;
        this.audioStatusBg = audioStatusBg;
        this.audioStatusCancel = audioStatusCancel;
        this.audioStatusText = audioStatusText;
        this.audioStatusTime = audioStatusTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutImAudioStatusBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The two-argument inflate attaches into parent, so a null parent is rejected here with a
        // named message.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_im_audio_status, parent);
        // parent becomes the binding's root, and every lookup in bind searches beneath it.
        return bind(parent);
    }

    @NonNull
    public static LayoutImAudioStatusBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.audio_status_anim;
            // A view that has the right id but a different class throws ClassCastException from
            // the cast; it is not reported as missing.
            LottieAnimationView audioStatusAnim = (LottieAnimationView) rootView.findViewById(id);
            if (audioStatusAnim == null) {
                break missingId;
            }

            id = R.id.audio_status_bg;
            // No cast here, which matches the plain View type of the field.
            View audioStatusBg = rootView.findViewById(id);
            if (audioStatusBg == null) {
                break missingId;
            }

            id = R.id.audio_status_cancel;
            SimpleDraweeView audioStatusCancel = (SimpleDraweeView) rootView.findViewById(id);
            if (audioStatusCancel == null) {
                break missingId;
            }

            id = R.id.audio_status_text;
            TextView audioStatusText = (TextView) rootView.findViewById(id);
            if (audioStatusText == null) {
                break missingId;
            }

            id = R.id.audio_status_time;
            TextView audioStatusTime = (TextView) rootView.findViewById(id);
            if (audioStatusTime == null) {
                break missingId;
            }

            // rootView is kept uncast, so this binding accepts any View as its root, unlike
            // bindings that cast to a layout class.
            return new LayoutImAudioStatusBinding(rootView, audioStatusAnim, audioStatusBg,
                    audioStatusCancel, audioStatusText, audioStatusTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
