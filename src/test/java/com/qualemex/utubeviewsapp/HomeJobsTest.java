/*
 * Drives the home screen's jobs end to end against the local server that Backend runs: the figures
 * and drawer, buying points, the wallet's top-up and payout, failures once the server is stopped,
 * and logout. Each test builds its users through Accounts, taps views, and then waits with
 * Screens.await or Screens.toast, because the app's answers only show after the main looper has
 * run. userWithOneDollar and failedVisibly are also called from other test classes, so their setup
 * and checks must stay the same for every caller.
 */
package com.qualemex.utubeviewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.qualemex.utubeviewsapp.activites.EmailActivity;
import com.qualemex.utubeviewsapp.activites.LoginActivity;
import com.qualemex.utubeviewsapp.activites.MainActivity;
import com.qualemex.utubeviewsapp.activites.SettingsActivity;
import com.qualemex.utubeviewsapp.activites.TopUpActivity;
import com.qualemex.utubeviewsapp.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeJobsTest extends AppTestBase {

    /** A user with $1 earning: a second user signed up with their code. Returns their home screen. */
    static Activity userWithOneDollar(String email) throws Exception {
        Accounts.signUp(email, "");
        Accounts.signUp("friend." + email, "rockettube/" + email.split("@")[0]);
        // Signing back in as the owner puts the owner's home screen in front again after the
        // friend's sign-up.
        Activity home = Accounts.signIn(email, "Owner");
        // The earnings view only fills in once the server answers, so the helper waits up to 10
        // seconds for any text before returning. Callers can then compare exact figures.
        assertTrue(Screens.await(() -> text(home, R.id.earnings_txtview).length() > 0, 10));
        return home;
    }

    @Test
    public void homeShowsFiguresAndDrawer() throws Exception {
        Activity home = userWithOneDollar("home@example.com");
        // One referral gives $1 of earnings and a total referrals count of 1, while points, added
        // videos and views received stay at 0.
        assertEquals("$1", text(home, R.id.earnings_txtview));
        assertEquals("0", text(home, R.id.points_txtview));
        assertEquals("0", text(home, R.id.added_videos));
        assertEquals("1", text(home, R.id.total_referrals));
        assertEquals("0", text(home, R.id.views_rec));

        // The name and wallet badge live in the drawer, so the drawer is opened before they are
        // read. The expected name joins the email's part before "@" with " Name".
        home.findViewById(R.id.open_drawer).performClick();
        assertEquals("home Name", text(home, R.id.userName));
        assertEquals("$1 USD", text(home, R.id.walletbadge));
    }

    @Test
    public void buyPointsYesAndNo() throws Exception {
        Activity home = userWithOneDollar("buyer@example.com");
        home.findViewById(R.id.buypointsbtn).performClick();
        // The confirm dialog is the latest dialog shown. No cancels with a toast and changes
        // nothing, so the full $1 is still there for the Yes that follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.nobtn).performClick();
        assertTrue(Screens.toast("Transaction canceled!"));

        home.findViewById(R.id.buypointsbtn).performClick();
        // Yes spends the $1 on 100 points. The points are awaited because the figures refresh only
        // after the server answers, and then earnings read $0.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        assertTrue(Screens.toast("Transaction Successfull!"));
        assertTrue(Screens.await(() -> text(home, R.id.points_txtview).equals("100"), 10));
        assertEquals("$0", text(home, R.id.earnings_txtview));

        // A third try with $0 left is refused with a toast, so a purchase fails when the balance
        // is below its cost.
        home.findViewById(R.id.buypointsbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        assertTrue(Screens.toast("Insufficient balance!"));
    }

    @Test
    public void walletTopUpChecksAndPayout() throws Exception {
        Activity home = userWithOneDollar("payee@example.com");
        // The wallet shows the same balance as "USD $1", and its top-up button leads on to
        // TopUpActivity, where the amount is checked before the email step.
        home.findViewById(R.id.wallet).performClick();
        Activity wallet = Screens.next(home);
        assertEquals("USD $1", text(wallet, R.id.balance));
        wallet.findViewById(R.id.topupbtn).performClick();
        Activity topUp = Screens.next(wallet);
        assertTrue(topUp instanceof TopUpActivity);

        EditText amount = topUp.findViewById(R.id.amount);
        // The amount checks are exercised in this order: empty gives a field error, 2 is more than
        // the $1 balance, 0.5 is under the $1 minimum, and 1 passes on to the email screen.
        topUp.findViewById(R.id.continuebtn).performClick();
        assertEquals("Required!", amount.getError());
        amount.setText("2");
        topUp.findViewById(R.id.continuebtn).performClick();
        assertTrue(Screens.toast("Your input must be less than or equal to your balance!"));
        amount.setText("0.5");
        topUp.findViewById(R.id.continuebtn).performClick();
        assertTrue(Screens.toast("Minimum $1!"));
        amount.setText("1");
        topUp.findViewById(R.id.continuebtn).performClick();

        Activity email = Screens.next(topUp);
        assertTrue(email instanceof EmailActivity);
        // An empty email only sets a field error and leaves no loading dialog showing, so nothing
        // is sent. With an address filled in, "Sent!" is toasted and MainActivity is started.
        email.findViewById(R.id.sendbtn).performClick();
        assertEquals("Required!", ((EditText) email.findViewById(R.id.email)).getError());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) email.findViewById(R.id.email)).setText("pay@example.com");
        email.findViewById(R.id.sendbtn).performClick();
        assertTrue(Screens.toast("Sent!"));
        assertEquals(MainActivity.class.getName(), shadowOf(email).getNextStartedActivity().getComponent().getClassName());

        // A new home screen reloads the figures, which read $0 after the $1 payout. With no credit
        // left, the wallet's top-up answers with a low-credit toast.
        Activity again = Screens.start(new Intent(home, MainActivity.class));
        assertTrue(Screens.await(() -> text(again, R.id.earnings_txtview).equals("$0"), 10));
        again.findViewById(R.id.wallet).performClick();
        Screens.next(again).findViewById(R.id.topupbtn).performClick();
        assertTrue(Screens.toast("Your available credit is low!"));
    }

    /** The request just sent has failed: its loading dialog is closed and a toast says so. */
    static void failedVisibly() throws InterruptedException {
        // ShadowToast.reset clears the record of shown toasts, so a later call cannot pass on this
        // same toast again; each failing step has to toast anew.
        assertTrue(Screens.toast("Something went wrong!"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
    }

    @Test
    public void unreachableServerClosesLoadingAndTellsTheUser() throws Exception {
        Activity home = userWithOneDollar("unreached@example.com");
        // Settings is opened, and its loading dialog allowed to close, while the server is still
        // up, so the edit below is the request that meets the stopped server.
        Activity settings = Screens.start(new Intent(context, SettingsActivity.class));
        assertTrue(Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 10));
        // From here on every request fails. The test walks through five of them in turn: the
        // settings edit, buying points, loading home, the payout email and loading settings.
        Backend.stop();
        SettingsJobTest.edit(settings, R.id.name, "Unsaved");
        // Only the toast is checked here, since SettingsJobTest.edit has already asserted that its
        // dialog closed.
        assertTrue(Screens.toast("Something went wrong!"));
        ShadowToast.reset();

        home.findViewById(R.id.buypointsbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        failedVisibly();

        Screens.start(new Intent(context, MainActivity.class));
        failedVisibly();

        // EmailActivity is started here without the top-up screen, so an amount of "1" is put into
        // the "profile" preferences beforehand.
        context.getSharedPreferences("profile", Context.MODE_PRIVATE).edit().putString("amount", "1").commit();
        Activity email = Screens.start(new Intent(context, EmailActivity.class));
        ((EditText) email.findViewById(R.id.email)).setText("pay@example.com");
        email.findViewById(R.id.sendbtn).performClick();
        failedVisibly();

        // When settings cannot load its profile, it is finishing after the failure toast, as
        // isFinishing shows.
        Activity unloaded = Screens.start(new Intent(context, SettingsActivity.class));
        failedVisibly();
        assertTrue(unloaded.isFinishing());
    }

    @Test
    public void logoutClearsUserAndSignsOut() throws Exception {
        // Logout starts LoginActivity only after a delay, so the test waits for a started activity
        // before reading it. Both the stored user and Google's last signed-in account must be
        // cleared afterwards.
        Activity home = Accounts.signUp("leaver@example.com", "");
        home.findViewById(R.id.logout).performClick();
        assertTrue(Screens.await(() -> shadowOf(home).peekNextStartedActivity() != null, 10));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(Utils.getUSerData(home));
        assertNull(GoogleSignIn.getLastSignedInAccount(home));
    }
}
