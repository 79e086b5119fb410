/*
 * Drives the advanced screen the way a user reaches it: the main screen, then the settings button,
 * then the advanced button. Each test checks which SMS goes out, what lands in the "data"
 * preferences and which screen closes. Each test starts from a fresh launch that AppStart gives
 * phone 5550100 and password 1234. Messages are read and cleared through AppStart.takeSent, so
 * each assertion sees only what was sent since the previous one.
 */
package net.fenrevo.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvancedActivityTest {

    /**
     * Every trigger button, in index order. The expected message carries index plus one after the
     * 9, so index 0 expects code 91 and index 4 expects 95.
     */
    static final int[] TRIGGERS = {R.id.buttonTrig1, R.id.buttonTrig2, R.id.buttonTrig3, R.id.buttonTrig4on,
            R.id.buttonTrig4off};

    Activity main;
    ActivityController<? extends Activity> settings;
    SharedPreferences data;

    @Before
    public void startTheApp() throws Exception {
        // FROM_ADV is static, so a value left by an earlier test would carry into this one.
        // Clearing it lets every test open settings from the same state.
        SettingsActivity.FROM_ADV = false;
        main = AppStart.launchWithPhone("5550100");
        data = main.getSharedPreferences("data", 0);
        // Stored before the settings screen opens, so the advanced screen finds "0123" as its
        // starting text. The counter test and the no-password test's expected body both rest on
        // it.
        data.edit().putString("adv", "0123").commit();
        main.findViewById(R.id.buttonSettings).performClick();
        // Kept as a controller rather than the activity, so tests can later drive the settings
        // screen through pause, stop and restart.
        settings = AppStart.openNext(main);
    }

    /**
     * Each call clicks advanced on the same settings activity and builds a new activity from the
     * intent that click started. A loop therefore gets a fresh advanced screen on each pass, even
     * after the previous one finished.
     */
    Activity openAdvanced() throws Exception {
        settings.get().findViewById(R.id.buttonAdvnced).performClick();
        return AppStart.openNext(settings.get()).get();
    }

    @Test
    public void opensWithTheStoredTextAndCountsItsLength() throws Exception {
        Activity advanced = openAdvanced();
        EditText text = (EditText) advanced.findViewById(R.id.editTextAdv);
        TextView counter = (TextView) advanced.findViewById(R.id.textViewCounter);
        assertEquals("0123", text.getText().toString());
        // The counter shows the current length over 50. Appending "45" to "0123" gives 6
        // characters, so the counter must update on each edit, not only at creation.
        assertEquals("4 / 50", counter.getText().toString());
        text.append("45");
        assertEquals("6 / 50", counter.getText().toString());
    }

    @Test
    public void togglesAreStoredAtOnceAndTheMainScreenFollowsThem() throws Exception {
        Activity advanced = openAdvanced();
        int[] toggles = {R.id.tongle_out_1, R.id.tongle_out_2, R.id.tongle_out_3, R.id.tongle_out_4};
        for (int i = 0; i < toggles.length; i++) {
            advanced.findViewById(toggles[i]).performClick();
            // Each toggle stores false under out1 to out4 at once, with no save step. The default
            // of true makes the assertion fail if the key was never written.
            assertFalse(data.getBoolean("out" + (i + 1), true));
        }
        main.findViewById(R.id.button1_1).performClick();
        // With out4 now false, the main screen's button1_1 adds a trailing star after its code 41,
        // as MainActivityTest also expects.
        assertEquals("5550100:!!*1234*41*", AppStart.takeSent());

        // With send_option on, the main screen hands the text to another activity as its sms_body
        // extra and nothing reaches SmsManager. out2 is false here as well, so button3's code 21
        // keeps its star.
        advanced.findViewById(R.id.tongle_send_option).performClick();
        assertTrue(data.getBoolean("send_option", false));
        main.findViewById(R.id.button3).performClick();
        assertNull(AppStart.takeSent());
        assertEquals("!!*1234*21*", shadowOf(main).getNextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void triggersSendTheTextStoreItAndReturnToTheMainScreen() throws Exception {
        for (int i = 0; i < TRIGGERS.length; i++) {
            Activity advanced = openAdvanced();
            ((EditText) advanced.findViewById(R.id.editTextAdv)).setText("t" + i);
            advanced.findViewById(TRIGGERS[i]).performClick();
            // For i = 2 the typed text is t2 and the expected SMS is 5550100:!!*1234*93*t2, so the
            // text follows the trigger code and a star.
            assertEquals("5550100:!!*1234*9" + (i + 1) + "*t" + i, AppStart.takeSent());
            assertEquals("t" + i, data.getString("adv", null));
            assertTrue(advanced.isFinishing());
        }
        // After the triggers, restarting the settings screen finishes it, so the user goes back
        // past settings to the main screen. The cancel test below expects the opposite.
        settings.pause().stop().restart();
        assertTrue(settings.get().isFinishing());
    }

    @Test
    public void withoutASavedPasswordEachTriggerSendsWithTheTypedOne() throws Exception {
        // With save_pass false the stored password is not used. Each trigger first shows a
        // password dialog and sends only once it is answered.
        data.edit().putBoolean("save_pass", false).commit();
        for (int i = 0; i < TRIGGERS.length; i++) {
            Activity advanced = openAdvanced();
            advanced.findViewById(TRIGGERS[i]).performClick();
            assertNull(AppStart.takeSent());
            assertEquals("Enter Password", AppStart.answerDialog("9876"));
            // The body is the stored "0123", because this test never edits the field.
            assertEquals("5550100:!!*9876*9" + (i + 1) + "*0123", AppStart.takeSent());
            assertTrue(advanced.isFinishing());
        }
    }

    @Test
    public void missingSettingsOrTextSendNothing() throws Exception {
        Activity advanced = openAdvanced();
        // Preferences change while the advanced screen stays open, so the phone and password are
        // read when the trigger is clicked.
        data.edit().putString("phone", "").commit();
        advanced.findViewById(R.id.buttonTrig1).performClick();
        assertEquals("Please check setting", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        data.edit().putString("phone", "5550100").putString("password", "").commit();
        advanced.findViewById(R.id.buttonTrig4off).performClick();
        assertEquals("Please check setting", ShadowToast.getTextOfLatestToast());

        data.edit().putString("password", "1234").commit();
        ((EditText) advanced.findViewById(R.id.editTextAdv)).setText("");
        advanced.findViewById(R.id.buttonTrig2).performClick();
        assertEquals("Please check Advanced setting", ShadowToast.getTextOfLatestToast());

        data.edit().putBoolean("save_pass", false).commit();
        ShadowToast.reset();
        // Even after a typed password is accepted, the empty text still blocks the send, and no
        // refusal closes the screen.
        advanced.findViewById(R.id.buttonTrig3).performClick();
        AppStart.answerDialog("9876");
        assertEquals("Please check Advanced setting", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.takeSent());
        assertFalse(advanced.isFinishing());
    }

    @Test
    public void cancelClosesWithoutSending() throws Exception {
        Activity advanced = openAdvanced();
        advanced.findViewById(R.id.buttonAdvCancel).performClick();
        assertTrue(advanced.isFinishing());
        assertNull(AppStart.takeSent());
        // Unlike a trigger, cancel leaves the settings screen open when it restarts.
        settings.pause().stop().restart();
        assertFalse(settings.get().isFinishing());
    }
}
