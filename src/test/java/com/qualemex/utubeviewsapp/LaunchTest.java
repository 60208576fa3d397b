package com.qualemex.utubeviewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.qualemex.utubeviewsapp.activites.LoginActivity;
import com.qualemex.utubeviewsapp.activites.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Screens.installProviders();
    }

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Activity login = Screens.launch();
        assertTrue(login instanceof LoginActivity);
        assertTrue(Screens.texts(login.getWindow().getDecorView()).contains("Sign in with Google"));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signedInAccountOpensHome() throws Exception {
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("email", "ann@example.com"));
        Activity login = Screens.launch();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
