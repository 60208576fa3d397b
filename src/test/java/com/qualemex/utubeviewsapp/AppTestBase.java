/*
 * Base for the account tests. Before each test, Backend.fresh and Screens.installProviders run;
 * after it, the sign-in client signs out so no account carries into the next test.
 */
package com.qualemex.utubeviewsapp;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job tests run the app under Robolectric against a fresh stand-in server, no account signed in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startHost() throws Exception {
        Backend.fresh();
        Screens.installProviders();
    }

    @After
    public void signOut() {
        GoogleSignIn.getClient(context, null).signOut();
    }

    /**
     * Reads a view's text as a String. The id must name a TextView or a subclass in that activity,
     * or the cast fails.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
