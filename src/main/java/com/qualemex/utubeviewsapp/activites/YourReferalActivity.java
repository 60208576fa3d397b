/*
 * Shows one RecyclerView that switches between two lists fetched for the signed-in user: referral
 * rows from one endpoint and the user's own videos from another. onCreate reads the user id from
 * the "profile" preferences, opens a loading dialog and fetches referrals. The two tab buttons
 * each repeat the network check, dialog and fetch for their own list, and move the underline
 * background onto themselves. Each response clears the other tab's list, puts a matching adapter
 * on the shared view, and dismisses the dialog. Without a connection, each entry point opens
 * NoInternetConnectionActivity and finishes this screen.
 */
package com.qualemex.utubeviewsapp.activites;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.adapter.MyVideosAdapter;
import com.qualemex.utubeviewsapp.adapter.ReferalAdapter;
import com.qualemex.utubeviewsapp.models.MyVideosModel;
import com.qualemex.utubeviewsapp.models.Referals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class YourReferalActivity extends AppCompatActivity {
/**
 * Both tabs share this single RecyclerView; switching tabs replaces its adapter instead of merging
 * data into one list.
 */
RecyclerView mReferalList;
ReferalAdapter mAdapter;
MyVideosAdapter mVideosAdapter;
/**
 * Outlives tab switches and is only appended to by getReferal, so it is cleared before each
 * referral fetch and again when a video response arrives.
 */
List<Referals> mList;
List<MyVideosModel> mVideoList;
Button mTopReferal,mTopViews;
Dialog mDialog;
RequestQueue mRequestQueue;
/**
 * Appended to both endpoint URLs; if the preference is missing this is null and string
 * concatenation appends the text "null".
 */
String mId;
String mURL;
SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_referal);
        mTopReferal = findViewById(R.id.top_referal_btn);
        mTopViews = findViewById(R.id.top_views_btn);
        // The referral tab starts selected, which matches the referral fetch that onCreate starts
        // below.
        mTopReferal.setBackground(getDrawable(R.drawable.underline));
        mList = new ArrayList<Referals>();
        mVideoList = new ArrayList<MyVideosModel>();
        mReferalList = findViewById(R.id.recyclerView_referal);
        mReferalList.setLayoutManager(new LinearLayoutManager(this));
        mSharedPreferences = getSharedPreferences("profile", MODE_PRIVATE);
        mId = mSharedPreferences.getString("current_user_id",null);
        mRequestQueue = Volley.newRequestQueue(this);

        // Referrals are the default tab, so they are what loads when the screen first opens.
        if(checkNetworkStatus()){
        loadingDialog();
        getReferal();

        }else {
            Intent i = new Intent(this, NoInternetConnectionActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            // finish() removes this screen, so Back from the offline screen does not return to an
            // unloaded list.
            finish();
        }
        mTopReferal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if(checkNetworkStatus()){
                loadingDialog();
                // The underline background marks the active tab, so it is taken off the other
                // button before it is put on this one.
                if (mTopViews.getBackground()!=null)
                    mTopViews.setBackground(null);
                mTopReferal.setBackground(getDrawable(R.drawable.underline));
                // Old rows must go first because getReferal only appends; without this a second
                // tap would show every referral twice.
                if(mList.size()>0){
                    mList.clear();
                    mReferalList.getAdapter().notifyDataSetChanged();
                }
                getReferal();
            }else {
                Intent i = new Intent(YourReferalActivity.this, NoInternetConnectionActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
            }
        });
        mTopViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkNetworkStatus()){
                    loadingDialog();
                    if (mTopReferal.getBackground()!=null)
                        mTopReferal.setBackground(null);
                    mTopViews.setBackground(getDrawable(R.drawable.underline));
                    // Cleared for the same reason as the referral list: getVideos only appends
                    // rows.
                    if (mVideoList.size()>0){
                        mVideoList.clear();
                        mReferalList.getAdapter().notifyDataSetChanged();
                    }
                    getVideos();
                }else {
                    Intent i = new Intent(YourReferalActivity.this, NoInternetConnectionActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }

            }
        });
    }


    /**
     * A network counts as available when Wi-Fi or mobile data is connected or still connecting, so
     * a link that is still coming up passes; no other transport type is checked.
     */
    private boolean checkNetworkStatus(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoForWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfoForMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (networkInfoForWifi != null && networkInfoForWifi.isConnectedOrConnecting()) {
            return true;
        }
        if (networkInfoForMobile != null && networkInfoForMobile.isConnectedOrConnecting()){
            return true;
        }
        return false;
    }
    private void getReferal(){
 // The URL is host + endpoint path + user id, joined by plain concatenation with no separator
 // added here.
 mURL = getResources().getString(R.string.host)+getResources().getString(R.string.show_all_down_links_api)+mId;
// Sent as a POST with a null body; the reply is parsed as a JSON array of objects.
final JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, mURL, null, new Response.Listener<JSONArray>() {
    @Override
    public void onResponse(JSONArray response) {
            try {
                // Coming from the videos tab: the video rows are dropped and a referral adapter
                // goes on the shared view, so even an empty referral reply replaces the video
                // rows.
                if (mVideoList.size()>0){
                    mVideoList.clear();
                    mAdapter = new ReferalAdapter(YourReferalActivity.this,mList);
                    mReferalList.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
                for (int i = 0 ; i<response.length();i++){

                    // Only reciever_code is read from each object, and every row gets the fixed
                    // count string "5000".
                    String rcode =response.getJSONObject(i).getString("reciever_code");
                    mList.add(new Referals(rcode,"5000"));
                }
                // A new adapter is built only for a non-empty result; with zero rows the adapter
                // already on the view stays in place.
                if(mList.size()>0){
                    mAdapter = new ReferalAdapter(YourReferalActivity.this,mList);
                    mReferalList.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
       // Reached after a full parse and after a JSON error alike, so the dialog also closes when
       // an element lacks reciever_code, although in that case the adapter step above is skipped.
       mDialog.dismiss();
    }
}, new Response.ErrorListener() {
    @Override
    public void onErrorResponse(VolleyError error) {
        // Network and HTTP failures only close the dialog; nothing is shown to the user.
        mDialog.dismiss();
    }
});
mRequestQueue.add(request);



    }
    private void getVideos(){
        // Same URL pattern as getReferal, using the videos endpoint path with the user id
        // appended.
        mURL = getResources().getString(R.string.host)+getResources().getString(R.string.show_my_videos_api)+mId;
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, mURL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Leaving the referral tab: clear its rows and show the video adapter on the
                    // shared RecyclerView, also when the user has no videos.
                    if (mList.size()>0){
                        mList.clear();
                        mVideosAdapter = new MyVideosAdapter(YourReferalActivity.this,mVideoList);
                        mReferalList.setAdapter(mVideosAdapter);
                        mVideosAdapter.notifyDataSetChanged();

                    }
                    // The status is read from the first element only, so an empty array throws
                    // JSONException, which is caught below and leaves the video list empty.
                    String msg = response.getJSONObject(0).getString("status");
                    // If the first element carries this status text, no rows are added; otherwise
                    // every element needs all four fields, and parsing stops at the first one that
                    // lacks a field.
                    if (!msg.equals("Something wen't wrong!")){
                        for (int i = 0; i<response.length(); i++){
                            String vid =response.getJSONObject(i).getString("video_id");
                            String vtitle =response.getJSONObject(i).getString("video_title");
                            String vthumb =response.getJSONObject(i).getString("video_thum");
                            String tviews =response.getJSONObject(i).getString("total_views");

                            // total_views fills the count slot that MyVideosAdapter shows next to
                            // the title.
                            mVideoList.add(new MyVideosModel(vid,vtitle,vthumb,tviews));
                        }
                        if (mVideoList.size()>0){
                            mVideosAdapter = new MyVideosAdapter(YourReferalActivity.this,mVideoList);
                            mReferalList.setAdapter(mVideosAdapter);
                            mVideosAdapter.notifyDataSetChanged();
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
                error.printStackTrace();
            }
        });
        mRequestQueue.add(request);



    }


    @Override
    public void onBackPressed() {

        // Back always goes to MainActivity; CLEAR_TOP removes any activities stacked above an
        // existing MainActivity instance before this screen is finished.
        Intent home = new Intent(this,MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        super.onBackPressed();
        finish();
    }
    /**
     * Builds and shows a new dialog on each call and stores it in mDialog, and the callbacks
     * dismiss whatever mDialog holds when they run. Callers therefore show it before queueing the
     * request it covers.
     */
    private void loadingDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this,R.layout.loading_dialog,null);
        builder.setView(view);
        mDialog =builder.create();
        mDialog.show();
    }
}
