package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API (never published to a registry): the activity that
 * hosts a YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
