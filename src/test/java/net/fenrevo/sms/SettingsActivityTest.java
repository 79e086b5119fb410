/*
 * Opens the settings screen from the main screen with save_pass turned off. Checks how its four
 * fields mirror the stored phone, password, credit and charge, and what Save stores and sends.
 * Also checks where Cancel, back, Help and Advanced lead. The toggle starts unchecked because of
 * the preference written before the screen opens.
 */
package net.fenrevo.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    Activity settings;
    SharedPreferences data;

    @Before
    public void openFromTheMainScreen() throws Exception {
        Activity main = AppStart.launchWithPhone("5550100");
        data = main.getSharedPreferences("data", 0);
        // Written before the settings screen is created, so the screen reads it there and shows
        // the toggle unchecked.
        data.edit().putBoolean("save_pass", false).commit();
        main.findViewById(R.id.buttonSettings).performClick();
        settings = AppStart.openNext(main).get();
    }

    EditText field(int id) {
        return (EditText) settings.findViewById(id);
    }

    /**
     * Cancel and back start MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Masking the flags lets
     * other flags be set too.
     */
    void assertMainScreenBroughtBack() {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void opensShowingTheStoredSettings() {
        // editText1 holds the phone and editText2 the password, while editText3 holds the credit
        // code and editText4 the charge code.
        assertEquals("5550100", field(R.id.editText1).getText().toString());
        assertEquals("1234", field(R.id.editText2).getText().toString());
        assertEquals("*140*1#", field(R.id.editText3).getText().toString());
        assertEquals("*140*", field(R.id.editText4).getText().toString());
        assertFalse(((ToggleButton) settings.findViewById(R.id.tongle_save_pass)).isChecked());
    }

    @Test
    public void saveStoresTheFieldsAndSendsTheCreditCodeOnlyWhenAllAreFilled() {
        // Turning the toggle on makes Save use the stored 1234 without a dialog.
        settings.findViewById(R.id.tongle_save_pass).performClick();
        field(R.id.editText1).setText("5550199");
        field(R.id.editText3).setText("*100#");
        field(R.id.editText4).setText("");
        // With one field empty, Save refuses. The phone stays 5550100 although editText1 changed,
        // nothing is sent and the screen stays open.
        settings.findViewById(R.id.buttonSave).performClick();
        assertEquals("Please Check Setting", ShadowToast.getTextOfLatestToast());
        assertEquals("5550100", data.getString("phone", null));
        assertNull(AppStart.takeSent());
        assertFalse(settings.isFinishing());

        field(R.id.editText4).setText("*101*");
        settings.findViewById(R.id.buttonSave).performClick();
        assertEquals("Data Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("5550199", data.getString("phone", null));
        assertEquals("*100#", data.getString("credit", null));
        assertEquals("*101*", data.getString("charge", null));
        assertFalse(data.getBoolean("firstTime", true));
        assertTrue(data.getBoolean("save_pass", false));
        // After a full save the message goes to the new number: !!*1234*81 followed by the credit
        // text *100# exactly as typed.
        assertEquals("5550199:!!*1234*81*100#", AppStart.takeSent());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void withoutASavedPasswordSaveAsksForItAndSendsWithIt() {
        // Toggling on then off clears both the password field and the stored password at once,
        // before any Save.
        settings.findViewById(R.id.tongle_save_pass).performClick();
        settings.findViewById(R.id.tongle_save_pass).performClick();
        assertEquals("", field(R.id.editText2).getText().toString());
        assertEquals("", data.getString("password", null));

        settings.findViewById(R.id.buttonSave).performClick();
        assertNull(AppStart.takeSent());
        // The typed 4321 is used for this message only, and the stored password stays empty
        // afterwards.
        assertEquals("Enter Password", AppStart.answerDialog("4321"));
        assertEquals("5550100:!!*4321*81*140*1#", AppStart.takeSent());
        assertEquals("", data.getString("password", null));
        assertFalse(data.getBoolean("firstTime", true));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancelBackHelpAndAdvancedLeadWhereTheySay() {
        settings.findViewById(R.id.buttonCancel).performClick();
        assertMainScreenBroughtBack();

        // The back key leads to the same MainActivity intent as Cancel.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertMainScreenBroughtBack();

        settings.findViewById(R.id.buttonHelp).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        // The help dialog shows the help_string resource, which must mention the 81 command that
        // Save sends.
        String text = ((TextView) help.findViewById(R.id.textViewHelp)).getText().toString();
        assertEquals(settings.getString(R.string.help_string), text);
        assertTrue(text.contains("!!*password*81"));
        // The return button dismisses the help dialog.
        help.findViewById(R.id.buttonReturn).performClick();
        assertFalse(help.isShowing());

        // The Advanced button names AdvancedActivity explicitly as the intent's component.
        settings.findViewById(R.id.buttonAdvnced).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AdvancedActivity.class.getName(), intent.getComponent().getClassName());
    }
}
