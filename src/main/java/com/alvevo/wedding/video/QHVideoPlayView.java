/*
 * Wraps one VideoView that fills the frame and plays the url given to setVideoUrl, looping once
 * the media is prepared. play, pause, stop and release drive the VideoView and tell the listener.
 * progressTask reports the position while the video plays and reschedules itself on the view's
 * handler. The MediaPlayer is only reachable after preparation, so the mute setting is stored and
 * applied at that point. onHostPause and onHostResume let the host screen pause a video and later
 * resume it only if it was playing.
 */
package com.alvevo.wedding.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;

/**
 * A looping video player of a feed, preview or call screen, over the platform VideoView. The
 * listener hears start, pause, stop and, while playing, the progress every half second.
 */
public class QHVideoPlayView extends FrameLayout {
    /**
     * Milliseconds between progress reports.
     */
    private static final long PROGRESS_INTERVAL = 500;

    private VideoView videoView;
    private WDVideoListener listener;
    private String url;
    private boolean autoPlay;
    private boolean mute;
    private boolean paused;
    /**
     * True only when onHostPause found the video playing, so onHostResume does not restart a video
     * the user had paused.
     */
    private boolean pausedByHost;
    /**
     * Set only in onPrepared and cleared by stop, release or an error. A mute change made while it
     * is null is stored and applied at the next prepare.
     */
    private MediaPlayer player;

    /**
     * The task reports and reposts itself only while the video plays, so the loop ends by itself
     * once playback stops.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView != null && videoView.isPlaying()) {
                if (listener != null) {
                    listener.onProgress(videoView.getCurrentPosition(), videoView.getDuration());
                }
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public QHVideoPlayView(Context context) {
        this(context, null);
    }

    public QHVideoPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupPlayer();
    }

    /**
     * Creates the player view once; later calls keep it.
     */
    public void setupPlayer() {
        if (videoView != null) {
            return;
        }
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            mp.setLooping(true);
            applyMute();
            // Removing the task first keeps a single progress chain when play has already posted
            // one.
            removeCallbacks(progressTask);
            post(progressTask);
        });
        // Returning true marks the error as handled, so the VideoView does not show its own error
        // dialog. The view is reset to stopped and the listener is told.
        videoView.setOnErrorListener((mp, what, extra) -> {
            removeCallbacks(progressTask);
            videoView.stopPlayback();
            player = null;
            paused = false;
            if (listener != null) {
                listener.onStop();
            }
            return true;
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVideoListener(WDVideoListener listener) {
        this.listener = listener;
    }

    public void setVideoUrl(String url) {
        this.url = url;
        paused = false;
        videoView.setVideoURI(url == null ? null : Uri.parse(url));
        if (autoPlay) {
            play();
        }
    }

    public void setUrl(String url) {
        setVideoUrl(url);
    }

    public void play() {
        if (url == null) {
            return;
        }
        paused = false;
        videoView.start();
        removeCallbacks(progressTask);
        post(progressTask);
        if (listener != null) {
            listener.onStart();
        }
    }

    public void startPlay() {
        play();
    }

    public void resume() {
        play();
    }

    public void resumePlay() {
        play();
    }

    public void pause() {
        // A pause while not playing is ignored, so onPause is reported only for a real pause.
        if (!videoView.isPlaying()) {
            return;
        }
        videoView.pause();
        paused = true;
        removeCallbacks(progressTask);
        if (listener != null) {
            listener.onPause();
        }
    }

    public void pausePlay() {
        pause();
    }

    public void stop() {
        removeCallbacks(progressTask);
        videoView.stopPlayback();
        player = null;
        paused = false;
        // stopPlayback drops the media, so the uri is set again to let a later play start from the
        // beginning.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
        }
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Unlike stop, this does not tell the listener and it clears the url, so play does nothing
     * until a new url is set.
     */
    public void release() {
        removeCallbacks(progressTask);
        videoView.stopPlayback();
        player = null;
        url = null;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyMute();
    }

    private void applyMute() {
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    /**
     * The host screen went to the background: a playing video pauses and resumes with it.
     */
    public void onHostPause() {
        pausedByHost = isPlaying();
        pause();
    }

    public void onHostResume() {
        if (pausedByHost) {
            pausedByHost = false;
            play();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }
}
