/*
 * Drives a screen of buttons that each send a short text command to one phone number kept in the
 * "data" preferences. On a click, a button uses the stored password, or, when "save_pass" is
 * false, asks for one through showPWDialog. It then builds a message of the form "!!*" + password
 * + "*" + two digits, sometimes with a trailing star or a charge code, and passes it to sendSMS.
 * sendSMS hands the text either to the device's messaging app or to the SendSMS helper, chosen by
 * the "send_option" preference. onCreate must load the layout, find the widgets and open the
 * preferences before buttonsListners wires the clicks, since every handler reads shared.
 */
package net.fenrevo.sms;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends Activity{
	/**
	 * Cleared to false before every send in this class; nothing here ever sets it true, so other
	 * readers see false after any command button is used.
	 */
	public static Boolean notification = false;
	/**
	 * Opened on the private "data" file in onCreate. Every click handler reads phone, password,
	 * charge, save_pass, send_option and the outN flags at click time, so changes made in settings
	 * apply without rebuilding the listeners.
	 */
	SharedPreferences shared;
	/**
	 * commit() writes synchronously; used only for the first-launch defaults and the firstActivity
	 * flag.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Last charge code typed in the REQUEST3 dialog; overwritten on each non-empty entry and read
	 * only inside that same handler.
	 */
	String Voucher = "";
	Button ON1,ON2,ON3,ON4;
	Button OFF2,OFF3,OFF4;
	Button REQUEST1,REQUEST2,REQUEST3;
	Button SETTINGS;Button STOP;
	EditText messageText;
	/**
	 * voucher_et is assigned only by the REQUEST3 handler; showPWDialog declares its own local of
	 * the same name.
	 */
	EditText phoneNumber,voucher_et;
	/**
	 * Holds whichever dialog was built last. The listeners dismiss through this field, so they
	 * close the dialog stored here at the moment of the click.
	 */
	Dialog dialog;
	/**
	 * Used by sendSMS when "send_option" is false; built with the application context in onCreate.
	 */
	SendSMS sms;
	/**
	 * Set true each time onCreate runs; this class never resets it.
	 */
	public static boolean inMainPage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		Log.e("Oncreate" ,"flag");
		// The layout must be set before defineWidgets, which looks the buttons up in it.
		setContentView(R.layout.activity_main);
		// Only starts the permission prompts; the answers arrive later in
		// onRequestPermissionsResult, which may close this activity.
		requestPer();			
		sms = new SendSMS(getApplicationContext());
		inMainPage = true;		
		// Must run before buttonsListners, which calls setOnClickListener on every field filled
		// here and would fail on a null button.
		defineWidgets();
		shared = getSharedPreferences("data", MODE_PRIVATE);
		editor = shared.edit();
		// "firstTime" is set to false here, so these defaults are written on the first launch only
		// and never overwrite values the user has changed since.
		boolean firstTime = shared.getBoolean("firstTime",true);
		if(firstTime){
			editor.putBoolean("firstTime",false);
			editor.putString("phone", "");
			// Worked default: with password "1234" and out1 unset (true), ON1 would send
			// "!!*1234*11". Because phone starts empty, no command can be sent until a number is
			// saved.
			editor.putString("password", "1234");
			editor.putString("charge", "*140*");
			editor.putString("credit", "*140*1#");			
			editor.putBoolean("firstActivity",true);
			editor.putString("adv","");
			editor.commit();
		}
		// firstActivity is only logged in this class; clicking SETTINGS sets it false.
		Log.i("first", String.valueOf(shared.getBoolean("firstActivity", false)));
		// Opening settings also clears firstActivity, committed right after startActivity while
		// this activity is still alive.
		SETTINGS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this,SettingsActivity.class);
				startActivity(intent);
				editor.putBoolean("firstActivity", false);
				editor.commit();
			}
		});
		buttonsListners();
	}
	/**
	 * On Android 8.0 and later, a missing SEND_SMS makes it ask for SEND_SMS and READ_PHONE_STATE
	 * together under code 122. If SEND_SMS is already held, only READ_PHONE_STATE may be asked
	 * for, under 124. Below 8.0 only SEND_SMS is requested, under 123. The codes matter because
	 * onRequestPermissionsResult chooses its checks by them.
	 */
	private void requestPer(){
		 
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { 
			
			 if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
				
		            Log.e("PLAYGROUND", "Permission is not granted, requesting");
		            // Both permissions go in one prompt; the 122 branch of the result handler
		            // reads grantResults in this same order.
		            ActivityCompat.requestPermissions(MainActivity.this, 
		                    new String[] {Manifest.permission.SEND_SMS,Manifest.permission.READ_PHONE_STATE},
		                    122);	 
			 }
			 else {
			 if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {  
	            Log.e("PLAYGROUND", "Permission is not granted, requesting");
	            ActivityCompat.requestPermissions(MainActivity.this, 
	                                              new String[] {Manifest.permission.SEND_SMS},
	                                              123);	         
	        } 
	        else {
	            Log.e("PLAYGROUND", "Permission is granted");
	            
	        }
			 // Asked for on its own, under 124, when SEND_SMS is held but this permission is not.
			 if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {  
		            Log.e("PLAYGROUND", "Permission is not granted, requesting");
		            ActivityCompat.requestPermissions(MainActivity.this, 
		                                              new String[] {Manifest.permission.READ_PHONE_STATE},
		                                              124);	   
		          
		        } 
		        else {
		            Log.e("PLAYGROUND", "Permission is granted");
		            
		        }
			 }
			 
		 }
		 else if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {  
  
	            Log.e("PLAYGROUND", "Permission is not granted, requesting");
	            ActivityCompat.requestPermissions(MainActivity.this, 
	                                              new String[] {Manifest.permission.SEND_SMS},
	                                              123);	         
	        } 
	        else {
	            Log.e("PLAYGROUND", "Permission is granted");
	            
	        }
		
	}
	/**
	 * Any refusal closes the activity with finish(). For 123 and 124 only the first result is
	 * checked; for 122 both entries must be granted. An empty grantResults, which Android delivers
	 * when the prompt is cancelled, counts as a refusal.
	 */
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		  
		
		  if(requestCode == 123 || requestCode == 124) {
		    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {        
		      Log.e("PLAYGROUND", "Permission has been granted");
		      
		    } 
		    else {
		      
		      Log.e("PLAYGROUND", "123/124 Permission has been denied or request cancelled");
		      finish();
		       
		    }
		  }
		  if(requestCode == 122) {
			    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {        
			      Log.e("PLAYGROUND", "Permission has been granted");
			      
			    } 
			    else {
			     
			      Log.e("PLAYGROUND", " 122 Permission has been denied or request cancelled");
			      finish();
			       
			    }
			  }
		}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Every configuration change re-requests portrait, so the screen stays upright. This
		// callback only runs for changes the manifest lets the activity handle itself.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	/**
	 * The pairing of fields and ids is not by number. ON2 is button3, OFF2 is button4, ON3 is
	 * button5, OFF3 is button6, STOP is button2, and ON4/OFF4 are button1_1/button1_2.
	 * showPWDialog's switch relies on these same ids to pick the command.
	 */
	void defineWidgets()
	{
		SETTINGS = findViewById(R.id.buttonSettings);
		ON1 = findViewById(R.id.button1);
		ON2 = findViewById(R.id.button3);
		ON3 = findViewById(R.id.button5);
		OFF2 = findViewById(R.id.button4);
		OFF3 = findViewById(R.id.button6);
		ON4 = findViewById(R.id.button1_1);
		OFF4 = findViewById(R.id.button1_2);
		REQUEST1 = findViewById(R.id.button7);
		REQUEST2 = findViewById(R.id.button8);
		REQUEST3 = findViewById(R.id.button9);
		STOP=findViewById(R.id.button2);

	}
	/**
	 * Builds a fresh password dialog for the given button and wires its OK button by that button's
	 * id. The typed password then replaces the stored one in the same command the button would
	 * send, and the typed password is not saved. An id with no case leaves OK without a listener,
	 * so only Cancel works.
	 */
	void showPWDialog(Button btn)
	{
		dialog = new Dialog(MainActivity.this);
		dialog.setContentView(R.layout.dialog_pw);
		dialog.setTitle("Enter Password");
		// Keeps the soft keyboard up so the password field can be typed into at once.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); 
		// Local, shadowing the voucher_et field; each anonymous listener below captures it, which
		// is why it is final.
		final EditText voucher_et = dialog.findViewById(R.id.PWeditTextVoucher);
		Button dialogButton = dialog.findViewById(R.id.PWbuttonVoucherOK);
		Button dialogButtonCancel = dialog.findViewById(R.id.PWbuttonVoucherCancel);	
		// Chooses the command by the clicked view's id, not by which field was passed, so any
		// button carrying one of these ids gets that command.
		switch (btn.getId()) 
		{			
		case R.id.button1:
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw=voucher_et.getText().toString();
					// Dismissed before validation, so a rejected entry still closes the dialog and
					// the user must click the button again.
					dialog.dismiss();
					// An empty password or empty phone gives the lower-case toast. A phone of only
					// spaces passes this test and is caught by the trim check below, which shows
					// the capitalised toast. Example: phone "  " has length 2 but trims to length
					// 0.
					if(!pw.equals("") && !shared.getString("phone", "").equals("")){
						if(shared.getString("phone", "").trim().length() == 0){
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
						}
						else {
						// out1 defaults to true when never set. Worked example: password "4321"
						// with out1 true sends "!!*4321*11"; with out1 false it sends
						// "!!*4321*11*".
						boolean out1 = shared.getBoolean("out1", true);
						String message = "!!*"+pw+"*11";
						if(!out1) message = message + '*';
						notification = false;
						sendSMS(shared.getString("phone", ""), message);
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			break;
		// STOP sends suffix 10 and follows the same out1 flag as ON1.
		case R.id.button2://stop
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw=voucher_et.getText().toString();
					dialog.dismiss();
					if(!pw.equals("") && !shared.getString("phone", "").equals("")){
						if(shared.getString("phone", "").trim().length() == 0){
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
						}
						else{
						boolean out1 = shared.getBoolean("out1", true);
						String message = "!!*"+pw+"*10";
						if(!out1) message = message + '*';
						notification = false;
						sendSMS(shared.getString("phone", ""), message);
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			break;
		// ON2's id: suffix 21, with out2 deciding the trailing star.
		case R.id.button3:
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw=voucher_et.getText().toString();
					dialog.dismiss();
					if(!pw.equals("") && !shared.getString("phone", "").equals("")){
						if(shared.getString("phone", "").trim().length() == 0){
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
						}
						else{
						boolean out2 =shared.getBoolean("out2", true);
						String message = "!!*"+pw+"*21";
						if(!out2) message = message + '*';
						notification = false;
						sendSMS(shared.getString("phone", ""), message);
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			break;
		// OFF2's id: suffix 20, also following out2.
		case R.id.button4:
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw=voucher_et.getText().toString();
					dialog.dismiss();
					if(!pw.equals("") && !shared.getString("phone", "").equals("")){
						if(shared.getString("phone", "").trim().length() == 0){
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
						}
						else{
						boolean out2 =shared.getBoolean("out2", true);
						String message = "!!*"+pw+"*20";
						if(!out2) message = message + '*';
						notification = false;
						sendSMS(shared.getString("phone", ""), message);
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			break;
		// ON3 and OFF3 form a pair: suffixes 31 and 30, with the trailing star decided by out3.
		case R.id.button5:
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw=voucher_et.getText().toString();
					dialog.dismiss();
					if(!pw.equals("") && !shared.getString("phone", "").equals("")){
						if(shared.getString("phone", "").trim().length() == 0){
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
						}
						else {
						boolean out3 =shared.getBoolean("out3", true);
						String message = "!!*"+pw+"*31";
						if(!out3) message = message + '*';
						notification = false;
						sendSMS(shared.getString("phone", ""), message);
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			break;
		case R.id.button6:
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw=voucher_et.getText().toString();
					dialog.dismiss();
					if(!pw.equals("") && !shared.getString("phone", "").equals("")){
						if(shared.getString("phone", "").trim().length() == 0){
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
						}
						else {
						boolean out3 =shared.getBoolean("out3", true);
						String message = "!!*"+pw+"*30";
						if(!out3) message = message + '*';
						notification = false;
						sendSMS(shared.getString("phone", ""), message);
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
			
				}
			});
				break;
		// ON4 (button1_1) sends suffix 41 under out4; button1_2 below sends 40 under the same
		// flag.
		case R.id.button1_1:
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw=voucher_et.getText().toString();
					dialog.dismiss();	
					if(!pw.equals("") && !shared.getString("phone", "").equals("")){
						if(shared.getString("phone", "").trim().length() == 0){
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
						}
						else{
						boolean out4 =shared.getBoolean("out4", true);
						String message = "!!*"+pw+"*41";
						if(!out4) message = message + '*';
						notification = false;
						sendSMS(shared.getString("phone", ""), message);
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
			
				}
			});
			break;
		case R.id.button1_2:
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw=voucher_et.getText().toString();
					dialog.dismiss();
					if(!pw.equals("") && !shared.getString("phone", "").equals("")){
						if(shared.getString("phone", "").trim().length() == 0){
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
						}
						else{
						boolean out4 =shared.getBoolean("out4", true);
						String message = "!!*"+pw+"*40";
						if(!out4) message = message + '*';
						notification = false;
						sendSMS(shared.getString("phone", ""), message);
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
			
				}
			});
				break;
		// REQUEST1: fixed suffix 80 and no outN flag, so this message never gets a trailing star.
		case R.id.button7:
			
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String pw=voucher_et.getText().toString();
						dialog.dismiss();
						if(!pw.equals("") && !shared.getString("phone", "").equals("")){
							if(shared.getString("phone", "").trim().length() == 0){
								Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
							}
							else {
							notification = false;
							sendSMS(shared.getString("phone", ""), "!!*"+pw+"*80");
							}
						}
						else{
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
						}
				
					}
				});
	 			break;
		// REQUEST2: suffix 01, again with no trailing star.
		case R.id.button8:
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pw=voucher_et.getText().toString();
					dialog.dismiss();
					if(!pw.equals("") && !shared.getString("phone", "").equals("")){
						if(shared.getString("phone", "").trim().length() == 0){
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
						}
						else {
						notification = false;
						sendSMS(shared.getString("phone", ""), "!!*"+pw+"*01");
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
			
				}
			});
			break;
		// REQUEST3: the password is taken first, then a second dialog asks for the charge code.
		case R.id.button9:			
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					final String pw=voucher_et.getText().toString();
					// An empty password returns silently here, without the toast the other cases
					// show, because this outer test wraps the usual check.
					if(!pw.equals("") )
            		{
					if(!pw.equals("") && !shared.getString("phone", "").equals("")){
						if(shared.getString("phone", "").trim().length() == 0){
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
						}
						else {
						// dialog2 is local and final, so its own listeners dismiss it rather than
						// whatever the dialog field holds.
						final Dialog dialog2 = new Dialog(MainActivity.this);
						dialog2.setContentView(R.layout.dialog);
						dialog2.setTitle("Enter Charge Code");
						dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); 
						final EditText pwvoucher_et = dialog2.findViewById(R.id.PWeditTextVoucher);
						Button pwdialogButton = dialog2.findViewById(R.id.PWbuttonVoucherOK);
						Button pwdialogButtonCancel = dialog2.findViewById(R.id.PWbuttonVoucherCancel);
						pwdialogButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog2.dismiss();
								// An empty charge code just closes the dialog without sending.
								if(!pwvoucher_et.getText().toString().equals(""))
								{
									Voucher = pwvoucher_et.getText().toString();
									// Worked example: password "1234", stored charge "*140*" and
									// code "5678" give "!!*1234*99*140*5678#". The charge prefix
									// comes from preferences and may be empty.
									String msg = "!!*" + pw + "*99"+shared.getString("charge", "") + Voucher + "#";
									Log.i("phone in btn", shared.getString("phone", ""));
									Log.i("Password in btn", shared.getString("phone", ""));
									notification = false;
									sendSMS(shared.getString("phone", ""), msg);
								}

							}
						});
						pwdialogButtonCancel.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View arg0) {
								dialog2.dismiss();								
							}
						});
						dialog2.show();
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
            		}
				}
			});
				break;
		// Any other id leaves the OK button with no listener.
		default:
			break;
		}

	
	// Cancel is wired for every case and only closes the dialog; nothing is sent.
	dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			dialog.dismiss();
		}
	});
		// Shown only after both buttons have their listeners.
		dialog.show();
	}
	/**
	 * Wires every command button. When save_pass is false each button hands itself to
	 * showPWDialog. Otherwise it sends at once with the stored password, using the same suffixes
	 * and outN rules as the dialog cases.
	 */
	void buttonsListners()
	{

		ON1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// A missing save_pass counts as true, so a fresh install sends with the default
				// stored password without prompting.
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(ON1);
				}
				else {
				// Both stored password and phone must be non-empty; a whitespace-only phone passes
				// here and is stopped by the trim check.
				if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
					if(shared.getString("phone", "").trim().length() == 0){
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
					}
					else{
					boolean out1 = shared.getBoolean("out1", true);
					String message = "!!*"+shared.getString("password", "")+"*11";
					if(!out1) message = message + '*';
					notification = false;
					sendSMS(shared.getString("phone", ""), message);
					}
				}
				else{
					Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
				}
				}
			}

		});
		
		// STOP shares out1 with ON1 and differs only in its suffix, 10.
		STOP.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(STOP);
				}
				else {
				if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
					if(shared.getString("phone", "").trim().length() == 0){
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
					}
					else{
					boolean out1 = shared.getBoolean("out1", true);
					String message = "!!*"+shared.getString("password", "")+"*10";
					if(!out1) message = message + '*';
					notification = false;
					sendSMS(shared.getString("phone", ""), message);
					}
				}
				else{
					Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
				}
				}
			}

		});

		ON2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(ON2);
				}
				else {
					if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
						if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
							if(shared.getString("phone", "").trim().length() == 0){
								Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
							}
							else{
							// With password "1234" and out2 false this builds "!!*1234*21*".
							boolean out2 =shared.getBoolean("out2", true);
							String message = "!!*"+shared.getString("password", "")+"*21";
							if(!out2) message = message + '*';
							notification = false;
							sendSMS(shared.getString("phone", ""), message);
							}
						}
						else{
							Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
						}
					}
					else{
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		OFF2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(OFF2);
				}
				else{
				if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
					if(shared.getString("phone", "").trim().length() == 0){
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
					}
					else{
					boolean out2 =shared.getBoolean("out2", true);
					String message = "!!*"+shared.getString("password", "")+"*20";
					if(!out2) message = message + '*';
					notification = false;
					sendSMS(shared.getString("phone", ""), message);
					}
				}
				else{
					Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
				}
				}
			}
		});
		// ON3 and OFF3 both read out3; ON4 and OFF4 below both read out4.
		ON3.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(ON3);
				}
				else{
				if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
					if(shared.getString("phone", "").trim().length() == 0){
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
					}
					else {
					boolean out3 =shared.getBoolean("out3", true);
					String message = "!!*"+shared.getString("password", "")+"*31";
					if(!out3) message = message + '*';
					notification = false;
					sendSMS(shared.getString("phone", ""), message);
					}
				}
				else{
					Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
				}
				}
			}
		});
		OFF3.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(OFF3);
				}
				else {

				if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
					if(shared.getString("phone", "").trim().length() == 0){
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
					}
					else {
					boolean out3 =shared.getBoolean("out3", true);
					String message = "!!*"+shared.getString("password", "")+"*30";
					if(!out3) message = message + '*';
					notification = false;
					sendSMS(shared.getString("phone", ""), message);
					}
				}
				else{
					Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
				}
				}
			}
		});
		ON4.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(ON4);
				}
				else{
				if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
					if(shared.getString("phone", "").trim().length() == 0){
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
					}
					else {
					boolean out4 =shared.getBoolean("out4", true);
					String message = "!!*"+shared.getString("password", "")+"*41";
					if(!out4) message = message + '*';
					notification = false;
					sendSMS(shared.getString("phone", ""), message);
					}
				}
				else{
					Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
				}
				}
			}
		});
		OFF4.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(OFF4);
				}
				else{
				if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
					if(shared.getString("phone", "").trim().length() == 0){
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
					}
					else{
					boolean out4 =shared.getBoolean("out4", true);
					String message = "!!*"+shared.getString("password", "")+"*40";
					if(!out4) message = message + '*';
					notification = false;
					sendSMS(shared.getString("phone", ""), message);
					}
				}
				else{
					Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
				}
				}
			}
		});

		// No outN flag applies to REQUEST1 or REQUEST2; their texts end right after the two
		// digits.
		REQUEST1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(REQUEST1);
				}
				else
				{
				if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
					if(shared.getString("phone", "").trim().length() == 0){
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
					}
					else {
					notification = false;
					sendSMS(shared.getString("phone", ""), "!!*"+shared.getString("password", "")+"*80");
					}
				}
				else{
					Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
				}
				}
			}
		});
		// With save_pass true, REQUEST3 skips the password prompt and goes straight to a
		// charge-code dialog, reusing the dialog and voucher_et fields.
		REQUEST3.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(REQUEST3);
				}
				else
				{

				if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
					if(shared.getString("phone", "").trim().length() == 0){
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
					}
					else {


					// Replacing the dialog field means an earlier dialog can no longer be
					// dismissed through it; the listeners below close this one.
					dialog = new Dialog(MainActivity.this);
					dialog.setContentView(R.layout.dialog);
					dialog.setTitle("Enter Charge Code");
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); 
					voucher_et = dialog.findViewById(R.id.PWeditTextVoucher);
					Button dialogButton = dialog.findViewById(R.id.PWbuttonVoucherOK);
					Button dialogButtonCancel = dialog.findViewById(R.id.PWbuttonVoucherCancel);
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							if(!voucher_et.getText().toString().equals(""))
							{
								Voucher = voucher_et.getText().toString();
								// save_pass is read again at OK time. If it has turned false since
								// the click, the password dialog for REQUEST3 opens instead, and
								// that path asks for a charge code again rather than using
								// Voucher.
								if(!shared.getBoolean("save_pass", true))
								{
									showPWDialog(REQUEST3);
								}
								else
								{
									// Same layout as the button9 case but with the stored
									// password: "!!*" + password + "*99" + charge + code + "#".
									String msg = "!!*" + shared.getString("password", "") + "*99"+shared.getString("charge", "") + Voucher + "#";
									Log.i("phone in btn", shared.getString("phone", ""));
									Log.i("Password in btn", shared.getString("phone", ""));
									notification = false;
									sendSMS(shared.getString("phone", ""), msg);

								}
							}

						}
					});
					dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
						dialog.show();
					}
				}
				else{
					Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
				}
				}
			}
		});

		

		REQUEST2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(!shared.getBoolean("save_pass", true))
				{
					showPWDialog(REQUEST2);
				}
				else
				{

				if(!shared.getString("password", "").equals("") && !shared.getString("phone", "").equals("")){
					if(shared.getString("phone", "").trim().length() == 0){
						Toast.makeText(MainActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
					}
					else {
					notification = false;
					// Example: stored password "1234" gives "!!*1234*01".
					sendSMS(shared.getString("phone", ""), "!!*"+shared.getString("password", "")+"*01");
					}
				}
				else{
					Toast.makeText(MainActivity.this.getApplicationContext(), "Please check setting", Toast.LENGTH_SHORT).show();
				}
				}
			}
		});
}

	/**
	 * The menu key ends the whole process with status 1 and reports the key as handled; every
	 * other key gets the default handling and its result.
	 */
	@Override
	public boolean onKeyDown	(int keyCode, KeyEvent event){
		boolean result=true;
		if(keyCode==KeyEvent.KEYCODE_MENU)
		{
			System.exit(1);
			 
		}
		else
		{
			result=super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	public void onBackPressed() {
		// The process exit comes before the default handling, so Back ends the app rather than
		// just finishing this activity.
		System.exit(1);
		super.onBackPressed();

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Runs after super.onDestroy; root1 must be a view in activity_main, or findViewById
		// returns null and unbindDrawables fails on it.
		unbindDrawables(findViewById(R.id.root1));
		// Only a hint to the runtime; a collection is not guaranteed to happen.
		System.gc(); 
	}	
	/**
	 * Depth-first: clears each background's callback so the drawable drops its reference to the
	 * view, recurses into every child, and only then removes the children. Removing them first
	 * would make getChildCount zero and skip the whole subtree.
	 */
	private void unbindDrawables(View view) 
	{
		if (view.getBackground() != null)
		{
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) 
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));

			}
			((ViewGroup) view).removeAllViews();
		}

	}
	/**
	 * With send_option true (default false), the text goes to the messaging app prefilled with
	 * number and body, and the user presses send there. Otherwise the SendSMS helper receives the
	 * same two arguments directly.
	 */
	private void sendSMS(String phone, String message) {
		if(shared.getBoolean("send_option", false)){
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
			smsIntent.setData(Uri.parse("smsto:"));
			// On Intent, setType clears any data set before it, so the recipient reaches the app
			// through the "address" extra, not the smsto URI.
			smsIntent.setType("vnd.android-dir/mms-sms");
			smsIntent.putExtra("address"  , phone);
			smsIntent.putExtra("sms_body"  , message);
			// Extra read by messaging apps that support it, asking them to close once the message
			// is sent.
			smsIntent.putExtra("exit_on_sent", true);
			try {
			    startActivity(smsIntent);
			    
			} catch (ActivityNotFoundException ex) {
			    Toast.makeText(this, "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			sms.sendSMS(phone,message);
		}
		
	 }
	
	
}
