package net.fenrevo.sms;

import android.content.Context;
import android.telephony.SmsManager;

/**
 * Sends a command text straight to the switch box's number through the platform's SmsManager.
 */
public class SendSMS {

	public SendSMS(Context context) {
	}

	public void sendSMS(String phone, String message) {
		// No service centre and no sent or delivered intents are passed, so the outcome of a send
		// is never reported back.
		SmsManager.getDefault().sendTextMessage(phone, null, message, null, null);
	}
}
