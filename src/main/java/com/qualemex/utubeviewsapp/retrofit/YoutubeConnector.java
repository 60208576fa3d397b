/*
 * Wraps one prepared YouTube search request. The constructor fixes the result type, page size, API
 * key, optional channel and app-identifying headers. search only sets the keywords, runs the
 * request synchronously and maps each hit to a VideoItem. The same query object is reused across
 * search calls.
 */
package com.qualemex.utubeviewsapp.retrofit;

import android.content.Context;
import android.util.Log;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchResult;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.models.VideoItem;
import com.qualemex.utubeviewsapp.util.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Searches YouTube through the Data API client for videos or channels, optionally within one
 * channel. Blocking: callers run it off the main thread.
 */
public class YoutubeConnector {

    /**
     * Built once in the constructor and reused by every search; it stays null if building it
     * failed.
     */
    private YouTube.Search.List query;

    public YoutubeConnector(Context context, String type, String channelId) {
        YouTube youtube = new YouTube.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setRootUrl(context.getString(R.string.youtube_root_url))
                .setApplicationName(context.getString(R.string.app_name))
                .build();
        try {
            // "id,snippet" asks for both parts: the id supplies video or channel ids, and the
            // snippet supplies the title, description, thumbnails and channel.
            query = youtube.search().list(Collections.singletonList("id,snippet"));
            query.setKey(Constants.utube_key);
            query.setType(Collections.singletonList(type));
            query.setMaxResults(Constants.video_return);
            // channelId must be non-null; an empty string leaves the search open to all channels.
            if (!channelId.isEmpty()) {
                query.setChannelId(channelId);
            }
            // These headers identify the calling package and its signing certificate, which an API
            // key restricted to Android apps requires.
            query.getRequestHeaders().set("X-Android-Package", Constants.packageName);
            query.getRequestHeaders().set("X-Android-Cert", Constants.sha1);
        } catch (IOException e) {
            Log.d("YC", "Could not initialize: " + e);
        }
    }

    /**
     * type should match the one given to the constructor; here it only decides which id each
     * result keeps.
     */
    public List<VideoItem> search(String keywords, String type) {
        List<VideoItem> items = new ArrayList<>();
        try {
            // Each call replaces the previous keywords, then executes the request on the calling
            // thread.
            query.setQ(keywords);
            for (SearchResult result : query.execute().getItems()) {
                VideoItem item = new VideoItem();
                // A "channel" result keeps its channel id; any other type keeps the video id.
                item.setId(type.equals("channel") ? result.getId().getChannelId() : result.getId().getVideoId());
                item.setTitle(result.getSnippet().getTitle());
                item.setDescription(result.getSnippet().getDescription());
                // Uses the default-size thumbnail.
                item.setThumbnailURL(result.getSnippet().getThumbnails().getDefault().getUrl());
                item.setChannelId(result.getSnippet().getChannelId());
                items.add(item);
            }
        } catch (IOException e) {
            // execute is the only call that throws here, so on failure the returned list is empty
            // and the error is only logged.
            Log.d("YC", "Could not search: " + e);
        }
        return items;
    }
}
