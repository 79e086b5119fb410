/*
 * Checks what a launch through the launcher intent does, depending on whether SEND_SMS and
 * READ_PHONE_STATE are granted beforehand. Also checks which defaults a first run writes to the
 * "data" preferences. Robolectric gives every test empty preferences, so launch(true) here meets a
 * real first run. launchWithPhone, by contrast, marks firstTime false itself.
 */
package net.fenrevo.sms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void withoutPermissionsTheAppAsksForThemAndADenialClosesIt() throws Exception {
        Activity main = AppStart.launch(false);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The request code is checked as a literal, and the same value is passed back to
        // onRequestPermissionsResult below.
        assertEquals(122, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE},
                request.requestedPermissions);

        // SEND_SMS comes back granted and READ_PHONE_STATE denied; that single denial must be
        // enough to finish the activity.
        main.onRequestPermissionsResult(122, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(main.isFinishing());
    }

    @Test
    public void withPermissionsTheMainScreenShowsWithTheFirstRunDefaults() throws Exception {
        Activity main = AppStart.launch(true);
        assertTrue(main instanceof MainActivity);
        // With both permissions granted beforehand, no request is made at all.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertFalse(main.isFinishing());

        // A first run writes password 1234 and the two service codes. launchWithPhone stores the
        // same values, so the other tests see what a real first run leaves.
        SharedPreferences data = main.getSharedPreferences("data", 0);
        assertEquals("1234", data.getString("password", null));
        assertEquals("*140*", data.getString("charge", null));
        assertEquals("*140*1#", data.getString("credit", null));

        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                R.id.button1_1, R.id.button1_2, R.id.button7, R.id.button8, R.id.button9, R.id.buttonSettings};
        for (int id : buttons) {
            // isShown also needs every parent to be visible, so this checks that the buttons can
            // be seen on screen, not just that they exist.
            assertTrue(((Button) main.findViewById(id)).isShown());
        }
        assertEquals("SETTINGS", ((Button) main.findViewById(R.id.buttonSettings)).getText().toString());
    }

    @Test
    public void aLaterLaunchKeepsWhatTheUserChangedAfterTheFirst() throws Exception {
        Activity main = AppStart.launch(true);
        main.findViewById(R.id.buttonSettings).performClick();
        Activity settings = AppStart.openNext(main).get();
        // Switching the save-password toggle off clears the stored password at once.
        settings.findViewById(R.id.tongle_save_pass).performClick();

        // The second launch must not write the first-run password back over the empty one the
        // toggle left.
        AppStart.launch(true);
        SharedPreferences data = main.getSharedPreferences("data", 0);
        assertEquals("", data.getString("password", null));
    }
}
