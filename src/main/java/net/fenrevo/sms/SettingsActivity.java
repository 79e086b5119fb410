/*
 * Collects the phone number, password, charge and credit values and stores them under the "data"
 * preferences, then sends one SMS built from them, either through the messaging app or through
 * SendSMS. onCreate loads the preferences, binds the widgets, fills them from stored values and
 * only then attaches the listeners. Saving takes one of two paths: with the save-password toggle
 * off, a dialog asks for the password each time; with it on, the password field is used. Back and
 * Cancel return to MainActivity, and onDestroy detaches drawables from the view tree.
 */
package net.fenrevo.sms;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

public class SettingsActivity
  extends Activity
{
  /**
   * Public static and only read here, in onRestart; when it is true, returning to this screen
   * closes it at once instead of showing it again.
   */
  public static boolean FROM_ADV = false;
  Button adv_btn;
  Button cancel_btn;
  EditText charge;
  EditText credit;
  /**
   * Shared by the password prompt and the help dialog; each opening replaces the reference, so
   * dismiss calls act on whichever dialog was created last.
   */
  Dialog dialog;
  /**
   * Created once in onCreate and reused; each commit writes every pending put synchronously.
   */
  private SharedPreferences.Editor editor;
  Button help_btn;
  EditText password;
  EditText phone;
  Button save_btn;
  private SharedPreferences shared;
  ToggleButton tongle_save_pass;
  
  /**
   * Prompts for the password when it is not kept in preferences; OK validates, saves and sends,
   * and Cancel closes only the dialog and leaves the settings screen open.
   */
  void showPWDialog()
  {
    dialog = new Dialog(this);
    dialog.setContentView(R.layout.dialog_pw);
    dialog.setTitle("Enter Password");
    // Forces the soft keyboard to show as soon as the dialog opens.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    final EditText voucher_et = dialog.findViewById(R.id.PWeditTextVoucher);
    Button dialogButton = dialog.findViewById(R.id.PWbuttonVoucherOK);
    Button dialogButtonCancel = dialog.findViewById(R.id.PWbuttonVoucherCancel);
    dialogButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        String pw = voucher_et.getText().toString();
        // All four values must be non-empty, but the password checked is the one typed in the
        // dialog, not the settings field.
        if ((!SettingsActivity.this.phone.getText().toString().equals("")) && (!SettingsActivity.this.charge.getText().toString().equals("")) && (!pw.equals("")) && (!SettingsActivity.this.credit.getText().toString().equals("")))
        {
          SettingsActivity.this.editor.putBoolean("firstTime", false);
          SettingsActivity.this.editor.putString("phone", SettingsActivity.this.phone.getText().toString());
          // The stored password comes from the settings field, while the message below uses pw
          // from the dialog, so a password typed only in the dialog is sent but not stored.
          SettingsActivity.this.editor.putString("password", SettingsActivity.this.password.getText().toString());
          SettingsActivity.this.editor.putString("charge", SettingsActivity.this.charge.getText().toString());
          SettingsActivity.this.editor.putString("credit", SettingsActivity.this.credit.getText().toString());
          SettingsActivity.this.editor.commit();
          Log.i("phone set", SettingsActivity.this.shared.getString("phone", ""));
          Toast.makeText(SettingsActivity.this, "Data Saved", Toast.LENGTH_SHORT).show();
          MainActivity.notification = false;
          // For example, pw "1234" and credit "500" give the body "!!*1234*81500", sent to the
          // saved phone number.
          SettingsActivity.this.sendSMS(SettingsActivity.this.shared.getString("phone", ""), "!!*" + pw + "*81" + SettingsActivity.this.shared.getString("credit", ""));
          SettingsActivity.this.dialog.dismiss();
          // The dialog is dismissed before finishing so its window is not left attached to a
          // closed activity.
          SettingsActivity.this.finish();
        }
        else
        {
          Toast.makeText(SettingsActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
        }
      }
    });
    dialogButtonCancel.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        SettingsActivity.this.dialog.dismiss();
      }
    });
    dialog.show();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // Must come before defineWidget, which reads "save_pass" through shared.
    this.shared = getSharedPreferences("data", MODE_PRIVATE);
    this.editor = this.shared.edit();
    MainActivity.inMainPage = false;
    defineWidget();
    setDataIntoDesign();
    // Listeners are attached after defineWidget's setChecked, so restoring the toggle state does
    // not fire the change listener and wipe the password.
    ButtonListner();
  }
  
  protected void onRestart()
  {
    super.onRestart();
    // Closes this screen when it is resumed after being stopped, if FROM_ADV is set.
    if (FROM_ADV) {
      finish();
    }
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled;
    // Back key: with FLAG_ACTIVITY_CLEAR_TOP an existing MainActivity is brought forward and
    // activities above it are cleared instead of stacking a new copy.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      Intent intent = new Intent(this, MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      handled = true;
    }
    else
    {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }
  
  /**
   * Unlike onKeyDown and Cancel, this starts MainActivity without FLAG_ACTIVITY_CLEAR_TOP.
   */
  public void onBackPressed()
  {
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
  }
  
  protected void onPause()
  {
    super.onPause();
  }
  
  private void defineWidget()
  {
    this.phone = findViewById(R.id.editText1);
    this.password = findViewById(R.id.editText2);
    // Charge is bound to editText4 and credit to editText3, not in field order.
    this.charge = findViewById(R.id.editText4);
    this.credit = findViewById(R.id.editText3);
    this.save_btn = findViewById(R.id.buttonSave);
    this.cancel_btn = findViewById(R.id.buttonCancel);
    this.help_btn = findViewById(R.id.buttonHelp);
    this.adv_btn = findViewById(R.id.buttonAdvnced);
    this.tongle_save_pass = findViewById(R.id.tongle_save_pass);
    // The toggle defaults to on when "save_pass" has never been stored.
    this.tongle_save_pass.setChecked(this.shared.getBoolean("save_pass", true));
  }
  
  private void ButtonListner()
  {
    this.tongle_save_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        // Only switching off acts: the field is cleared and an empty password is committed at
        // once, so switching back on does not restore the old value.
        if (!isChecked)
        {
          SettingsActivity.this.password.setText("");
          SettingsActivity.this.editor.putString("password", SettingsActivity.this.password.getText().toString());
          SettingsActivity.this.editor.commit();
        }
      }
    });
    this.save_btn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        boolean savePass = SettingsActivity.this.tongle_save_pass.isChecked();
        // The toggle state is committed before validation, so it persists even when the save then
        // fails.
        SettingsActivity.this.editor.putBoolean("save_pass", savePass);
        SettingsActivity.this.editor.commit();
        if (!savePass) {
          SettingsActivity.this.showPWDialog();
        }
        else if ((!SettingsActivity.this.phone.getText().toString().equals("")) && (!SettingsActivity.this.charge.getText().toString().equals("")) && (!SettingsActivity.this.password.getText().toString().equals("")) && (!SettingsActivity.this.credit.getText().toString().equals("")))
        {
          SettingsActivity.this.editor.putBoolean("firstTime", false);
          SettingsActivity.this.editor.putString("phone", SettingsActivity.this.phone.getText().toString());
          SettingsActivity.this.editor.putString("password", SettingsActivity.this.password.getText().toString());
          SettingsActivity.this.editor.putString("charge", SettingsActivity.this.charge.getText().toString());
          SettingsActivity.this.editor.putString("credit", SettingsActivity.this.credit.getText().toString());
          SettingsActivity.this.editor.commit();
          Log.i("phone set", SettingsActivity.this.shared.getString("phone", ""));
          Toast.makeText(SettingsActivity.this, "Data Saved", Toast.LENGTH_SHORT).show();
          MainActivity.notification = false;
          // The body is built from the values just committed, for example password "9999" and
          // credit "20" give "!!*9999*8120".
          SettingsActivity.this.sendSMS(SettingsActivity.this.shared.getString("phone", ""), "!!*" + SettingsActivity.this.shared.getString("password", "") + "*81" + SettingsActivity.this.shared.getString("credit", ""));
          SettingsActivity.this.finish();
        }
        else
        {
          Toast.makeText(SettingsActivity.this.getApplicationContext(), "Please Check Setting", Toast.LENGTH_SHORT).show();
        }
      }
    });
    this.cancel_btn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
        // Clears any activities above an existing MainActivity instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SettingsActivity.this.startActivity(intent);
      }
    });
    this.help_btn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Reuses the shared dialog field, replacing any earlier password prompt reference.
        SettingsActivity.this.dialog = new Dialog(SettingsActivity.this);
        SettingsActivity.this.dialog.setContentView(R.layout.help_dialog);
        SettingsActivity.this.dialog.setTitle("Help");
        Button dialogButton = SettingsActivity.this.dialog.findViewById(R.id.buttonReturn);
        dialogButton.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            SettingsActivity.this.dialog.dismiss();
          }
        });
        SettingsActivity.this.dialog.show();
      }
    });
    this.adv_btn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Opens the advanced screen on top of this one; when it returns, onRestart decides, via
        // FROM_ADV, whether this screen stays.
        Intent intent = new Intent(SettingsActivity.this, AdvancedActivity.class);
        SettingsActivity.this.startActivity(intent);
      }
    });
  }
  
  /**
   * Appends each stored value only if it is non-empty; append leaves the cursor at the end of the
   * text. Requires defineWidget to have run first.
   */
  void setDataIntoDesign()
  {
    if (!this.shared.getString("phone", "").equals("")) {
      this.phone.append(this.shared.getString("phone", ""));
    }
    if (!this.shared.getString("password", "").equals("")) {
      this.password.append(this.shared.getString("password", ""));
    }
    if (!this.shared.getString("charge", "").equals("")) {
      this.charge.append(this.shared.getString("charge", ""));
    }
    if (!this.shared.getString("credit", "").equals("")) {
      this.credit.append(this.shared.getString("credit", ""));
    }
  }
  
  private void sendSMS(String phone, String message)
  {
    // "send_option" chooses the path; it defaults to false, which sends through SendSMS without
    // user interaction.
    if (this.shared.getBoolean("send_option", false))
    {
      Intent sendIntent = new Intent(Intent.ACTION_VIEW);
      sendIntent.setData(Uri.parse("smsto:"));
      sendIntent.setType("vnd.android-dir/mms-sms");
      sendIntent.putExtra("address", phone);
      sendIntent.putExtra("sms_body", message);
      // These extras pre-fill the recipient and body in the messaging app, which the user then
      // sends.
      sendIntent.putExtra("exit_on_sent", true);
      try
      {
        startActivity(sendIntent);
      }
      catch (ActivityNotFoundException ex)
      {
        Toast.makeText(this, "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
      }
    }
    else
    {
      // Given the application context rather than the activity, since this screen finishes right
      // after the call.
      SendSMS sms = new SendSMS(getApplicationContext());
      sms.sendSMS(phone, message);
    }
  }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    
        getMenuInflater().inflate(R.menu.activity_settings, menu);
        return true;
    }
    
    @Override
    protected void onDestroy() 
    {
        super.onDestroy();
        // Detaches drawables starting from the layout root so they hold no callback into this
        // destroyed activity.
        unbindDrawables(findViewById(R.id.root2));
        System.gc();
    }
    
    /**
     * Walks the tree depth-first: clears each view's background callback, recurses into every
     * child, then empties each ViewGroup.
     */
    private void unbindDrawables(View view) 
    {
        if (view.getBackground() != null) 
            view.getBackground().setCallback(null);
    
        if (view instanceof ViewGroup) 
        {
            // Children are visited before removeAllViews, because the child count drops to zero
            // once the views are removed.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
                unbindDrawables(((ViewGroup) view).getChildAt(i));
    
            ((ViewGroup) view).removeAllViews();
        }
    }

}
