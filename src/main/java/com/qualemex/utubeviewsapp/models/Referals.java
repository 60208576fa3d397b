/*
 * Pairs a URL with a count, both held as strings and set in the constructor, then read or replaced
 * through plain getters and setters.
 */
package com.qualemex.utubeviewsapp.models;

public class Referals {

    String mUrl;
    String mCounting;

    public Referals(String url, String counting) {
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
}
