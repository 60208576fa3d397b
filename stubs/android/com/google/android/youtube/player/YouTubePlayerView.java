package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the YouTube Android Player API's view (a renderer, not rebuilt). It shows the cued
 * video's id; a tap plays or pauses it, as a user presses play, and the player reports loading,
 * loaded, started, playing and paused to its listeners.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {

    private String videoId;
    private boolean started;
    private boolean playing;
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoId != null) {
                    setPlaying(!playing);
                }
            }
        });
    }

    /**
     * Ignores the key and succeeds before returning; the real view reports success or failure
     * later, through the YouTube app.
     */
    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, this, false);
    }

    @Override
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        started = false;
        playing = false;
        setText("\u25B6 " + videoId);
        // Reported at once here; the real player reports these later, as the video loads.
        if (stateListener != null) {
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        }
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    private void setPlaying(boolean play) {
        playing = play;
        setText((play ? "\u23F8 " : "\u25B6 ") + videoId);
        if (play && !started) {
            started = true;
            if (stateListener != null) {
                stateListener.onVideoStarted();
            }
        }
        if (playbackListener != null) {
            if (play) {
                playbackListener.onPlaying();
            } else {
                playbackListener.onPaused();
            }
        }
    }
}
