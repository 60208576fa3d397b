/*
 * Lists the user's own videos with thumbnail, title and view count, and deletes a video when its
 * delete button is tapped. A delete posts the video id to the server. On a successful reply the
 * hosting activity is restarted as YourReferalActivity without animation, so the list is fetched
 * again rather than edited in place, and the server's text is shown in a toast. The success path
 * casts the context to Activity, so the adapter must be built with an Activity.
 */
package com.qualemex.utubeviewsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.activites.YourReferalActivity;
import com.qualemex.utubeviewsapp.models.MyVideosModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyVideosAdapter extends RecyclerView.Adapter<MyVideosAdapter.ViewHolder> {
Context mContext;
/**
 * Held by reference: YourReferalActivity fills and clears this same list and then notifies the
 * adapter.
 */
List<MyVideosModel> mList;
RequestQueue mRequestQueue;
SharedPreferences mSharedPreferences;
SharedPreferences.Editor mEditor;

    public MyVideosAdapter(Context mContext, List<MyVideosModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mSharedPreferences = mContext.getSharedPreferences("position", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.myvideos_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Picasso.get().load(mList.get(position).getmUrl()).into(holder.mVideoThumb);
        holder.mVideoTitle.setText(mList.get(position).getmVideoTilte());
        // getmCounting() holds the total_views string that YourReferalActivity stored for the
        // video.
        holder.mVideoView.setText(mList.get(position).getmCounting());
        holder.mDeleteMyVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the position captured at bind time.
                deleteVideo(mList.get(position).getmVideoId());
            }
        });
    }
    private void deleteVideo(String vid){
        // The queue is created on the first delete and reused for later ones.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        // The URL is host + delete path + video id, and the request carries no body.
        String delVideoUrl = mContext.getResources().getString(R.string.host)+mContext.getResources().getString(R.string.deleteMyvideoApi)+vid;

        final StringRequest request = new StringRequest(Request.Method.POST, delVideoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // This cast throws ClassCastException if the adapter was built with a context that
                // is not an Activity.
                Activity activity = (Activity) mContext;
                activity.overridePendingTransition(0,0);
                // The restarted screen opens on its default referral tab, not on the videos tab.
                mContext.startActivity(new Intent(mContext,YourReferalActivity.class));
                activity.finish();
                activity.overridePendingTransition(0,0);
                Toast.makeText(mContext,""+response, Toast.LENGTH_LONG).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only printed: the row stays and the user sees no message.
                error.printStackTrace();
            }
        });
        mRequestQueue.add(request);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView mVideoThumb;
        TextView mVideoTitle,mVideoView;
        ImageView mDeleteMyVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            mVideoThumb = itemView.findViewById(R.id.videoThumb);
            mVideoTitle = itemView.findViewById(R.id.videoTitle);
            mVideoView = itemView.findViewById(R.id.views);
            mDeleteMyVideo = itemView.findViewById(R.id.delete_btn);



        }
    }
}
