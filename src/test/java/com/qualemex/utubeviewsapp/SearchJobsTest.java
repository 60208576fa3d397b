/*
 * Covers the YouTube search on the Add Videos screen against the local server, adding a found
 * video, opening a channel's videos, and YoutubeConnector's matching rules called directly.
 * addVideos and search form the shared path. They sign up, open AddVideosActivity, type a query,
 * pick the video or channel type and press search, then wait for the list's adapter and lay the
 * list out so its rows exist as views.
 */
package com.qualemex.utubeviewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.qualemex.utubeviewsapp.activites.AddVideosActivity;
import com.qualemex.utubeviewsapp.activites.SpecificChanneVideosActivity;
import com.qualemex.utubeviewsapp.models.VideoItem;
import com.qualemex.utubeviewsapp.retrofit.YoutubeConnector;
import com.qualemex.utubeviewsapp.util.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The YouTube search on the Add Videos screen, a found video's add button, and channels. */
public class SearchJobsTest extends AppTestBase {

    static Activity addVideos(String email) throws Exception {
        Activity home = Accounts.signUp(email, "");
        home.findViewById(R.id.addVideos).performClick();
        Activity add = Screens.next(home);
        assertTrue(add instanceof AddVideosActivity);
        return add;
    }

    /**
     * The type argument is the id of the video or channel choice, which is clicked before search.
     * The adapter is only set once results arrive, so its presence is what the wait checks. layOut
     * then sizes the list to 480 by 1600 pixels so its rows can be read.
     */
    static RecyclerView search(Activity screen, String text, int type) throws Exception {
        ((EditText) screen.findViewById(R.id.etSearch)).setText(text);
        screen.findViewById(type).performClick();
        screen.findViewById(R.id.searchBtn).performClick();
        RecyclerView list = screen.findViewById(R.id.searchResult);
        assertTrue(Screens.await(() -> list.getAdapter() != null, 10));
        Screens.layOut(list);
        return list;
    }

    @Test
    public void videoSearchListsMatchesAndAddPostsThem() throws Exception {
        Activity add = addVideos("finder@example.com");
        RecyclerView list = search(add, "tomato", R.id.video);
        // "tomato" matches two videos, and the title checked is the first row's.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Quick tomato pasta", text(add, R.id.videoTitle));
        // The thumbnail loads asynchronously through Picasso, so the test waits until the first
        // pixel of its bitmap is fully opaque, with an alpha of 255.
        ImageView thumb = list.getChildAt(0).findViewById(R.id.videoThumb);
        // Shows a picture: a body that is no image decodes to a blank bitmap under Robolectric.
        assertTrue(Screens.await(() -> thumb.getDrawable() instanceof BitmapDrawable
                && Color.alpha(((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(0, 0)) == 255, 10));

        // A second tap on the same row gets a different toast, so a video is only added once.
        list.getChildAt(0).findViewById(R.id.addBtn).performClick();
        assertTrue(Screens.toast("Video added!"));
        list.getChildAt(0).findViewById(R.id.addBtn).performClick();
        assertTrue(Screens.toast("Video already added!"));
    }

    @Test
    public void searchNeedsTextAndType() throws Exception {
        Activity add = addVideos("careless@example.com");
        // Empty text is checked before the type, so the type toast only shows once some text is
        // present.
        add.findViewById(R.id.searchBtn).performClick();
        assertTrue(Screens.toast("Field must not be empty"));
        ((EditText) add.findViewById(R.id.etSearch)).setText("soup");
        add.findViewById(R.id.searchBtn).performClick();
        assertTrue(Screens.toast("Select the Type first"));
    }

    @Test
    public void channelPictureOpensThatChannelsVideos() throws Exception {
        Activity add = addVideos("channels@example.com");
        // The channel search for "garden" finds one channel. Tapping its picture opens that
        // channel's video list, which holds three videos.
        RecyclerView list = search(add, "garden", R.id.channel);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.videothumb).performClick();

        Activity channel = Screens.next(add);
        assertTrue(channel instanceof SpecificChanneVideosActivity);
        RecyclerView videos = channel.findViewById(R.id.channelvideosRecycler);
        assertTrue(Screens.await(() -> videos.getAdapter() != null, 10));
        assertEquals(3, videos.getAdapter().getItemCount());
    }

    /**
     * Calls YoutubeConnector directly, outside any screen, and returns the titles in the order
     * search gives them.
     */
    static List<String> titles(String type, String channelId, String keywords) {
        List<String> out = new ArrayList<>();
        for (VideoItem item : new YoutubeConnector(RuntimeEnvironment.getApplication(), type, channelId).search(keywords, type)) {
            out.add(item.getTitle());
        }
        return out;
    }

    @Test
    public void searchRules() {
        // These cases show the matching rules. The type chooses channels or videos for the same
        // word, letter case is ignored ("Tomato SEEDS"), and an empty keyword with a channel id
        // lists that channel's three videos.
        assertEquals(List.of("Spoke Shop"), titles("channel", "", "bicycle"));
        assertEquals(List.of("Fixing a flat tube"), titles("video", "", "bicycle"));
        assertEquals(List.of("Saving tomato seeds"), titles("video", "", "Tomato SEEDS"));
        assertEquals(List.of("Saving tomato seeds", "Building a raised bed", "Compost in small spaces"),
                titles("video", "UCgarden000000000000002", ""));

        // Constants are static and shared by every test in the JVM, so the original values are
        // saved and restored in finally even when an assert fails.
        long max = Constants.video_return;
        String key = Constants.utube_key;
        try {
            // video_return caps the number of results, here at 2. With utube_key set to null, the
            // search returns an empty list instead of throwing.
            Constants.video_return = 2;
            assertEquals(2, titles("video", "", "").size());
            Constants.utube_key = null;
            assertEquals(List.of(), titles("video", "", ""));
        } finally {
            Constants.video_return = max;
            Constants.utube_key = key;
        }
    }
}
