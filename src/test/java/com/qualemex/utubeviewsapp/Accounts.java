package com.qualemex.utubeviewsapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/** The sign-in and profile steps of a user, through the app's own screens. */
public final class Accounts {

    private Accounts() {
    }

    /** Signs in on the login screen with the chooser answering this account; returns the next screen. */
    public static Activity signIn(String email, String name) throws Exception {
        GoogleSignIn.getClient(null, null).signOut();
        Activity login = Screens.launch();
        login.findViewById(R.id.googleLogin).performClick();
        Intent chooser = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("email", email).putExtra("displayName", name));
        assertTrue(Screens.await(() -> shadowOf(login).peekNextStartedActivity() != null, 10));
        return Screens.next(login);
    }

    /** Fills the profile form and saves it. */
    public static void save(Activity profile, String number, String date, String referenceCode) {
        ((EditText) profile.findViewById(R.id.userNumber)).setText(number);
        profile.findViewById(R.id.male).performClick();
        ((EditText) profile.findViewById(R.id.dob)).setText(date);
        ((EditText) profile.findViewById(R.id.userReference)).setText(referenceCode);
        profile.findViewById(R.id.saveBtn).performClick();
    }

    /** A new user signed up through the profile form; returns the home screen. */
    public static Activity signUp(String email, String referenceCode) throws Exception {
        Activity profile = signIn(email, email.split("@")[0] + " Name");
        save(profile, "5550100", "1990-01-01", referenceCode);
        assertTrue(Screens.await(() -> shadowOf(profile).peekNextStartedActivity() != null, 10));
        return Screens.next(profile);
    }
}
