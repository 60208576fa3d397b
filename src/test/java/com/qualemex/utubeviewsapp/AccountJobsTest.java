/*
 * Drives sign-in and the profile form through the app's screens, using Accounts for the login
 * chooser and the form and Screens to wait for the next activity. Each test checks where the flow
 * lands and what Utils has stored, or which field error or server toast stops it.
 */
package com.qualemex.utubeviewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qualemex.utubeviewsapp.activites.MainActivity;
import com.qualemex.utubeviewsapp.activites.UserProfileActivity;
import com.qualemex.utubeviewsapp.util.Utils;

import org.junit.Test;

public class AccountJobsTest extends AppTestBase {

    @Test
    public void firstSignInFillsProfileAndOpensHome() throws Exception {
        // A first sign-in lands on the profile form with the chooser's name and email already
        // filled in.
        Activity profile = Accounts.signIn("first@example.com", "First User");
        assertTrue(profile instanceof UserProfileActivity);
        assertEquals("First User", text(profile, R.id.userName));
        assertEquals("first@example.com", text(profile, R.id.userEmail));

        Accounts.save(profile, "5551234", "1990-04-01", "");
        // The next activity may start after save returns, so the test polls until one has been
        // started.
        assertTrue(Screens.await(() -> shadowOf(profile).peekNextStartedActivity() != null, 10));
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The number typed as text is stored as a long.
        assertEquals(5551234L, Utils.getUSerData(profile).getPhone_number());
        assertEquals("First User", Utils.getUSerData(profile).getName());
    }

    @Test
    public void profileFormRequiresEveryField() throws Exception {
        // An empty display name leaves the name field blank, so the first save stops at the name.
        Activity profile = Accounts.signIn("fields@example.com", "");
        EditText name = profile.findViewById(R.id.userName);
        EditText number = profile.findViewById(R.id.userNumber);
        EditText date = profile.findViewById(R.id.dob);
        // Each save reports only the first missing field, in this order: name, number, gender
        // (shown on the male button), then date of birth. Filling one field moves the error on to
        // the next.
        profile.findViewById(R.id.saveBtn).performClick();
        assertEquals("This Field is required!", name.getError());

        name.setText("Fields");
        profile.findViewById(R.id.saveBtn).performClick();
        assertEquals("This Field is required!", number.getError());

        number.setText("5550000");
        profile.findViewById(R.id.saveBtn).performClick();
        assertEquals("This Field is required!", ((TextView) profile.findViewById(R.id.male)).getError());

        profile.findViewById(R.id.female).performClick();
        profile.findViewById(R.id.saveBtn).performClick();
        assertEquals("This Field is required!", date.getError());
        // No save with a missing field starts another screen.
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void returningUserWithIdOpensHome() throws Exception {
        Activity profile = Accounts.signIn("back@example.com", "Back");
        // The number is entered with a plus sign, a space and a dash; the stored value 15550100
        // keeps only its digits.
        Accounts.save(profile, "+1 555-0100", "1990-01-01", "");
        assertTrue(Screens.await(() -> shadowOf(profile).peekNextStartedActivity() != null, 10));
        Activity next = Accounts.signIn("back@example.com", "Back");
        assertTrue(next instanceof MainActivity);
        // The second sign-in is expected to leave the code "back" under "mycode" in the "profile"
        // preferences.
        assertEquals("back", next.getSharedPreferences("profile", Context.MODE_PRIVATE).getString("mycode", null));
        assertEquals("back@example.com", Utils.getUSerData(next).getEmail());
        assertEquals(15550100L, Utils.getUSerData(next).getPhone_number());
    }

    @Test
    public void returningUserWithoutProfileOpensForm() throws Exception {
        // The form is left unsaved, so signing in again opens it once more with the email filled
        // in.
        Accounts.signIn("later@example.com", "Later");
        Activity next = Accounts.signIn("later@example.com", "Later");
        assertTrue(next instanceof UserProfileActivity);
        assertEquals("later@example.com", text(next, R.id.userEmail));
    }

    @Test
    public void serverRefusesDuplicateProfileAndMissingEmail() throws Exception {
        Activity home = Accounts.signUp("twice@example.com", "");
        // Reopens the profile form for an account that has already signed up, so the save must be
        // refused.
        Activity again = Screens.start(new Intent(home, UserProfileActivity.class)
                .putExtra("name", "Twice").putExtra("email", "twice@example.com"));
        Accounts.save(again, "5550101", "1991-01-01", "");
        assertTrue(Screens.toast("Duplicate entry of email!"));

        ((EditText) again.findViewById(R.id.userEmail)).setText("");
        again.findViewById(R.id.saveBtn).performClick();
        assertTrue(Screens.toast("Compulsory fields must be filled!"));
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
