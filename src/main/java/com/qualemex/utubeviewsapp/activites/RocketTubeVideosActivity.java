/*
 * Lists every video the server returns. onCreate sets up a vertical RecyclerView and a new Volley
 * queue, then requests the full list. Each array element becomes a RocketTubeVideosModel with its
 * id, URL, title and thumbnail and an empty description. The models are appended to the static
 * mList and shown through RocketTubeVideoAdapter. The request is tagged with this activity, and
 * onDestroy cancels it and stops the queue.
 */
package com.qualemex.utubeviewsapp.activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.adapter.RocketTubeVideoAdapter;
import com.qualemex.utubeviewsapp.models.RocketTubeVideosModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RocketTubeVideosActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    RocketTubeVideoAdapter adapter;
    /**
     * Public and static, so other code can reach the list without an instance. onCreate replaces
     * it, so each new screen starts from an empty list.
     */
    public static List<RocketTubeVideosModel> mList;
    RequestQueue mRequestQueue;
    String mURL, mVideoId, mVideoURL, mVideoTitle, mVideoDisc, mVideoThumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rocket_tube_videos);

        recyclerView = findViewById(R.id.rockettubevideo_recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mList = new ArrayList<>();
        mRequestQueue = Volley.newRequestQueue(this);

        getVideos();
    }

    private void getVideos() {
        mURL = getResources().getString(R.string.host) + getResources().getString(R.string.show_allvideo_api);

        // This constructor takes no method or body and sends a GET.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(mURL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {

                    // A JSONException ends the loop, but rows added before it stay in mList and on
                    // screen.
                    for (int i = 0; i < response.length(); i++) {

                        mVideoId = response.getJSONObject(i).getString("video_id");
                        mVideoURL = response.getJSONObject(i).getString("video_url");
                        mVideoTitle = response.getJSONObject(i).getString("video_title");
                        // The reply carries no description field, so an empty one is stored.
                        mVideoDisc = "";
                        mVideoThumb = response.getJSONObject(i).getString("video_thum");

                        mList.add(new RocketTubeVideosModel(mVideoId, mVideoURL, mVideoTitle, mVideoThumb, mVideoDisc));

                        // A new adapter over the same mList is attached on each pass, so after the
                        // last pass the view shows every parsed row. An empty array leaves no
                        // adapter set.
                        adapter = new RocketTubeVideoAdapter(RocketTubeVideosActivity.this, mList);

                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        Log.d("videoslist", response.getJSONObject(i).getString("video_url"));
                    }

                } catch (JSONException e) {
                    Log.d("Jsonerror", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The concatenation turns a null message into the text "null" before it is logged.
                Log.d("volleyerror", "" + error.getMessage());
            }
        });

        // tagged, so that a reply still on its way when this screen is gone fills no list
        jsonArrayRequest.setTag(this);
        mRequestQueue.add(jsonArrayRequest);
    }

    @Override
    protected void onDestroy() {
        // Cancels by the same tag set in getVideos, before the queue stops.
        mRequestQueue.cancelAll(this);
        mRequestQueue.stop();
        super.onDestroy();
    }
}
