/*
 * Clicks the main-screen buttons and checks the SMS text each produces, which starts with
 * !!*password* followed by a code and any extras. Setup stores phone 5550100 and password 1234
 * through AppStart. Every message is read and cleared with takeSent, so a null afterwards means
 * that click sent nothing. Tests change the "data" preferences between clicks to cover outputs
 * turned off, a password typed in a dialog, missing settings and hand-off to a messaging app.
 */
package net.fenrevo.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Parallel to OUTPUT_CODES: the button at each index must send the code at the same index, so
     * button5 sends 31 and button1_2 sends 40.
     */
    static final int[] OUTPUT_BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button1_1, R.id.button1_2};
    static final String[] OUTPUT_CODES = {"11", "10", "21", "20", "31", "30", "41", "40"};

    Activity main;
    SharedPreferences data;

    @Before
    public void start() throws Exception {
        main = AppStart.launchWithPhone("5550100");
        data = main.getSharedPreferences("data", 0);
    }

    void click(int id) {
        main.findViewById(id).performClick();
    }

    @Test
    public void outputButtonsSendTheirCodesWithAStarWhenTheirOutputIsOff() {
        for (int i = 0; i < OUTPUT_BUTTONS.length; i++) {
            click(OUTPUT_BUTTONS[i]);
            assertEquals("5550100:!!*1234*" + OUTPUT_CODES[i], AppStart.takeSent());
        }
        // With all four out keys false, every output button adds a trailing star, so button2 sends
        // !!*1234*10*.
        data.edit().putBoolean("out1", false).putBoolean("out2", false).putBoolean("out3", false)
                .putBoolean("out4", false).commit();
        for (int i = 0; i < OUTPUT_BUTTONS.length; i++) {
            click(OUTPUT_BUTTONS[i]);
            assertEquals("5550100:!!*1234*" + OUTPUT_CODES[i] + "*", AppStart.takeSent());
        }
    }

    @Test
    public void requestButtonsSendTheirCodes() {
        // These two buttons send fixed codes, 80 and 01, with nothing after them.
        click(R.id.button7);
        assertEquals("5550100:!!*1234*80", AppStart.takeSent());
        click(R.id.button8);
        assertEquals("5550100:!!*1234*01", AppStart.takeSent());
    }

    @Test
    public void chargeAsksForTheCodeAndSendsItAfterTheStoredCharge() {
        // Charge sends nothing until its dialog is answered. The message is code 99, then the
        // stored charge *140*, then the typed 555 and a closing #.
        click(R.id.button9);
        assertNull(AppStart.takeSent());
        assertEquals("Enter Charge Code", AppStart.answerDialog("555"));
        assertEquals("5550100:!!*1234*99*140*555#", AppStart.takeSent());
    }

    @Test
    public void withoutASavedPasswordEachButtonSendsWithTheTypedOne() {
        // Only out2 is off, so of the output buttons only button3 and button4 add the star, as the
        // check below selects.
        data.edit().putBoolean("save_pass", false).putBoolean("out2", false).commit();
        for (int i = 0; i < OUTPUT_BUTTONS.length; i++) {
            click(OUTPUT_BUTTONS[i]);
            assertNull(AppStart.takeSent());
            assertEquals("Enter Password", AppStart.answerDialog("9876"));
            // The star follows whichever code the out2 key governs, here indexes 2 and 3 with
            // codes 21 and 20.
            String star = OUTPUT_BUTTONS[i] == R.id.button3 || OUTPUT_BUTTONS[i] == R.id.button4 ? "*" : "";
            assertEquals("5550100:!!*9876*" + OUTPUT_CODES[i] + star, AppStart.takeSent());
        }
        click(R.id.button7);
        AppStart.answerDialog("9876");
        assertEquals("5550100:!!*9876*80", AppStart.takeSent());
        click(R.id.button8);
        AppStart.answerDialog("9876");
        assertEquals("5550100:!!*9876*01", AppStart.takeSent());

        // Charge now shows two dialogs in turn, first the password and then the charge code, each
        // answered through the latest dialog.
        click(R.id.button9);
        assertEquals("Enter Password", AppStart.answerDialog("9876"));
        assertEquals("Enter Charge Code", AppStart.answerDialog("777"));
        assertEquals("5550100:!!*9876*99*140*777#", AppStart.takeSent());
    }

    @Test
    public void aMissingPhoneOrPasswordSendsNothing() {
        // An empty phone blocks the send with a toast.
        data.edit().putString("phone", "").commit();
        click(R.id.button1);
        assertEquals("Please check setting", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.takeSent());

        ShadowToast.reset();
        data.edit().putString("phone", "5550100").putString("password", "").commit();
        // An empty stored password blocks charge with the same toast.
        click(R.id.button9);
        assertEquals("Please check setting", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // With save_pass false the typed password is checked instead. An empty answer gives the
        // same toast and sends nothing.
        data.edit().putBoolean("save_pass", false).commit();
        click(R.id.button2);
        AppStart.answerDialog("");
        assertEquals("Please check setting", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.takeSent());
    }

    @Test
    public void theSendOptionHandsTheMessageToTheMessagingApp() {
        // send_option true routes the text to an ACTION_VIEW intent with the mms-sms type,
        // carrying the number as address and the message as sms_body. SmsManager is not used.
        data.edit().putBoolean("send_option", true).commit();
        click(R.id.button7);
        assertNull(AppStart.takeSent());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("vnd.android-dir/mms-sms", intent.getType());
        assertEquals("5550100", intent.getStringExtra("address"));
        assertEquals("!!*1234*80", intent.getStringExtra("sms_body"));

        // checkActivities(true) makes startActivity throw when no activity matches the intent. The
        // app reports this with the failure toast rather than falling back to SmsManager.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.button7);
        assertEquals("SMS faild, please try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.takeSent());
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        // The settings button names SettingsActivity explicitly as the intent's component.
        click(R.id.buttonSettings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
    }
}
