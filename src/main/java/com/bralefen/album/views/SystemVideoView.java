/*
 * Wraps VideoView so a listener hears of start, pause, stop and completion, and keeps the last URI
 * so stop() can open the same video again. The looping flag is handed to the MediaPlayer in the
 * prepared callback. Completion comes from the MediaPlayer callback set in the constructor.
 */
package com.bralefen.album.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The platform video player, reporting start, pause, stop and completion to its listener.
 */
public class SystemVideoView extends VideoView {
    private SystemVideoListener listener;
    private boolean looping = false;
    private Uri uri;

    public SystemVideoView(Context context) {
        this(context, null);
    }

    public SystemVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The flag is read when each preparation finishes. A changed flag reaches the
                // player only at the next prepare, as after setVideoUri or stop().
                mp.setLooping(looping);
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    public void setVideoListener(SystemVideoListener listener) {
        this.listener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVideoUri(Uri uri) {
        // The URI is kept because stop() needs it to reopen the video after stopPlayback ends
        // playback.
        this.uri = uri;
        setVideoURI(uri);
    }

    @Override
    public void start() {
        super.start();
        // The listener is told after super.start() returns, whether or not a prepared video was
        // actually there to play.
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * Stops and rewinds: the video is opened again, so a later start plays it from the beginning.
     */
    public void stop() {
        stopPlayback();
        // If no URI was ever set, stop only halts playback and nothing is reopened.
        if (uri != null) {
            setVideoURI(uri);
        }
        if (listener != null) {
            listener.onStop();
        }
    }
}
