/*
 * Binds VideoItem entries as thumbnail-and-title rows, and tapping a thumbnail opens a channel's
 * video list. The channel id is handed over through the "channelid" preferences under the key
 * "channelId" rather than as an Intent extra, so the value is written just before the new screen
 * is started.
 */
package com.qualemex.utubeviewsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.activites.SpecificChanneVideosActivity;
import com.qualemex.utubeviewsapp.models.VideoItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    Context mContext;
    List<VideoItem> mList;
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;

    public ChannelAdapter(Context mContext, List<VideoItem> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // The editor is created once here and reused by every click.
        mSharedPreferences =mContext.getSharedPreferences("channelid",Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root means the item layout's own layout parameters are not
        // applied against the RecyclerView.
        View view = View.inflate(mContext, R.layout.rockettubevideos_item,null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Picasso loads the thumbnail asynchronously into the ImageView, which may be a recycled
        // view.
        Picasso.get().load(mList.get(position).getThumbnailURL()).into(holder.mChannelThumb);
        holder.mChannelTitle.setText(mList.get(position).getTitle());
        holder.mChannelThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so it indexes mList as the list
                // stood at bind time.
                mEditor.putString("channelId",mList.get(position).getChannelId());
                // commit() writes synchronously, so the id is stored before the next activity
                // starts.
                mEditor.commit();
                Intent specificChannel = new Intent(mContext, SpecificChanneVideosActivity.class);
                mContext.startActivity(specificChannel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView mChannelThumb;
        TextView mChannelTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            mChannelThumb = itemView.findViewById(R.id.videothumb);
            mChannelTitle = itemView.findViewById(R.id.videotitle);

        }
    }
}
