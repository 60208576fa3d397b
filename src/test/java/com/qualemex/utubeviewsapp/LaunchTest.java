/*
 * Checks the jobs that run without the server: what the launcher opens with and without a
 * signed-in Google account, the Facebook button, the offline path through
 * NoInternetConnectionActivity, the free points screen's code, clipboard and share, and the
 * embedded video's countdown. Screens are started from intents through Screens, as the system
 * would start them. What they start next is read from Robolectric's shadow of the activity, so a
 * following screen only runs when Screens.next or Screens.start is called on it.
 */
package com.qualemex.utubeviewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.qualemex.utubeviewsapp.activites.FreePointsActivity;
import com.qualemex.utubeviewsapp.activites.LoginActivity;
import com.qualemex.utubeviewsapp.activites.MainActivity;
import com.qualemex.utubeviewsapp.activites.NoInternetConnectionActivity;
import com.qualemex.utubeviewsapp.activites.RocketPointsActivity;
import com.qualemex.utubeviewsapp.activites.SettingsActivity;
import com.qualemex.utubeviewsapp.activites.SpecificChanneVideosActivity;
import com.qualemex.utubeviewsapp.activites.YourReferalActivity;
import com.qualemex.utubeviewsapp.models.User;
import com.qualemex.utubeviewsapp.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The jobs that need no server: the start, Facebook, offline, free points and the embedded video. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        // With no signed-in account, the login screen stays put and starts nothing, so
        // getNextStartedActivity returns null.
        Activity login = Screens.launch();
        assertTrue(login instanceof LoginActivity);
        assertTrue(Screens.texts(login.getWindow().getDecorView()).contains("Sign in with Google"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signedInAccountOpensHome() throws Exception {
        // The test relies on this call leaving an account signed in for the given email, which the
        // launch below then finds. The launcher hands on to MainActivity and finishes the login
        // screen.
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("email", "ann@example.com"));
        Activity login = Screens.launch();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void facebookButtonIsUnderDevelopment() throws Exception {
        // The Facebook button answers only with a toast, and the test compares its exact text.
        Activity login = Screens.launch();
        login.findViewById(R.id.fbLogin).performClick();
        assertEquals("under development", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineHomeOpensNoInternetAndRetryComesBack() throws Exception {
        // Both the Wi-Fi and the mobile entries are set to disconnected, so neither network type
        // can count as connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // A stored user named "Offline" is saved first, so MainActivity starts for a signed-in
        // user while the device is offline.
        User user = new User();
        user.setName("Offline");
        Utils.setUserData(context, user);

        Activity home = Screens.start(new Intent(context, MainActivity.class));
        // While offline, MainActivity is finishing and has started NoInternetConnectionActivity.
        // Retry starts MainActivity again, which is only checked as an intent and is not run.
        assertTrue(home.isFinishing());
        Activity offline = Screens.next(home);
        assertTrue(offline instanceof NoInternetConnectionActivity);
        offline.findViewById(R.id.retryBtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());

        // a device without a mobile radio has no mobile network info at all
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // With the mobile entry null and Wi-Fi still disconnected, the referral and settings
        // screens must also hand off to the offline screen, so a missing network type has to count
        // as not connected instead of throwing.
        for (Class<?> screen : new Class<?>[] {YourReferalActivity.class, SettingsActivity.class}) {
            Activity started = Screens.start(new Intent(context, screen));
            assertEquals(NoInternetConnectionActivity.class.getName(),
                    shadowOf(started).getNextStartedActivity().getComponent().getClassName());
        }
        // The channel videos screen is only started: the test passes as long as it starts with no
        // mobile network info and does not throw.
        Screens.start(new Intent(context, SpecificChanneVideosActivity.class));
    }

    @Test
    public void freePointsShowsCopiesAndSharesTheCode() throws Exception {
        // The stored code "ann" is shown, copied and shared with "rockettube/" in front of it,
        // giving "rockettube/ann" in all three places.
        context.getSharedPreferences("profile", Context.MODE_PRIVATE).edit().putString("mycode", "ann").commit();
        Activity free = Screens.start(new Intent(context, FreePointsActivity.class));
        assertEquals("rockettube/ann", text(free, R.id.refercode_txtview));

        free.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("rockettube/ann", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Invite starts a chooser that wraps a share intent. Its text holds the code and ends with
        // the host string followed by the sign-up page path, both taken from the app's resources.
        free.findViewById(R.id.invite_btn).performClick();
        Intent chooser = shadowOf(free).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message.contains("rockettube/ann"));
        assertTrue(message.endsWith(context.getString(R.string.host) + context.getString(R.string.signup_page_url)));
    }

    @Test
    public void embeddedVideoLoadsAndCountsDown() throws Exception {
        // The video view is a WebView loaded with embed HTML. idleFor moves the main looper's
        // clock ten seconds forward without real waiting, after which the countdown text reads
        // "19".
        Activity points = Screens.start(new Intent(context, RocketPointsActivity.class));
        assertTrue(shadowOf((WebView) points.findViewById(R.id.videoview)).getLastLoadData().data.contains("youtube.com/embed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("19", text(points, R.id.countdown_txtview));
    }
}
