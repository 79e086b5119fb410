/*
 * Screen that builds and sends a text command from the typed field, using the phone number and
 * password saved in the "data" preferences. onCreate wires it up in a fixed order: preferences
 * first, then the widgets and their saved toggle states, then the saved text, then the button
 * listeners. Each of the five trigger buttons checks the inputs, saves the typed text under "adv",
 * sends a message of the form !!*password*code*text through sendSMS, sets
 * SettingsActivity.FROM_ADV and closes the screen. When "save_pass" is false, the password is
 * typed into a dialog built by showPWDialog, which runs the same checks with that value.
 */
package net.fenrevo.sms;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

public class AdvancedActivity extends Activity {

	EditText editTextAdv;
	/**
	 * Five trigger buttons that send the same message shape, each with its own code: Trig1 91,
	 * Trig2 92, Trig3 93, Trig4ON 94, Trig4OFF 95.
	 */
	Button Cancel, Trig1, Trig2, Trig3, Trig4ON, Trig4OFF;
	/**
	 * These toggles mirror the boolean keys out1 to out4 and send_option, and send_option decides
	 * how sendSMS delivers the message.
	 */
	ToggleButton tongle_out_1, tongle_out_2, tongle_out_3, tongle_out_4, tongle_send_option;
	TextView tv;
	
	/**
	 * Goes up by one on each text change in editTextAdv.
	 */
	int editCount=0;
	SendSMS sms;
	/**
	 * Holds the last text a trigger handler read from editTextAdv, and each press overwrites it.
	 */
	String adv = "";
	
	SharedPreferences shared;
	/**
	 * All writes in this class go through this one editor, and each put is followed by commit, so
	 * the value reaches storage before the next line runs.
	 */
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advanced);
		// This must run first, because defineWidgets and the later steps read shared and write
		// through editor.
		initialize();
		defineWidgets();
		// This runs after defineWidgets, so editTextAdv exists and its TextWatcher is already
		// attached, and the restored text updates the counter as well.
		setDataIntoDesign();
		buttonsListner();
	}
	
	void initialize()
	{
		sms = new SendSMS(getApplicationContext());
		// Other classes that open "data" read and write these same keys.
		shared = getSharedPreferences("data", MODE_PRIVATE);
		editor = shared.edit();
	}
	
	void defineWidgets()
	{
		tv = findViewById(R.id.textViewCounter);
		
		editTextAdv = findViewById(R.id.editTextAdv);

		// Updates the counter label after every change. The 50 is only displayed, and the watcher
		// does not shorten the text.
		editTextAdv.addTextChangedListener( new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				editCount++;
				// For example, typing "abc" shows 3 / 50.
				tv.setText(s.length() + " / " + String.valueOf(50));
			}
		});
		
		Cancel = findViewById(R.id.buttonAdvCancel);
		Trig1 = findViewById(R.id.buttonTrig1);
		Trig2 = findViewById(R.id.buttonTrig2);
		Trig3 = findViewById(R.id.buttonTrig3);
		Trig4ON = findViewById(R.id.buttonTrig4on);
		Trig4OFF = findViewById(R.id.buttonTrig4off);
		
		tongle_out_1 = findViewById(R.id.tongle_out_1);
		tongle_out_2 = findViewById(R.id.tongle_out_2);
		tongle_out_3 = findViewById(R.id.tongle_out_3);
		tongle_out_4 = findViewById(R.id.tongle_out_4);
		tongle_send_option = findViewById(R.id.tongle_send_option);
		
		// States are restored before the listeners below are attached, so these setChecked calls
		// do not write the same values back. When a key is missing, the outputs start on and
		// send_option starts off.
		tongle_out_1.setChecked(shared.getBoolean("out1", true));
		tongle_out_2.setChecked(shared.getBoolean("out2", true));
		tongle_out_3.setChecked(shared.getBoolean("out3", true));
		tongle_out_4.setChecked(shared.getBoolean("out4", true));
		tongle_send_option.setChecked(shared.getBoolean("send_option", false));
		
		// Each of the five toggles writes its own key as soon as it changes, so the choice
		// survives leaving the screen without pressing anything else.
		tongle_out_1.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editor.putBoolean("out1", isChecked);
				editor.commit();
			}
		});

		tongle_out_2.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editor.putBoolean("out2", isChecked);
				editor.commit();
			}
		});

		tongle_out_3.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editor.putBoolean("out3", isChecked);
				editor.commit();
			}
		});

		tongle_out_4.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editor.putBoolean("out4", isChecked);
				editor.commit();
			}
		});

		tongle_send_option.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editor.putBoolean("send_option", isChecked);
				editor.commit();
			}
		});
	};

	/**
	 * Restores the text saved by an earlier successful trigger. If the key is missing or empty,
	 * the field stays as the layout left it.
	 */
	void setDataIntoDesign()
	{
		Log.i("adv edt",shared.getString("adv", ""));
		if (shared.getString("adv", "").equals("")) {
		}
		else {
			// append fires the TextWatcher, so the counter shows the length of the restored text.
			editTextAdv.append(shared.getString("adv", ""));
		}

	}

	void buttonsListner()
	{
		Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clears the same flag that a successful trigger sets to true, then closes without
				// saving the typed text.
				SettingsActivity.FROM_ADV = false;
				AdvancedActivity.this.finish();
			}
		});

		Trig1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// save_pass defaults to true, so with no stored choice the stored password is
				// used. Otherwise the password comes from the dialog.
				if (shared.getBoolean("save_pass", true)) {
					adv = editTextAdv.getText().toString();
					// The stored password and phone are checked before the typed text, so a
					// missing setting is reported first even when the field is also empty.
					if (shared.getString("password", "").equals("") || shared.getString("phone", "").equals("")) {
						Toast.makeText(getApplicationContext(), "Please check setting",Toast.LENGTH_SHORT).show();
					}
					else {
						if (adv.equals("")) {
							Toast.makeText(getApplicationContext(), "Please check Advanced setting",Toast.LENGTH_SHORT).show();
						}
						else {
							adv = editTextAdv.getText().toString();
							// The text is saved only after every check passes, so a rejected press
							// keeps the value stored before it.
							editor.putString("adv", adv);
							editor.commit();
							
							// Example: a stored password 1234 and the text abc give
							// !!*1234*91*abc, sent to the stored phone number.
							sendSMS(shared.getString("phone", ""), "!!*"+shared.getString("password", "") + "*91*" + editTextAdv.getText().toString());
							
							// Set once sendSMS returns. With send_option on, the messaging app has
							// been opened, and this screen still finishes.
							SettingsActivity.FROM_ADV = true;
							AdvancedActivity.this.finish();
						}
					}
				}
				else
				{
					// Passes the button so the dialog can choose this button's code.
					showPWDialog(Trig1);
				}
			}
		});


		// Same checks, saving and finishing as Trig1. Only the code in the message differs: 92.
		Trig2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				if (shared.getBoolean("save_pass", true)) {
					adv = editTextAdv.getText().toString();
					if (shared.getString("password", "").equals("") || shared.getString("phone", "").equals("")) {
						Toast.makeText(getApplicationContext(), "Please check setting",Toast.LENGTH_SHORT).show();
					}
					else {
						if (adv.equals("")) {
							Toast.makeText(getApplicationContext(), "Please check Advanced setting",Toast.LENGTH_SHORT).show();
						}
						else {
							adv = editTextAdv.getText().toString();
							editor.putString("adv", adv);
							editor.commit();
							
							sendSMS(shared.getString("phone", ""), "!!*"+shared.getString("password", "") + "*92*" + editTextAdv.getText().toString());
							
							SettingsActivity.FROM_ADV = true;
							AdvancedActivity.this.finish();
						}
					}
				}
				else
				{
					showPWDialog(Trig2);
				}
			}
		});

		// Same flow as Trig1, using code 93.
		Trig3.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (shared.getBoolean("save_pass", true)) {
					adv = editTextAdv.getText().toString();
					if (shared.getString("password", "").equals("") || shared.getString("phone", "").equals("")) {
						Toast.makeText(getApplicationContext(), "Please check setting",Toast.LENGTH_SHORT).show();
					}
					else {
						if (adv.equals("")) {
							Toast.makeText(getApplicationContext(), "Please check Advanced setting",Toast.LENGTH_SHORT).show();
						}
						else {
							adv = editTextAdv.getText().toString();
							editor.putString("adv", adv);
							editor.commit();
							
							sendSMS(shared.getString("phone", ""), "!!*"+shared.getString("password", "") + "*93*" + editTextAdv.getText().toString());
							
							SettingsActivity.FROM_ADV = true;
							AdvancedActivity.this.finish();
						}
					}
				}
				else
				{
					showPWDialog(Trig3);
				}
			}
		});

		// Same flow as Trig1, using code 94.
		Trig4ON.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (shared.getBoolean("save_pass", true)) {
					adv = editTextAdv.getText().toString();
					if (shared.getString("password", "").equals("") || shared.getString("phone", "").equals("")) {
						Toast.makeText(getApplicationContext(), "Please check setting",Toast.LENGTH_SHORT).show();
					}
					else {
						if (adv.equals("")) {
							Toast.makeText(getApplicationContext(), "Please check Advanced setting",Toast.LENGTH_SHORT).show();
						}
						else {
							adv = editTextAdv.getText().toString();
							editor.putString("adv", adv);
							editor.commit();
							
							sendSMS(shared.getString("phone", ""), "!!*"+shared.getString("password", "") + "*94*" + editTextAdv.getText().toString());
							
							SettingsActivity.FROM_ADV = true;
							AdvancedActivity.this.finish();
						}
					}
				}
				else
				{
					showPWDialog(Trig4ON);
				}
			}
		});

		// Same flow as Trig1, using code 95.
		Trig4OFF.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (shared.getBoolean("save_pass", true)) {
					adv = editTextAdv.getText().toString();
					if (shared.getString("password", "").equals("") || shared.getString("phone", "").equals("")) {
						Toast.makeText(getApplicationContext(), "Please check setting",Toast.LENGTH_SHORT).show();
					}
					else {
						if (adv.equals("")) {
							Toast.makeText(getApplicationContext(), "Please check Advanced setting",Toast.LENGTH_SHORT).show();
						}
						else {
							adv = editTextAdv.getText().toString();
							editor.putString("adv", adv);
							editor.commit();
							
							sendSMS(shared.getString("phone", ""), "!!*"+shared.getString("password", "") + "*95*" + editTextAdv.getText().toString());
							
							SettingsActivity.FROM_ADV = true;
							AdvancedActivity.this.finish();
						}
					}
				}
				else
				{
					showPWDialog(Trig4OFF);
				}
			}
		});

	}

	@Override
	public void onBackPressed() 
	{
		// Opens SettingsActivity before super.onBackPressed finishes this screen. The typed text
		// is not saved on this path.
		Intent intent = new Intent(AdvancedActivity.this,SettingsActivity.class);
	    startActivity(intent);
		super.onBackPressed();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_advanced, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Once the activity is torn down, this detaches background drawables and empties the view
		// groups from root3 downward.
		unbindDrawables(findViewById(R.id.root3));
		// This only asks the runtime for a collection, and the runtime may do nothing.
		System.gc();
	}
	
	/**
	 * Recursive walk that clears each view's background callback and visits the children before
	 * removeAllViews. Removing them first would make getChildCount zero, so the subtree would be
	 * skipped.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
	
	// Either hands the message to the messaging app or sends it directly, depending on "send_option"
	private void sendSMS(String phone, String message) {
		
		
		// send_option is read at send time, so flipping the toggle on this screen affects the next
		// press. When it is off, the SendSMS helper created in initialize sends the message.
		if (shared.getBoolean("send_option", false)) {
			
			// Passes the number and body to a messaging app through the address and sms_body
			// extras instead of sending from this app.
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		    smsIntent.setData(Uri.parse("smsto:"));
		    smsIntent.setType("vnd.android-dir/mms-sms");
		    smsIntent.putExtra("address"  , phone);
		    smsIntent.putExtra("sms_body", message);
		    smsIntent.putExtra("exit_on_sent", true);
		    // If no app handles the intent, a toast is shown and nothing is sent, but the caller
		    // still sets the flag and finishes.
		    try {
		        startActivity(smsIntent);
		    } catch (ActivityNotFoundException a) {
		        Toast.makeText(this, "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
		    }
		}
		else
			sms.sendSMS(phone, message);
	}
	
	void showPWDialog(Button btn)
	{
		// Builds a new dialog on each call, and the id of the button passed in chooses its OK
		// listener.
		final Dialog dialog = new Dialog(AdvancedActivity.this);
		dialog.setContentView(R.layout.dialog_pw);
		dialog.setTitle("Enter Password");

		// Keeps the soft keyboard up so the password can be typed at once.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		final EditText voucher_et = dialog.findViewById(R.id.PWeditTextVoucher);

		Button dialogButton = dialog.findViewById(R.id.PWbuttonVoucherOK);
		Button dialogButtonCancel = dialog.findViewById(R.id.PWbuttonVoucherCancel);

		// Each case wires OK to the same checks as the stored-password path, but uses the typed
		// password pw and that case's code, 91 to 95. For any other id, OK gets no listener.
		switch (btn.getId()) {
		case R.id.buttonTrig1:
			// if button is clicked, close the custom dialog
			
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The password is read before dismiss. It is used only for this message and is
					// not written to preferences.
					String pw = voucher_et.getText().toString();
					dialog.dismiss();
					adv = editTextAdv.getText().toString();
					
					// pw takes the place of the stored password in this check, while the phone
					// still comes from preferences. Because the dialog is already dismissed, a
					// failed check needs a new trigger press.
					if (pw.equals("") || shared.getString("phone", "").equals("")) {
						Toast.makeText(getApplicationContext(), "Please check setting",Toast.LENGTH_SHORT).show();
					}
					else {
						if (adv.equals("")) {
							Toast.makeText(getApplicationContext(), "Please check Advanced setting",Toast.LENGTH_SHORT).show();
						}
						else {
							adv = editTextAdv.getText().toString();
							editor.putString("adv", adv);
							editor.commit();
							
							// Example: typing 0000 in the dialog, with abc in the field, sends
							// !!*0000*91*abc.
							sendSMS(shared.getString("phone", ""), "!!*"+pw+"*91*"+editTextAdv.getText().toString());
							
							SettingsActivity.FROM_ADV = true;
							AdvancedActivity.this.finish();
						}
					}
				}
			});
			break;
		// Same as the Trig1 case, with code 92.
		case R.id.buttonTrig2:
			
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw = voucher_et.getText().toString();
					dialog.dismiss();
					adv = editTextAdv.getText().toString();
					
					if (pw.equals("") || shared.getString("phone", "").equals("")) {
						Toast.makeText(getApplicationContext(), "Please check setting",Toast.LENGTH_SHORT).show();
					}
					else {
						if (adv.equals("")) {
							Toast.makeText(getApplicationContext(), "Please check Advanced setting",Toast.LENGTH_SHORT).show();
						}
						else {
							adv = editTextAdv.getText().toString();
							editor.putString("adv", adv);
							editor.commit();
							
							sendSMS(shared.getString("phone", ""), "!!*"+pw+"*92*"+editTextAdv.getText().toString());
							
							SettingsActivity.FROM_ADV = true;
							AdvancedActivity.this.finish();
						}
					}
				}
			});
			
			break;
		// Same as the Trig1 case, with code 93.
		case R.id.buttonTrig3:
			
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw = voucher_et.getText().toString();
					dialog.dismiss();
					adv = editTextAdv.getText().toString();
					
					if (pw.equals("") || shared.getString("phone", "").equals("")) {
						Toast.makeText(getApplicationContext(), "Please check setting",Toast.LENGTH_SHORT).show();
					}
					else {
						if (adv.equals("")) {
							Toast.makeText(getApplicationContext(), "Please check Advanced setting",Toast.LENGTH_SHORT).show();
						}
						else {
							adv = editTextAdv.getText().toString();
							editor.putString("adv", adv);
							editor.commit();
							
							sendSMS(shared.getString("phone", ""), "!!*"+pw+"*93*"+editTextAdv.getText().toString());
							
							SettingsActivity.FROM_ADV = true;
							AdvancedActivity.this.finish();
						}
					}
				}
			});
			
			break;
		// Same as the Trig1 case, with code 94.
		case R.id.buttonTrig4on:
			
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw = voucher_et.getText().toString();
					dialog.dismiss();
					adv = editTextAdv.getText().toString();
					
					if (pw.equals("") || shared.getString("phone", "").equals("")) {
						Toast.makeText(getApplicationContext(), "Please check setting",Toast.LENGTH_SHORT).show();
					}
					else {
						if (adv.equals("")) {
							Toast.makeText(getApplicationContext(), "Please check Advanced setting",Toast.LENGTH_SHORT).show();
						}
						else {
							adv = editTextAdv.getText().toString();
							editor.putString("adv", adv);
							editor.commit();
							
							sendSMS(shared.getString("phone", ""), "!!*"+pw+"*94*"+editTextAdv.getText().toString());
							
							SettingsActivity.FROM_ADV = true;
							AdvancedActivity.this.finish();
						}
					}
				}
			});
			
			break;
		// Same as the Trig1 case, with code 95.
		case R.id.buttonTrig4off:
			
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw = voucher_et.getText().toString();
					dialog.dismiss();
					adv = editTextAdv.getText().toString();
					
					if (pw.equals("") || shared.getString("phone", "").equals("")) {
						Toast.makeText(getApplicationContext(), "Please check setting",Toast.LENGTH_SHORT).show();
					}
					else {
						if (adv.equals("")) {
							Toast.makeText(getApplicationContext(), "Please check Advanced setting",Toast.LENGTH_SHORT).show();
						}
						else {
							adv = editTextAdv.getText().toString();
							editor.putString("adv", adv);
							editor.commit();
							
							sendSMS(shared.getString("phone", ""), "!!*"+pw+"*95*"+editTextAdv.getText().toString());
							
							SettingsActivity.FROM_ADV = true;
							AdvancedActivity.this.finish();
						}
					}
				}
			});
			
			break;

		default:
			break;
		}

		
		// Cancel only closes the dialog, and nothing is saved or sent.
		dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		// Shown last, after every listener is set.
		dialog.show();

	
	}
	
}
