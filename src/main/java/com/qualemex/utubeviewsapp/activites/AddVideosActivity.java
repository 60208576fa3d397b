/*
 * Lets the user search YouTube for videos or channels and shows the results in a RecyclerView. A
 * tap on the search button checks connectivity, then non-empty text, then a chosen radio option,
 * and only then shows a blocking spinner and calls searchOnYoutube. The search runs on a worker
 * thread and posts back through the main-thread Handler, where fillYoutubeVideos installs a fresh
 * adapter and the spinner is dismissed. searchType, set by the radio listener, is shared by the
 * spinner label, the query and the choice of adapter.
 */
package com.qualemex.utubeviewsapp.activites;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.shoaib.utubeviewsapp.databinding.ActivityAddVideosBinding;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.adapter.ChannelAdapter;
import com.qualemex.utubeviewsapp.adapter.VideosAdapter;
import com.qualemex.utubeviewsapp.models.VideoItem;
import com.qualemex.utubeviewsapp.retrofit.YoutubeConnector;

import java.util.ArrayList;
import java.util.List;

public class AddVideosActivity extends AppCompatActivity {
    KProgressHUD hud;
    /**
     * Holds "video" or "channel"; stays null until the radio group reports a change.
     */
    String searchType;

    /**
     * Created in onCreate on the UI thread, so runnables posted to it run on that thread.
     */
    Handler handler;
    /**
     * The search thread assigns the result list to mSearchResultsForVides, whichever type was
     * searched.
     */
    List<VideoItem> mSearchResultsForVides, mSearchResultsForChannels;

    VideosAdapter mVideosAdapter;
    ChannelAdapter mChannelAdapter;
    ActivityAddVideosBinding bi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = DataBindingUtil.setContentView(this, R.layout.activity_add_videos);
        setTitle("Add Videos");
        mSearchResultsForVides = new ArrayList<>();
        mSearchResultsForChannels = new ArrayList<>();
        // Not cancellable, so the spinner blocks the screen until the posted callback dismisses
        // it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        bi.searchResult.setHasFixedSize(true);
        bi.searchResult.setLayoutManager(new LinearLayoutManager(this));
        handler = new Handler();
        bi.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the user is sent to NoInternetConnectionActivity and this screen
                // closes; the text and type checks are skipped.
                if (checkNetworkStatus()){
                if (!bi.etSearch.getText().toString().isEmpty()) {
                    // -1 means no radio button in the group is checked.
                    if (bi.option.getCheckedRadioButtonId() != -1) {
                        // Clears a Required error left on the channel button by an earlier tap
                        // made without a type.
                        bi.channel.setError(null);
                        hud.setLabel("Searching " + searchType + " for " + bi.etSearch.getText().toString());
                        hud.show();
                        searchOnYoutube(bi.etSearch.getText().toString());
                    } else {
                        Toast.makeText(AddVideosActivity.this, "Select the Type first", Toast.LENGTH_SHORT).show();
                        bi.channel.setError("Required");
                    }
                } else
                    Toast.makeText(AddVideosActivity.this, "Field must not be empty", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent(AddVideosActivity.this,NoInternetConnectionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        bi.option.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the video button counts as a channel search.
                if (checkedId == bi.video.getId())
                    searchType = "video";
                else
                    searchType = "channel";
            }
        });
    }

    private void searchOnYoutube(final String keywords) {
        // The network search runs off the UI thread; only the runnable posted to handler touches
        // views.
        new Thread() {
            public void run() {
                YoutubeConnector yc = new YoutubeConnector(AddVideosActivity.this, searchType, "");
                mSearchResultsForVides = yc.search(keywords, searchType);
                // Posting hops back to the UI thread, where the adapter can be set and the spinner
                // hidden.
                handler.post(new Runnable() {
                    public void run() {
                        fillYoutubeVideos();
                        hud.dismiss();
                    }
                });
            }
        }.start();
    }

    /**
     * Returns true when either Wi-Fi or mobile data reports connected or connecting. A null
     * NetworkInfo for a type counts as not connected.
     */
    private boolean checkNetworkStatus() {

        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiInfo != null && wifiInfo.isConnectedOrConnecting())
            return true;
        else if (mobileInfo != null && mobileInfo.isConnectedOrConnecting())
            return true;
        else
            return false;
    }

    private void fillYoutubeVideos() {
        // A new adapter is built for each search, so the list shows only the latest results rather
        // than appending to older ones.
        if (searchType.equals("video")) {
            mVideosAdapter = new VideosAdapter(AddVideosActivity.this,mSearchResultsForVides);
            bi.searchResult.setAdapter(mVideosAdapter);
            mVideosAdapter.notifyDataSetChanged();
        } else if (searchType.equals("channel")) {
            mChannelAdapter = new ChannelAdapter(AddVideosActivity.this,mSearchResultsForVides);
            bi.searchResult.setAdapter(mChannelAdapter);
            mChannelAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onBackPressed() {
        // Back opens MainActivity with CLEAR_TOP, clearing activities above an existing
        // MainActivity instead of returning to whatever came before this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
        finish();
    }

}
