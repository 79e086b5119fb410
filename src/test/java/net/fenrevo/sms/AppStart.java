package net.fenrevo.sms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** Starts the app as a launcher does, and reads what it sent and which dialog it shows. */
final class AppStart {

    static Activity launch(boolean granted) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            // Without these grants, the app asks for the permissions on launch.
            shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        }
        // The package's launch intent starts whichever activity the manifest marks as the
        // launcher, as a home screen would.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
    }

    /** Sets up the activity that the last intent started from the given one names. */
    static ActivityController<? extends Activity> openNext(Activity from) throws ClassNotFoundException {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. A class that is not an Activity fails in asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The app started with permissions granted and the box's phone stored as Settings stores it. */
    static Activity launchWithPhone(String phone) throws ClassNotFoundException {
        // These values are written before launch, so the app starts with them already stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit()
                .putBoolean("firstTime", false).putString("phone", phone).putString("password", "1234")
                .putString("charge", "*140*").putString("credit", "*140*1#").commit();
        return launch(true);
    }

    /** "number:text" of the last SMS sent, or null when none was; clears it. */
    static String takeSent() {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
        // The shadow keeps only the last message. Clearing it makes the next call return null
        // unless another SMS was sent.
        sms.clearLastSentTextMessageParams();
        return sent == null ? null : sent.getDestinationAddress() + ":" + sent.getText();
    }

    /** Types into the shown dialog's field and presses its OK; returns the dialog's title. */
    static String answerDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.PWeditTextVoucher)).setText(text);
        dialog.findViewById(R.id.PWbuttonVoucherOK).performClick();
        // A dialog without a title yields the string "null".
        return String.valueOf(shadowOf(dialog).getTitle());
    }
}
