/*
 * Lists the videos of the channel whose id is saved under "channelId" in the "channelid"
 * preferences. The search runs on a background thread through YoutubeConnector, and the result is
 * posted back to the main thread through a Handler. There the progress HUD is shown, the adapter
 * is built and the HUD is dismissed.
 */
package com.qualemex.utubeviewsapp.activites;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.adapter.VideosAdapter;
import com.qualemex.utubeviewsapp.models.VideoItem;
import com.qualemex.utubeviewsapp.retrofit.YoutubeConnector;

import java.util.ArrayList;
import java.util.List;

public class SpecificChanneVideosActivity extends AppCompatActivity {

    RecyclerView mRecyclerView;
    /**
     * The background search replaces this list as a whole, and the main thread reads it only after
     * the posted runnable runs.
     */
    private List<VideoItem> mVideosList = new ArrayList<>();

    VideosAdapter mVideoAdapter;
    SharedPreferences mSharedPreferences;
    String mChannelId;
    Handler handler;
    KProgressHUD hud;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specific_channe_videos);
        mRecyclerView=findViewById(R.id.channelvideosRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        //getting the channel id
        mSharedPreferences=getSharedPreferences("channelid",MODE_PRIVATE);
        // Set to "" when no channel id has been saved.
        mChannelId=mSharedPreferences.getString("channelId","");
        handler = new Handler();
        // When offline, no search starts and the list stays empty, with no message shown.
        if (checkNetworkStatus()) {
            //search videos
            searchOnYoutube("", "video");
        }
        // The HUD is created after the search starts, but the posted runnable cannot run on the
        // main thread until onCreate has returned, so hud is already set by the time it is used.
        hud=KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false);

    }

    /**
     * Called with empty keywords and type "video". The network query runs on a new thread so it
     * stays off the main thread, and the Handler created in onCreate brings the result back to the
     * main thread.
     */
    private void searchOnYoutube(final String keywords, final String searchType) {
        new Thread() {
            public void run() {
                YoutubeConnector yc = new YoutubeConnector(SpecificChanneVideosActivity.this, searchType, mChannelId);
                //query
                mVideosList = yc.search(keywords, searchType);
                handler.post(new Runnable() {
                    public void run() {
                            //starting the hud loader
                            hud.setLabel("Searching " + searchType);
                            // The HUD is shown and dismissed within the same runnable, around a
                            // synchronous fill.
                            hud.show();
                            fillYoutubeVideos(searchType);
                            hud.dismiss();
                    }
                });
            }
        }.start();
    }

    private boolean checkNetworkStatus(){

        ConnectivityManager mConnectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi=mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mCellular=mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mWifi != null && mWifi.isConnectedOrConnecting()){
            return true;
        }else if (mCellular != null && mCellular.isConnectedOrConnecting()){
            return true;
        }
        else {
            return false;
        }

    }

    /**
     * Only the "video" type fills the list, and each call builds a new adapter over the current
     * mVideosList.
     */
    private void fillYoutubeVideos(String flag) {
        if (flag.equals("video")) {

            mVideoAdapter = new VideosAdapter(this, mVideosList);
            mRecyclerView.setAdapter(mVideoAdapter);
            mVideoAdapter.notifyDataSetChanged();
        }
    }
}
