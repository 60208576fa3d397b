/*
 * Binds RocketTubeVideosModel entries as thumbnail-and-title rows. Tapping a thumbnail records the
 * row index and opens RocketTubesPlayerActivity. The index is passed through the "position"
 * preferences under the int key "pos" instead of an Intent extra, so the stored number only
 * identifies an item in the list order this adapter was given.
 */
package com.qualemex.utubeviewsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.activites.RocketTubesPlayerActivity;
import com.qualemex.utubeviewsapp.models.RocketTubeVideosModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RocketTubeVideoAdapter extends RecyclerView.Adapter<RocketTubeVideoAdapter.ViewHolder> {
    Context mContext;
    List<RocketTubeVideosModel> mList;
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;


    public RocketTubeVideoAdapter(Context mContext, List<RocketTubeVideosModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // This is the same preference file name that MyVideosAdapter opens.
        mSharedPreferences = mContext.getSharedPreferences("position",Context.MODE_PRIVATE);
        mEditor =mSharedPreferences.edit();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root means the item layout's own layout parameters are not
        // applied against the RecyclerView.
        View view = View.inflate(mContext, R.layout.rockettubevideos_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Picasso.get().load(mList.get(position).getmVideoThumb()).into(holder.mVideoThumb);
        holder.mVideoTitle.setText(mList.get(position).getmVideoTitle());
        holder.mVideoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored index is the one captured when the row was bound; if the list changes
                // without a rebind, it points at a different item.
                mEditor.putInt("pos",position);
                // commit() finishes the write before the player activity is started.
                mEditor.commit();
                mContext.startActivity(new Intent(mContext,RocketTubesPlayerActivity.class));

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView mVideoThumb;
        TextView mVideoTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            mVideoThumb = itemView.findViewById(R.id.videothumb);
            mVideoTitle = itemView.findViewById(R.id.videotitle);

        }
    }
}
