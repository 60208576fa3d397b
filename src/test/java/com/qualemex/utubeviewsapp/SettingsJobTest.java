/*
 * Drives the settings screen: editing profile fields through its edit dialog, the read-only email,
 * camera and gallery pictures uploaded to the local server, asking again for denied permissions,
 * and the Rate button. settings() opens the screen from a fresh sign-up and waits for its loading
 * dialog to close, so the fields hold loaded values. edit() is the shared way to change one field,
 * and HomeJobsTest calls it too. Edits are checked both in the locally stored user from
 * Utils.getUSerData and by reopening the screen.
 */
package com.qualemex.utubeviewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.qualemex.utubeviewsapp.activites.SettingsActivity;
import com.qualemex.utubeviewsapp.activites.UserProfileActivity;
import com.qualemex.utubeviewsapp.models.User;
import com.qualemex.utubeviewsapp.util.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen's profile edits, picture upload and Rate. */
public class SettingsJobTest extends AppTestBase {

    static Activity settings(String email) throws Exception {
        Activity home = Accounts.signUp(email, "");
        home.findViewById(R.id.settings).performClick();
        Activity settings = Screens.next(home);
        assertTrue(settings instanceof SettingsActivity);
        // The latest dialog is the loading dialog. Once it is no longer showing, the profile has
        // loaded and edits start from known values.
        assertTrue(Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 10));
        return settings;
    }

    /** Taps a field, types the value into the edit dialog and presses Update; returns the dialog. */
    static Dialog edit(Activity settings, int field, String value) throws Exception {
        settings.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null value only opens the dialog, so callers can read its prefilled text. Otherwise
        // Update must close the dialog at once, and settle gives the request a second to be
        // answered before the next step.
        if (value != null) {
            ((EditText) dialog.findViewById(R.id.edttext)).setText(value);
            dialog.findViewById(R.id.update_btn).performClick();
            assertFalse(dialog.isShowing());
            Screens.settle();
        }
        return dialog;
    }

    @Test
    public void editsReachServerAndLocalUser() throws Exception {
        Activity settings = settings("editor@example.com");
        // The dialog opened with null is prefilled with the current name. It is dismissed by hand
        // because no Update was pressed.
        assertEquals("editor Name", ((EditText) edit(settings, R.id.name, null).findViewById(R.id.edttext)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        edit(settings, R.id.name, "Edited Name");
        // The number is typed as "555 9999" and ends up stored as 5559999, so the space is dropped
        // on the way.
        edit(settings, R.id.mobnumber, "555 9999");
        edit(settings, R.id.dob, "2000-02-02");
        edit(settings, R.id.language, "Urdu");
        assertEquals("Edited Name", Utils.getUSerData(settings).getName());
        // Gender uses its own dialog. Its l2 part is visible, female is picked by its radio
        // button, and Update stores "Female".
        settings.findViewById(R.id.gender).performClick();
        Dialog gender = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, gender.findViewById(R.id.l2).getVisibility());
        gender.findViewById(R.id.female_radiobtn).performClick();
        gender.findViewById(R.id.update_btn).performClick();
        Screens.settle();

        User local = Utils.getUSerData(settings);
        assertEquals("Edited Name", local.getName());
        assertEquals(5559999L, local.getPhone_number());
        assertEquals("2000-02-02", local.getDob());
        assertEquals("Female", local.getGender());

        // A new SettingsActivity waits for its own loading, then shows the saved phone number and
        // date in its edit dialogs.
        Activity reopened = Screens.start(new Intent(context, SettingsActivity.class));
        assertTrue(Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 10));
        assertEquals("5559999", ((EditText) edit(reopened, R.id.mobnumber, null).findViewById(R.id.edttext)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("2000-02-02", ((EditText) edit(reopened, R.id.dob, null).findViewById(R.id.edttext)).getText().toString());
    }

    @Test
    public void emailIsReadOnly() throws Exception {
        Activity settings = settings("reader@example.com");
        Dialog email = edit(settings, R.id.email, null);
        assertEquals("reader@example.com", ((EditText) email.findViewById(R.id.edttext)).getText().toString());
        // The email opens in the same dialog, but the field is not focusable and Update is gone,
        // so the address can be read and not changed.
        assertFalse(email.findViewById(R.id.edttext).isFocusable());
        assertEquals(View.GONE, email.findViewById(R.id.update_btn).getVisibility());
    }

    @Test
    public void cameraAndGalleryPicturesAreUploaded() throws Exception {
        // Both permissions are granted first, so the camera and gallery choices go straight to
        // their intents without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity settings = settings("snapper@example.com");

        settings.findViewById(R.id.addImageBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(settings).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The camera result is handed back as an 8 by 8 bitmap in the "data" extra. The upload
        // counts as done when the stored picture becomes a URL under the /pictures/ path of the
        // server on port 18080.
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(Screens.await(() -> String.valueOf(Utils.getUSerData(settings).getProfile_pic())
                .startsWith("http://localhost:18080/pictures/"), 10));
        String first = Utils.getUSerData(settings).getProfile_pic();

        // The gallery picture is a real PNG file 2400 pixels wide, picked by its file URI. The
        // upload counts as done once the stored URL differs from the camera one, and mBitmap then
        // holds a width of 1200, half of 2400.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2400, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        settings.findViewById(R.id.addImageBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent gallery = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(Screens.await(() -> !first.equals(Utils.getUSerData(settings).getProfile_pic()), 10));
        // a big picture is taken in at a reduced size
        assertEquals(1200, ((Bitmap) Screens.field(settings, "mBitmap")).getWidth());
    }

    @Test
    public void deniedPictureAccessIsAskedForAgain() throws Exception {
        Activity settings = settings("denied@example.com");
        Activity profile = Screens.start(new Intent(context, UserProfileActivity.class));
        // For camera and then gallery, the rationale flag is set as after a denial. Both the
        // settings and profile screens must then request that same permission again when its
        // choice is tapped.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] choices = {R.id.camera, R.id.gallery};
        for (int i = 0; i < 2; i++) {
            shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[i], true);
            for (Activity screen : new Activity[] {settings, profile}) {
                screen.findViewById(R.id.addImageBtn).performClick();
                ShadowDialog.getLatestDialog().findViewById(choices[i]).performClick();
                assertEquals(permissions[i], shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
            }
        }
    }

    @Test
    public void rateOpensStoreOrSaysItCant() throws Exception {
        Activity settings = settings("rater@example.com");
        settings.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=com.qualemex.utubeviewsapp"),
                shadowOf(settings).getNextStartedActivity().getData());

        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.rate).performClick();
        assertTrue(Screens.toast(" unable to find market app"));
    }
}
