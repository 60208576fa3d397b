/*
 * Holds five text fields for one video, laid out like the channel model: filled by the
 * constructor, then read or replaced one by one through paired getters and setters, with no checks
 * on null or empty values.
 */
package com.qualemex.utubeviewsapp.models;

public class RocketTubeVideosModel {

    /**
     * Package access lets classes in this package change these fields directly.
     */
    String mVideoURL;
    String mVideoTitle;
    String mVideoThumb;
    String mVideoDisc;
    String mVideoId;

    /**
     * The id comes first here though its field is declared last, so arguments must follow this
     * signature.
     */
    public RocketTubeVideosModel(String id, String videoURL, String videoTitle, String videoThumb, String videoDisc) {
        mVideoURL = videoURL;
        mVideoTitle = videoTitle;
        mVideoThumb = videoThumb;
        mVideoDisc = videoDisc;
        mVideoId = id;
    }

    public String getmVideoId() {
        return mVideoId;
    }

    public void setmVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    public String getmVideoURL() {
        return mVideoURL;
    }

    public void setmVideoURL(String mVideoURL) {
        this.mVideoURL = mVideoURL;
    }

    public String getmVideoTitle() {
        return mVideoTitle;
    }

    public void setmVideoTitle(String mVideoTitle) {
        this.mVideoTitle = mVideoTitle;
    }

    public String getmVideoThumb() {
        return mVideoThumb;
    }

    public void setmVideoThumb(String mVideoThumb) {
        this.mVideoThumb = mVideoThumb;
    }

    public String getmVideoDisc() {
        return mVideoDisc;
    }

    public void setmVideoDisc(String mVideoDisc) {
        this.mVideoDisc = mVideoDisc;
    }
}
