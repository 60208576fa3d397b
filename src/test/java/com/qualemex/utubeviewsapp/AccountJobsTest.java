package com.qualemex.utubeviewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.qualemex.utubeviewsapp.activites.LoginActivity;
import com.qualemex.utubeviewsapp.activites.MainActivity;
import com.qualemex.utubeviewsapp.activites.UserProfileActivity;
import com.qualemex.utubeviewsapp.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        Backend.ensureStarted();
        Screens.installProviders();
    }

    @After
    public void tearDown() {
        GoogleSignIn.getClient(null, null).signOut();
    }

    /** Signs in on the login screen with the chooser answering this account; returns the next screen. */
    static Activity signIn(String email, String name) throws Exception {
        Activity login = Screens.launch();
        login.findViewById(R.id.googleLogin).performClick();
        Intent chooser = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("email", email).putExtra("displayName", name));
        assertTrue(Screens.await(() -> shadowOf(login).peekNextStartedActivity() != null, 10));
        return Screens.next(login);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstSignInFillsProfileAndOpensHome() throws Exception {
        Activity profile = signIn("first@example.com", "First User");
        assertTrue(profile instanceof UserProfileActivity);
        assertEquals("First User", text(profile, R.id.userName));
        assertEquals("first@example.com", text(profile, R.id.userEmail));

        profile.findViewById(R.id.saveBtn).performClick();
        assertEquals("This Field is required!", ((EditText) profile.findViewById(R.id.userNumber)).getError());

        ((EditText) profile.findViewById(R.id.userNumber)).setText("5551234");
        profile.findViewById(R.id.female).performClick();
        ((EditText) profile.findViewById(R.id.dob)).setText("1990-04-01");
        profile.findViewById(R.id.saveBtn).performClick();
        assertTrue(Screens.await(() -> shadowOf(profile).peekNextStartedActivity() != null, 10));
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5551234L, Utils.getUSerData(profile).getPhone_number());
    }
}
