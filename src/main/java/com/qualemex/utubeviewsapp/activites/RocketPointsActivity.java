/*
 * Plays a fixed embedded YouTube clip in a WebView and runs a 30-second countdown beside it,
 * showing the whole seconds left. When the countdown ends it sets mRocketPoints to 1. The timer is
 * cancelled when the screen is destroyed.
 */
package com.qualemex.utubeviewsapp.activites;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.qualemex.utubeviewsapp.R;

public class RocketPointsActivity extends AppCompatActivity {
    WebView mVideo;
    String mVideoUrl;
    TextView mCountdown;
    int mRocketPoints;
    CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rocket_points);

        mVideo = findViewById(R.id.videoview);
        mCountdown = findViewById(R.id.countdown_txtview);

        // The embedded player in the iframe needs JavaScript to run.
        mVideo.getSettings().setJavaScriptEnabled(true);
        mVideo.setWebChromeClient(new WebChromeClient());

        mVideoUrl = "<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/47yJ2XCRLZs\" frameborder=\"0\" allowfullscreen></iframe>";
        mVideo.loadData(mVideoUrl, "text/html", "utf-8");

        // 30000 ms in 1000 ms ticks. The seconds shown are the remaining milliseconds divided by
        // 1000 in whole numbers, so 14900 ms left shows "14".
        mTimer = new CountDownTimer(1000*30,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountdown.setText(""+millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                mRocketPoints = 1;
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick from writing to the views after the screen is destroyed.
        mTimer.cancel();
        super.onDestroy();
    }
}
