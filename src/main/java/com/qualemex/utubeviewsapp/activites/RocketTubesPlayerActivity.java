/*
 * Plays a server-supplied list of YouTube videos and credits the user once a video has played for
 * a fixed time. onCreate loads the list through getVideos, whose reply initializes the player; the
 * player's callbacks then start or resume a countdown thread running run(), and block it on pause
 * or buffering. When the count reaches zero that thread posts a view with insertSingleView, and
 * only an exact success reply goes on to update_points. mPaused, mFinished and mCountdownTime are
 * shared between the UI thread and the countdown thread, with waits and notifies on mPauseLock.
 * Buttons advance to the next video, or post wishlist and delete requests for the video at
 * mPosition.
 */
package com.qualemex.utubeviewsapp.activites;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.shoaib.utubeviewsapp.databinding.ActivityPlayerBinding;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.models.VideoItem;
import com.qualemex.utubeviewsapp.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements Runnable so that each countdown thread created here runs this activity's own run()
 * method.
 */
public class RocketTubesPlayerActivity extends YouTubeBaseActivity implements Runnable {

    TextView mCountdown, videoTitle;
    ImageView mNextVideoBtn, mWishlistBtn, mDeleteBtn;
    ActivityPlayerBinding bi;

    RequestQueue mRequestQueue;
    VideoItem videoData;

    /**
     * mURL is overwritten by every request builder just before it builds its request, so it only
     * holds the most recent endpoint.
     */
    String mURL, mId, mVideoId, mVideoURL, mVideoTitle, mVideoDisc, mVideoThumb;
    /**
     * The three lists are parallel: getVideos appends to all of them in the same order, so one
     * index names one video's URL, title and id.
     */
    List<String> mVideoURLList;
    List<String> mVideoTitleList;
    List<String> mVideoIdList;

    YouTubePlayer mYouTubePlayer;
    YouTubePlayerView youTubePlayerView;
    /**
     * Lock object for the countdown thread's wait loop; the player callbacks and onDestroy notify
     * on it after changing mPaused or mFinished.
     */
    private Object mPauseLock;
    private volatile boolean mPaused;
    private volatile boolean mFinished;

    /**
     * Index of the current video in the three lists; the request bodies read it to pick the video
     * id.
     */
    int mPosition;
    /**
     * Created but never started here; isAlive() is false, so the first onVideoStarted replaces it
     * with a fresh started thread.
     */
    Thread mCountDownTimer = new Thread(this);
    /**
     * Seconds left before a view is recorded, decremented by the countdown thread and reset by the
     * next button on the UI thread.
     */
    volatile int mCountdownTime;
    /**
     * Set by the next button so onVideoStarted wakes the existing countdown thread instead of
     * starting another.
     */
    private boolean next;
    int myPosition;
    String myVideos;


    SharedPreferences mSharedPrefereces;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rocket_tubes_player);

        videoTitle = findViewById(R.id.videoTitle);
        youTubePlayerView = findViewById(R.id.youtubePlayer);
        mWishlistBtn = findViewById(R.id.wishlist_btn);
        mDeleteBtn = findViewById(R.id.delet_btn);
        mNextVideoBtn = findViewById(R.id.nextvideo_btn);
        mCountdown = findViewById(R.id.countdown_txtview);

        //For My Video
        mSharedPrefereces = getSharedPreferences("position", Context.MODE_PRIVATE);
        // Stored start index and mode; only the exact value "myvideos" selects the user's own
        // videos, and any other value, including the empty default, lists all videos.
        myPosition = mSharedPrefereces.getInt("pos", 0);
        myVideos = mSharedPrefereces.getString("myvideos", "");


        mPosition = 0;
        mPauseLock = new Object();
        mPaused = false;
        mFinished = false;
        // The thread shows 59 first and posts the view when it reaches 0, so 59 unpaused seconds
        // pass after the first video starts.
        mCountdownTime = 59;

        //use for volley
        mRequestQueue = Volley.newRequestQueue(this);

        mVideoURLList = new ArrayList<>();
        mVideoTitleList = new ArrayList<>();
        mVideoIdList = new ArrayList<>();

        // The user id is read from a static field of MainActivity and sent with every request.
        mId = MainActivity.mId;

        // Without Wi-Fi or mobile data the activity hands over to the no-connection screen and
        // closes instead of loading.
        if (checkNetworkStatus()) {
            getVideos();
        } else {
            Intent intent = new Intent(RocketTubesPlayerActivity.this, NoInternetConnectionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }


        mNextVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()) {
                    // Guards the last index: with 3 titles and mPosition 2, 3 > 3 is false and the
                    // click does nothing.
                    if (mVideoTitleList.size() > mPosition + 1) {
                        mPosition++;
                        // the player's re-initialization cues myPosition in the my-videos mode
                        myPosition = mPosition;
                        next = true;
                        // Restarts the count at 60, one more than the first video's start, so the
                        // next view needs 60 unpaused seconds.
                        mCountdownTime = 60;
                        // A running countdown thread blocks after its current one-second sleep
                        // until onVideoStarted clears this flag for the new video.
                        mPaused = true;
                        mFinished = false;
                        mCountdown.setText(String.valueOf(mCountdownTime));
                        videoTitle.setText(mVideoTitleList.get(mPosition));
                        mYouTubePlayer.cueVideo(mVideoURLList.get(mPosition));
                        // Initializing again re-runs the success callback, which cues the video at
                        // mPosition (or myPosition) and re-registers both listeners on the new
                        // player.
                        initializPlayerView();
                    }
                } else {
                    Intent intent = new Intent(RocketTubesPlayerActivity.this, NoInternetConnectionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });


        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()) {
                    deleteRequest();
                } else {
                    Intent intent = new Intent(RocketTubesPlayerActivity.this, NoInternetConnectionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        mWishlistBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wishlist();
            }
        });
    }

    private void wishlist() {
        mURL = getResources().getString(R.string.host) + getResources().getString(R.string.wishlist_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(RocketTubesPlayerActivity.this, "" + response, Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the body, so mPosition is read at send
                // time rather than at click time.
                String videoId = mVideoIdList.get(mPosition);
                params.put("user_id", mId);
                params.put("video_id", videoId);
                return params;
            }
        };
        mRequestQueue.add(stringRequest);
    }


    private void deleteRequest() {
        mURL = getResources().getString(R.string.host) + getResources().getString(R.string.delete_request_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(RocketTubesPlayerActivity.this, "" + response, Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String videoId = mVideoIdList.get(mPosition);
                // The delete endpoint takes different field names from the wishlist one for the
                // same user id and video id.
                params.put("request_by", mId);
                params.put("requested_video", videoId);
                return params;
            }
        };
        mRequestQueue.add(stringRequest);
    }

    private void initializPlayerView() {
        youTubePlayerView.initialize(Constants.utube_key, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // In my-videos mode the stored position wins and is copied into mPosition, so
                // later requests use the same video; an empty list cues nothing and shows no
                // message.
                if (myVideos.equals("myvideos")) {

                    if (mVideoIdList.size() > 0) {
                        youTubePlayer.cueVideo(mVideoURLList.get(myPosition));
                        videoTitle.setText(mVideoTitleList.get(myPosition));
                        mPosition = myPosition;
                    }
                } else {
                    if (mVideoIdList.size() > 0) {
                        youTubePlayer.cueVideo(mVideoURLList.get(mPosition));
                        videoTitle.setText(mVideoTitleList.get(mPosition));
                    } else {
                        Toast.makeText(RocketTubesPlayerActivity.this, "NO videos", Toast.LENGTH_LONG).show();
                    }
                }



                // Kept so the next button can cue a video on this player directly.
                mYouTubePlayer = youTubePlayer;

                youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                    @Override
                    public void onLoading() {
                        Toast.makeText(RocketTubesPlayerActivity.this, "Loading...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoaded(String s) {

                    }

                    @Override
                    public void onAdStarted() {

                    }

                    @Override
                    public void onVideoStarted() {
                        // Only a thread that is still alive, usually blocked in its pause wait,
                        // can be resumed; clearing mFinished here lets its outer loop keep
                        // counting.
                        if (next && mCountDownTimer.isAlive()) {
                            Toast.makeText(RocketTubesPlayerActivity.this, "next1", Toast.LENGTH_SHORT).show();
                            synchronized (mPauseLock) {
                                Toast.makeText(RocketTubesPlayerActivity.this, "next2", Toast.LENGTH_SHORT).show();
                                mFinished = false;
                                mPaused = false;
                                mPauseLock.notifyAll();
                            }
                        } else if (!mCountDownTimer.isAlive() && !mFinished) {
                            // a countdown not started yet, or one that ended before next
                            mCountDownTimer = new Thread(RocketTubesPlayerActivity.this);
                            mCountDownTimer.start();
                        }
                    }

                    @Override
                    public void onVideoEnded() {

                    }

                    @Override
                    public void onError(YouTubePlayer.ErrorReason errorReason) {

                    }
                });


                youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                    @Override
                    public void onPlaying() {
                        // Resuming playback wakes the countdown thread; its wait loop rechecks
                        // mPaused, so a wake with the flag still set just waits again.
                        synchronized (mPauseLock) {
                            mPaused = false;
                            mPauseLock.notifyAll();
                        }
                    }

                    @Override
                    public void onPaused() {
                        synchronized (mPauseLock) {
                            mPaused = true;
                            mPauseLock.notifyAll();
                        }
                    }

                    @Override
                    public void onStopped() {

                    }

                    @Override
                    public void onBuffering(boolean isBuffering) {
                        // Only the start of buffering pauses the count; the end of buffering is
                        // not handled here, so counting resumes on the next onPlaying.
                        if (isBuffering) {
                            synchronized (mPauseLock) {
                                mPaused = true;
                                mPauseLock.notifyAll();
                            }
                        }
                    }

                    @Override
                    public void onSeekTo(int i) {

                    }
                });

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(RocketTubesPlayerActivity.this, "Failed to intitiliaze youtube player", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Counts down once per second while playing; at zero the view is recorded.
    @Override
    public void run() {
        Log.d("vvvv", "thread");
        // Each pass shows the current value, sleeps one second, decrements, then blocks while
        // paused; mFinished is only rechecked after that wait.
        while (!mFinished) {
            // The TextView is only touched from the UI thread, so the text update is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCountdown.setText(String.valueOf(mCountdownTime));
                }
            });
            try {
                // At zero the thread marks itself paused and finished before posting the view, so
                // after its last sleep it blocks in the wait loop until a notify and then leaves
                // the outer loop.
                if (mCountdownTime == 0) {
                    {
                        mPaused = true;
                        mFinished = true;
                        insertSingleView();
                    }
                }
                Thread.sleep(1000);
                // The decrement still runs after the zero case, leaving -1, which only the next
                // button's reset of 60 overwrites.
                mCountdownTime -= 1;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Waits in a loop on the flag rather than once, so notifies for other changes or
            // spurious wakeups do not let the count run while paused.
            synchronized (mPauseLock) {
                while (mPaused) {
                    try {
                        mPauseLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void insertSingleView() {
        mURL = getResources().getString(R.string.host) + getResources().getString(R.string.post_single_view_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is compared as an exact string; any other text, even a success with
                // different wording, skips awarding the point.
                if (response.equals("Insert Successfully!")) {
                    update_points();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(RocketTubesPlayerActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String videoId = mVideoIdList.get(mPosition);
                params.put("userid", mId);
                params.put("videoid", videoId);
                return params;
            }
        };

        mRequestQueue.add(stringRequest);
    }

    private void update_points() {

        // The user id is appended to the URL instead of sent as a form field; this request has no
        // body parameters.
        mURL = getResources().getString(R.string.host) + getResources().getString(R.string.update_points) + mId;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("Updated Successfully!")) {
                    Toast.makeText(RocketTubesPlayerActivity.this, "1 Point Added!", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        mRequestQueue.add(stringRequest);
    }


    private void getVideos() {
        //for jsonarray request
        if (myVideos.equals("myvideos")) {
            mURL = getResources().getString(R.string.host) + getResources().getString(R.string.show_my_videos_api) + mId;
        } else {
            mURL = getResources().getString(R.string.host) + getResources().getString(R.string.show_allvideo_api) + mId;
        }
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(mURL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // A missing key throws JSONException, which skips the rest of the loop and the
                    // player initialization; items parsed before that stay in the lists.
                    for (int i = 0; i < response.length(); i++) {
                        mVideoId = response.getJSONObject(i).getString("video_id");
                        mVideoURL = response.getJSONObject(i).getString("video_url");
                        mVideoTitle = response.getJSONObject(i).getString("video_title");
                        mVideoDisc = "discription";
                        mVideoThumb = response.getJSONObject(i).getString("video_thum");

                        mVideoURLList.add(mVideoURL);
                        mVideoIdList.add(mVideoId);
                        mVideoTitleList.add(mVideoTitle);

                    }
                    // With an empty array the player is never initialized, so no video plays and
                    // no countdown starts.
                    if (mVideoURLList.size() > 0) {
                        initializPlayerView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(RocketTubesPlayerActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
        mRequestQueue.add(jsonArrayRequest);
    }

    @Override
    protected void onDestroy() {
        // ends the countdown thread, wherever it waits, without recording a view
        synchronized (mPauseLock) {
            mFinished = true;
            mPaused = false;
            mPauseLock.notifyAll();
        }
        mVideoTitleList.clear();
        mVideoURLList.clear();
        super.onDestroy();
    }

    private boolean checkNetworkStatus() {
        // Wi-Fi is checked first, then mobile; a network that is only connecting already counts,
        // and any other network type returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiActvNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileActvNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wifiActvNetInfo != null && wifiActvNetInfo.isConnectedOrConnecting()) {
            return true;
        }

        if (mobileActvNetInfo != null && mobileActvNetInfo.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Returns to MainActivity with CLEAR_TOP, so activities above an existing MainActivity in
        // the task are removed, and then closes this screen.
        Intent intent = new Intent(RocketTubesPlayerActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
        finish();
    }
}
