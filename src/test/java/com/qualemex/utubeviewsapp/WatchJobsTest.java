/*
 * Covers earning by watching, the referral and own-video tabs, the player screen that adds a found
 * video, and the list of posted videos, all against the local server. player() and post() let one
 * user put videos on the server, and watchingCountsDownAndEarnsAPoint then plays them as a second
 * user. Taps on the player view pause and resume a countdown that runs on its own thread, and a
 * single point is earned when it ends. Several tests start two screens at once, or leave a screen
 * while its request is out, to check that late answers do not double rows or counts.
 */
package com.qualemex.utubeviewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualemex.utubeviewsapp.activites.MainActivity;
import com.qualemex.utubeviewsapp.activites.PlayerActivity;
import com.qualemex.utubeviewsapp.activites.RocketTubeVideosActivity;
import com.qualemex.utubeviewsapp.activites.RocketTubesPlayerActivity;
import com.qualemex.utubeviewsapp.activites.YourReferalActivity;
import com.qualemex.utubeviewsapp.adapter.MyVideosAdapter;
import com.qualemex.utubeviewsapp.adapter.ReferalAdapter;
import com.qualemex.utubeviewsapp.models.VideoItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Watching to earn, referrals and own videos, the player and the video list. */
public class WatchJobsTest extends AppTestBase {

    /** Opens the player screen with a found video, as the host starts it, and returns it. */
    static Activity player(String videoId, String title) throws Exception {
        // PlayerActivity reads its video from the "data" extra, so a VideoItem made here is enough
        // to start it without a search. Its thumbnail URL points at the local server's /pictures/
        // path.
        VideoItem item = new VideoItem();
        item.setId(videoId);
        item.setTitle(title);
        item.setDescription("About " + title);
        item.setThumbnailURL("http://localhost:18080/pictures/" + videoId + ".jpg");
        Context context = RuntimeEnvironment.getApplication();
        return Screens.start(new Intent(context, PlayerActivity.class).putExtra("data", item));
    }

    /** The signed-in user posts a video through the player screen's Add. */
    static void post(String videoId, String title) throws Exception {
        // Adds the video as the user who signed up or in last. The toast wait makes sure the
        // server accepted it before the caller goes on.
        player(videoId, title).findViewById(R.id.addUrl_btn).performClick();
        assertTrue(Screens.toast("Video added!"));
    }

    @Test
    public void playerScreenShowsCuesAndAddsTheVideo() throws Exception {
        Accounts.signUp("player@example.com", "");
        Activity player = player("vidPlay0001", "Played video");
        assertEquals("Played video", text(player, R.id.videoTitle));
        assertEquals("About Played video", text(player, R.id.videoDesc));
        // The player view's text ends with the video id, which is how these tests tell which video
        // is cued.
        assertTrue(text(player, R.id.youtubePlayer).endsWith("vidPlay0001"));

        player.findViewById(R.id.addUrl_btn).performClick();
        assertTrue(Screens.toast("Video added!"));
        player.findViewById(R.id.addUrl_btn).performClick();
        assertTrue(Screens.toast("Video already added!"));
    }

    @Test
    public void videoListOpensThePlayer() throws Exception {
        Accounts.signUp("lister@example.com", "");
        post("vidList0001", "Listed video");
        // left while its request is on its way: a new screen lists the video once
        Robolectric.buildActivity(RocketTubeVideosActivity.class).create().destroy();
        Activity list = Screens.start(new Intent(context, RocketTubeVideosActivity.class));
        RecyclerView rows = list.findViewById(R.id.rockettubevideo_recyclerview);
        // Waits for the adapter, then lays the list out so the first row's title can be read.
        assertTrue(Screens.await(() -> rows.getAdapter() != null, 10));
        Screens.layOut(rows);
        assertEquals("Listed video", text(list, R.id.videotitle));
        // The destroyed screen's late answer must not add rows here: after a settle, the list
        // still holds exactly one row.
        Screens.settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        // Tapping a row's thumbnail starts RocketTubesPlayerActivity, which is only checked as an
        // intent.
        rows.getChildAt(0).findViewById(R.id.videothumb).performClick();
        assertEquals(RocketTubesPlayerActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchingCountsDownAndEarnsAPoint() throws Exception {
        // The videos are posted by one user and watched by another, because a user's own videos
        // are left out of their watch list.
        Accounts.signUp("owner@example.com", "");
        post("vidWatch001", "First to watch");
        post("vidWatch002", "Second to watch");
        Activity home = Accounts.signUp("watcher@example.com", "");
        home.findViewById(R.id.rocketPoints).performClick();
        Activity watch = Screens.next(home);
        assertTrue(Screens.await(() -> text(watch, R.id.videoTitle).equals("First to watch"), 10));
        assertTrue(text(watch, R.id.youtubePlayer).endsWith("vidWatch001"));

        // A video can go on the wishlist once; a second tap says it is already there. The delete
        // button only reports that a request was sent.
        watch.findViewById(R.id.wishlist_btn).performClick();
        assertTrue(Screens.toast("Added to wishlist!"));
        watch.findViewById(R.id.wishlist_btn).performClick();
        assertTrue(Screens.toast("Already in wishlist!"));
        watch.findViewById(R.id.delet_btn).performClick();
        assertTrue(Screens.toast("Request sent!"));

        // a second watch screen of the same user, played at the same time: one view counts
        ActivityController<RocketTubesPlayerActivity> twinScreen =
                Robolectric.buildActivity(RocketTubesPlayerActivity.class).setup();
        Activity twin = twinScreen.get();
        assertTrue(Screens.await(() -> text(twin, R.id.videoTitle).equals("First to watch"), 10));
        // The twin's tap starts its own countdown for the same video, so two countdowns run for
        // one user.
        twin.findViewById(R.id.youtubePlayer).performClick();

        // Each tap on the player toggles between play and pause. This one plays, and the countdown
        // must reach "57" within 5 seconds.
        watch.findViewById(R.id.youtubePlayer).performClick();
        assertTrue(Screens.await(() -> text(watch, R.id.countdown_txtview).equals("57"), 5));
        // This tap pauses. After 1.5 seconds and a settle, the countdown is read twice, one settle
        // apart, and both readings must match.
        watch.findViewById(R.id.youtubePlayer).performClick();
        Thread.sleep(1500);
        Screens.settle();
        String held = text(watch, R.id.countdown_txtview);
        Screens.settle();
        assertEquals(held, text(watch, R.id.countdown_txtview));

        // Playing again lets the countdown run to its end, allowing up to 70 seconds, when "1
        // Point Added!" shows and the text reads "0". The watcher's home must then show 1 point
        // even though the twin was counting too.
        watch.findViewById(R.id.youtubePlayer).performClick();
        assertTrue(Screens.await(() -> ShadowToast.showedToast("1 Point Added!"), 70));
        assertTrue(Screens.await(() -> text(watch, R.id.countdown_txtview).equals("0"), 10));
        Screens.settle();
        Activity watcherHome = Screens.start(new Intent(context, MainActivity.class));
        assertTrue(Screens.await(() -> text(watcherHome, R.id.points_txtview).equals("1"), 10));

        // a pause and play after the count ends the countdown; the next video has its own
        watch.findViewById(R.id.youtubePlayer).performClick();
        watch.findViewById(R.id.youtubePlayer).performClick();
        Screens.settle();
        // Next moves to the second video and cues it. A second tap leaves "Second to watch"
        // showing.
        watch.findViewById(R.id.nextvideo_btn).performClick();
        assertEquals("Second to watch", text(watch, R.id.videoTitle));
        assertTrue(text(watch, R.id.youtubePlayer).endsWith("vidWatch002"));
        watch.findViewById(R.id.nextvideo_btn).performClick();
        assertEquals("Second to watch", text(watch, R.id.videoTitle));
        // The toast count is saved before the tap because the same text was already shown for the
        // first video, and showedToast would pass at once.
        int toasts = ShadowToast.shownToastCount();
        watch.findViewById(R.id.wishlist_btn).performClick();
        assertTrue(Screens.await(() -> ShadowToast.shownToastCount() > toasts, 10));
        assertEquals("Added to wishlist!", ShadowToast.getTextOfLatestToast());
        watch.findViewById(R.id.youtubePlayer).performClick();
        // The second video starts its own countdown, reaching "59" within 5 seconds, and the next
        // tap pauses it.
        assertTrue(Screens.await(() -> text(watch, R.id.countdown_txtview).equals("59"), 5));
        watch.findViewById(R.id.youtubePlayer).performClick();

        // leaving a screen ends its countdown
        Thread countdown = (Thread) Screens.field(twin, "mCountDownTimer");
        // mCountDownTimer holds a Thread read by reflection. Destroying the twin screen must end
        // that thread within 3 seconds.
        twinScreen.destroy();
        countdown.join(3000);
        assertFalse(countdown.isAlive());

        // A new watch screen opens on "Second to watch", so the video already watched is skipped
        // for this user. The owner's home then shows 1 view received.
        Activity again = Screens.start(new Intent(context, RocketTubesPlayerActivity.class));
        assertTrue(Screens.await(() -> text(again, R.id.videoTitle).equals("Second to watch"), 10));
        Activity ownerHome = Accounts.signIn("owner@example.com", "Owner");
        assertTrue(Screens.await(() -> text(ownerHome, R.id.views_rec).equals("1"), 10));
    }

    @Test
    public void referralsAndOwnVideosWithDelete() throws Exception {
        // userWithOneDollar gives this user one referral, friend.referrer, shown in the first row
        // of the referral tab. post adds one own video for the views tab.
        Activity home = HomeJobsTest.userWithOneDollar("referrer@example.com");
        post("vidMine0001", "My own video");
        home.findViewById(R.id.yourReferal).performClick();
        Activity referals = Screens.next(home);
        assertTrue(referals instanceof YourReferalActivity);
        RecyclerView rows = referals.findViewById(R.id.recyclerView_referal);
        assertTrue(Screens.await(() -> rows.getAdapter() instanceof ReferalAdapter, 10));
        Screens.layOut(rows);
        assertEquals("friend.referrer", text(referals, R.id.yourreferal));
        View count = rows.getChildAt(0).findViewById(R.id.yourreferal_number);
        // A row's count must start to the right of the name, including its left padding, so the
        // two texts do not overlap.
        assertTrue(count.getLeft() + count.getPaddingLeft() > rows.getChildAt(0).findViewById(R.id.yourreferal).getRight());

        // The views tab swaps the list's adapter to MyVideosAdapter, so the wait checks the
        // adapter's type. The own video shows 0 views.
        referals.findViewById(R.id.top_views_btn).performClick();
        assertTrue(Screens.await(() -> rows.getAdapter() instanceof MyVideosAdapter, 10));
        Screens.layOut(rows);
        assertEquals("My own video", text(referals, R.id.videoTitle));
        assertEquals("0", text(referals, R.id.views));

        // Deleting toasts and starts a new YourReferalActivity, which opens on referrals again.
        // Its views tab then has no rows.
        rows.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        assertTrue(Screens.toast("Video deleted!"));
        Activity reloaded = Screens.next(referals);
        assertTrue(reloaded instanceof YourReferalActivity);
        RecyclerView after = reloaded.findViewById(R.id.recyclerView_referal);
        assertTrue(Screens.await(() -> after.getAdapter() instanceof ReferalAdapter, 10));
        // no videos left: the views tab shows none of the referral rows
        reloaded.findViewById(R.id.top_views_btn).performClick();
        assertTrue(Screens.await(() -> after.getAdapter() instanceof MyVideosAdapter, 10));
        assertEquals(0, after.getAdapter().getItemCount());
    }

    @Test
    public void tabReloadedEmptyLeavesNoStaleRows() throws Exception {
        HomeJobsTest.userWithOneDollar("stale@example.com");
        post("vidStale001", "Stale video");
        // Two referral screens of the same user are used: one stays on referrals and one switches
        // to views, so each tab has rows laid out before the server is reset.
        Activity referals = Screens.start(new Intent(context, YourReferalActivity.class));
        Activity videos = Screens.start(new Intent(context, YourReferalActivity.class));
        RecyclerView referalRows = referals.findViewById(R.id.recyclerView_referal);
        RecyclerView videoRows = videos.findViewById(R.id.recyclerView_referal);
        assertTrue(Screens.await(() -> videoRows.getAdapter() instanceof ReferalAdapter, 10));
        videos.findViewById(R.id.top_views_btn).performClick();
        assertTrue(Screens.await(() -> referalRows.getAdapter() instanceof ReferalAdapter
                && videoRows.getAdapter() instanceof MyVideosAdapter, 10));
        Screens.layOut(referalRows);
        Screens.layOut(videoRows);

        // the server forgets the user: both tabs reload with nothing
        Backend.fresh();
        // Both tabs reload from the now empty server. After a settle, each list either still has
        // an update pending or has exactly as many child views as its adapter has items, so no old
        // rows remain.
        referals.findViewById(R.id.top_referal_btn).performClick();
        videos.findViewById(R.id.top_views_btn).performClick();
        Screens.settle();
        for (RecyclerView rows : new RecyclerView[] {referalRows, videoRows}) {
            assertTrue(rows.hasPendingAdapterUpdates() || rows.getChildCount() == rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void ownVideosAreLeftOutOfTheWatchList() throws Exception {
        // The user's only video is their own, so the watch screen finds nothing: the title stays
        // empty and the player is not cued with that video.
        Accounts.signUp("alone@example.com", "");
        post("vidAlone001", "Nobody else");
        Activity home = Accounts.signIn("alone@example.com", "Alone");
        home.findViewById(R.id.rocketPoints).performClick();
        Activity watch = Screens.next(home);
        Screens.settle();
        assertEquals("", text(watch, R.id.videoTitle));
        assertFalse(text(watch, R.id.youtubePlayer).endsWith("vidAlone001"));
    }
}
