/*
 * Shows each Referals item as a row of two texts: a name field filled from getmUrl() and a count
 * field filled from getmCounting().
 */
package com.qualemex.utubeviewsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.models.Referals;

import java.util.ArrayList;
import java.util.List;

public class ReferalAdapter extends RecyclerView.Adapter<ReferalAdapter.ViewHolder> {
    /**
     * The constructor replaces this initial empty list with the caller's list, so the adapter
     * shares that list and picks up its later changes after a notify.
     */
    private List<Referals> mReferalList = new ArrayList<Referals>();
    private Context mContext;

    public ReferalAdapter(Context mContext, List<Referals> mReferalList) {
        this.mContext = mContext;
        this.mReferalList = mReferalList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with a null parent means the row layout's root layout parameters are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.referal_list_item,null,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, int i) {
        viewHolder.mName.setText(mReferalList.get(i).getmUrl());
        viewHolder.mCount.setText(mReferalList.get(i).getmCounting());
    }

    @Override
    public int getItemCount() {
        return mReferalList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView mName,mCount;
        public ViewHolder( View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.yourreferal);
            mCount = itemView.findViewById(R.id.yourreferal_number);

        }

    }
}
