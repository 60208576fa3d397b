/*
 * Lists VideoItem results with an add button that posts the chosen video to the server under the
 * signed-in user's id. Row views come from data binding, so the row layout has to be a
 * data-binding layout that matches SingleVideoItemBinding. The user id is read once from the
 * "profile" preferences in the constructor and reused for every request. The server's reply is
 * shown as a toast and written to the debug log.
 */
package com.qualemex.utubeviewsapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.shoaib.utubeviewsapp.databinding.SingleVideoItemBinding;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.models.VideoItem;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

    public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {
        private List<VideoItem> mVideosList;
        private Context mContext;
        RequestQueue mRequestQueue;
        String mURL ;
        SharedPreferences mSharedPreferences;
        /**
         * Read once in the constructor, so a later change of user does not reach this adapter; if
         * the id is missing it is null and the URL ends in the text "null".
         */
        String mId;

        public VideosAdapter(Context mContext, List<VideoItem> mVideosList) {
            this.mVideosList = mVideosList;
            this.mContext = mContext;
            // Each adapter instance creates its own request queue when it is constructed.
            mRequestQueue = Volley.newRequestQueue(mContext);
            mSharedPreferences = mContext.getSharedPreferences("profile",Context.MODE_PRIVATE);
            mId =mSharedPreferences.getString("current_user_id",null);


        }

        @Override
        public VideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.single_video_item,null,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VideosAdapter.ViewHolder holder, final int position) {
            Picasso.get().load(mVideosList.get(position).getThumbnailURL()).into(holder.bi.videoThumb);
            holder.bi.videoTitle.setText(mVideosList.get(position).getTitle());
            // Each bind replaces the listener, so a recycled view posts the item that is now at
            // its position.
            holder.bi.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    addVideo(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mVideosList.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            SingleVideoItemBinding bi;

            public ViewHolder(View itemView) {
                super(itemView);
                // DataBindingUtil.bind returns null for a view whose layout is not a data-binding
                // layout, and the first use of bi would then throw.
                bi = DataBindingUtil.bind(itemView);
            }
        }
        private void addVideo(final int position){
            // mURL is a shared field rewritten on every call, but each request takes the value at
            // construction, so a later call does not change a request already queued.
            mURL = mContext.getResources().getString(R.string.host)+mContext.getResources().getString(R.string.video_post_api)+ mId;
            StringRequest videoRequest = new StringRequest(Request.Method.POST, mURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Toast.makeText(mContext,""+response, Toast.LENGTH_LONG).show();

                    Log.d("videosuccess",response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley errors such as timeouts carry no message; Log.d rejects null
                    Log.d("volleyerror",""+error.getMessage());
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("video_title",mVideosList.get(position).getTitle());
                    params.put("video_thum",mVideosList.get(position).getThumbnailURL());
                    // The item's id, not a full link, is what gets sent under the video_url key.
                    params.put("video_url",mVideosList.get(position).getId());

                    return params;
                }
            };

            mRequestQueue.add(videoRequest);
        }
    }
