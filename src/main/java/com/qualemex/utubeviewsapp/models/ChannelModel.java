/*
 * Holds five text fields for one channel, filled by the constructor and afterwards read or
 * replaced one by one through paired getters and setters; no value is checked, so null or empty
 * strings pass through.
 */
package com.qualemex.utubeviewsapp.models;

public class ChannelModel {

    /**
     * Package access lets classes in this package change these fields directly, without the
     * setters.
     */
    String mChannelURL;
    String mChannelTitle;
    String mChannelThumb;
    String mChannelDisc;
    String mChannelId;

    /**
     * Takes the id first, unlike the field order above, so callers must pass arguments in this
     * signature's order.
     */
    public ChannelModel(String id, String channelURL, String channelTitle, String channelThumb, String channelDisc) {
        mChannelURL = channelURL;
        mChannelTitle = channelTitle;
        mChannelThumb = channelThumb;
        mChannelDisc = channelDisc;
        mChannelId = id;
    }

    public String getmChannelId() {
        return mChannelId;
    }

    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public String getmChannelURL() {
        return mChannelURL;
    }

    public void setmChannelURL(String mChannelURL) {
        this.mChannelURL = mChannelURL;
    }

    public String getmChannelTitle() {
        return mChannelTitle;
    }

    public void setmChannelTitle(String mChannelTitle) {
        this.mChannelTitle = mChannelTitle;
    }

    public String getmChannelThumb() {
        return mChannelThumb;
    }

    public void setmChannelThumb(String mChannelThumb) {
        this.mChannelThumb = mChannelThumb;
    }

    public String getmChannelDisc() {
        return mChannelDisc;
    }

    public void setmChannelDisc(String mChannelDisc) {
        this.mChannelDisc = mChannelDisc;
    }
}
