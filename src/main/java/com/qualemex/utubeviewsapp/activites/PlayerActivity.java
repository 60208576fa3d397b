/*
 * Plays one video passed in by the caller and lets the user post it to the server. onCreate reads
 * a VideoItem from the "data" extra, starts initializing the YouTube player, fills in the title
 * and description, and reads the saved user id. When initialization finishes, the player calls
 * back here, and the success callback cues the video. The add button sends the video's title,
 * thumbnail URL and id as form fields, and shows the server's reply text as a toast.
 */
package com.qualemex.utubeviewsapp.activites;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.shoaib.utubeviewsapp.databinding.ActivityPlayerBinding;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.models.VideoItem;
import com.qualemex.utubeviewsapp.util.Constants;

import java.util.HashMap;
import java.util.Map;

public class PlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    ActivityPlayerBinding bi;
    Button mAddURL;
    VideoItem videoData;
    RequestQueue mRequestQueue;
    String mURL, mId;
    SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = DataBindingUtil.setContentView(this, R.layout.activity_player);

        mAddURL = findViewById(R.id.addUrl_btn);

        // The caller must put a VideoItem under "data". It is read by the title and description
        // views, the player callback and the request parameters, so a missing extra fails on the
        // next lines.
        videoData = getIntent().getParcelableExtra("data");
        // Initialization is asynchronous and reports to onInitializationSuccess or
        // onInitializationFailure later. videoData is assigned before this call because the
        // success callback reads it.
        bi.youtubePlayer.initialize(Constants.utube_key, this);

        bi.videoTitle.setText(videoData.getTitle());
        bi.videoDesc.setText(videoData.getDescription());

        mRequestQueue = Volley.newRequestQueue(this);

        mSharedPreferences = getSharedPreferences("profile",MODE_PRIVATE);
        // Null when no id has been saved; it is appended as text to the post URL.
        mId = mSharedPreferences.getString("current_user_id",null);

        mAddURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addVideo();
            }
        });
    }

    private void addVideo() {

        mURL = getResources().getString(R.string.host)+getResources().getString(R.string.video_post_api)+mId;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, mURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The application context lets the toast show even if this screen has closed by
                // the time the reply arrives.
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("video_title",videoData.getTitle());
                params.put("video_thum",videoData.getThumbnailURL());
                params.put("video_url",videoData.getId());

                return params;
            }
        };

        mRequestQueue.add(stringRequest);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

        // When wasRestored is true, the player has brought back its own earlier state, so cueing
        // again is skipped. cueVideo loads the video without starting playback.
        if (!wasRestored) {

            youTubePlayer.cueVideo(videoData.getId());

        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "Failed to intitiliaze youtube player", Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onDestroy() {
        // Stops the queue created in onCreate so it dispatches nothing after this screen is gone.
        mRequestQueue.stop();
        super.onDestroy();
    }
}
