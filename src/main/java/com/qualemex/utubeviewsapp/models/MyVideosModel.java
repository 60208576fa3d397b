/*
 * Holds one video entry as four strings, given in the constructor and then read or replaced
 * through paired getters and setters, with no checking of any value.
 */
package com.qualemex.utubeviewsapp.models;

public class MyVideosModel {

    String mVideoId;
    String mVideoTilte;
    String mUrl;
    /**
     * Kept as text rather than a number, so callers must parse it before doing arithmetic.
     */
    String mCounting;

    public MyVideosModel(String videoId, String videoTilte, String url, String counting) {
        mVideoId = videoId;
        mVideoTilte = videoTilte;
        mUrl = url;
        mCounting = counting;
    }



    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getmCounting() {
        return mCounting;
    }

    public void setmCounting(String mCounting) {
        this.mCounting = mCounting;
    }

    public String getmVideoTilte() {
        return mVideoTilte;
    }

    public void setmVideoTilte(String mVideoTilte) {
        this.mVideoTilte = mVideoTilte;
    }

    public String getmVideoId() {
        return mVideoId;
    }

    public void setmVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

}
