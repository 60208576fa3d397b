/*
 * Carries one search result and has a Parcelable form so it can travel in an Intent. The parcel
 * constructor and writeToParcel must handle the five strings in the same order.
 */
package com.qualemex.utubeviewsapp.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One YouTube search result, a video or a channel; PlayerActivity receives it as a Parcelable
 * extra.
 */
public class VideoItem implements Parcelable {

    /**
     * Holds either a video id or a channel id, depending on the search type the item came from.
     */
    String id;
    String title;
    String description;
    String thumbnailURL;
    /**
     * Id of the owning channel, taken from the result's snippet.
     */
    String channelId;

    public VideoItem() {
    }

    /**
     * Reads id, title, description, thumbnailURL and channelId in the order they are written;
     * swapping two reads would silently swap their values. Null strings round-trip as null.
     */
    protected VideoItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        thumbnailURL = in.readString();
        channelId = in.readString();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single items and arrays of items.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbnailURL);
        dest.writeString(channelId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the item holds no file descriptors.
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
