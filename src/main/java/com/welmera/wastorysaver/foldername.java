/*
 * Lets the user edit a folder-name string kept under key "source" in the private preferences file
 * "user3", which the other settings screens here also use. onCreate binds the views and wires the
 * toolbar back arrow, the Save button and the reset row. It then loads the stored value into the
 * text field and styles the screen from the "mode" preference. Save writes the field with apply()
 * and relaunches this activity's own intent so the screen rebuilds from the stored value. The
 * reset row only builds a confirmation dialog; the reset itself belongs to a listener class picked
 * by the same theme test.
 */
package com.welmera.wastorysaver;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.dialogs.listeners.FolderResetDarkListener;
import app.dialogs.listeners.FolderResetLightListener;

import java.io.File;

public class foldername extends AppCompatActivity {

  /**
   * Public view fields, each assigned once in onCreate; they stay null until setContentView and
   * the findViewById calls below have run.
   */
  public EditText folderField;
  public LinearLayout contentLayout;
  public LinearLayout editLayout;
  public LinearLayout resetLayout;
  public TextView textView24;
  public TextView textView652;
  public TextView textView6;
  public TextView textView64;
  public TextView textView446;
  public Button button;
  public Toolbar toolbar;

  @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before every findViewById below, because those look up ids in the layout inflated
    // here.
    setContentView(R.layout.activity_foldername);

    textView64 = findViewById(R.id.textView64);
    textView24 = findViewById(R.id.textView24);
    textView6 = findViewById(R.id.textView6);
    textView446 = findViewById(R.id.textView446);
    textView652 = findViewById(R.id.textView652);
    button = findViewById(R.id.button);
    contentLayout = findViewById(R.id.l1);
    editLayout = findViewById(R.id.l2);
    resetLayout = findViewById(R.id.l3);
    folderField = findViewById(R.id.editTextTextPersonName);

    toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle(getText(R.string.whatsapp_folder_name));
    toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        SharedPreferences UserInfo = getSharedPreferences("user3", MODE_PRIVATE);
        SharedPreferences.Editor stringedit = UserInfo.edit();
        // The text is stored exactly as typed, with no trimming; " MyFolder " keeps both spaces.
        stringedit.putString("source", folderField.getText().toString());
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so the relaunch below already reads the new value.
        stringedit.apply();
        Toast.makeText(foldername.this, "Name Changed", Toast.LENGTH_SHORT).show();
        Intent i = getIntent();
          // With the default launch mode, CLEAR_TOP on this activity's own intent, with no
          // SINGLE_TOP flag, finishes this instance and starts a fresh one whose onCreate reloads
          // "source".
          i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
      }
    });

    resetLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AlertDialog.Builder alertDialog;
        DialogInterface.OnClickListener dialogInterface;
          SharedPreferences presonInfo1 = getSharedPreferences("user3", MODE_PRIVATE);
          // Only the exact string "dark" selects the dark dialog; null, "Dark" or any other value
          // takes the light branch, the same test used for styling below.
          String mode = presonInfo1.getString("mode",null);
          if ((mode!=null)&&(mode.equals("dark"))){
              alertDialog = new AlertDialog.Builder(foldername.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
              alertDialog.setIcon(R.mipmap.ic_launcher_round);
              alertDialog.setTitle("Reset");
              alertDialog.setMessage("Reset to default?");
              dialogInterface = new FolderResetDarkListener(foldername.this);
          }
          else{
              alertDialog = new AlertDialog.Builder(foldername.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
              alertDialog.setIcon(R.mipmap.ic_launcher_round);
              alertDialog.setTitle("Reset");
              alertDialog.setMessage("Reset to default?");
              dialogInterface = new FolderResetLightListener(foldername.this);
          }
          // Both branches arrive here with a builder and a listener; "No" gets a null listener, so
          // that button only dismisses the dialog.
          alertDialog.setPositiveButton("Yes", dialogInterface);
          alertDialog.setNegativeButton("No",  null);
        alertDialog.show();
      }
    });

    // Show the saved name once the preferences file exists or apply() is still writing it
    SharedPreferences UserInfo = getSharedPreferences("user3", MODE_PRIVATE);
    File userFile =  new File(getApplicationInfo().dataDir + "/shared_prefs/user3.xml");
    // If the file exists but lacks "source" (for example only "mode" was saved), getString falls
    // back to the same literal default as the else branch; a saved "MyFolder" shows as "MyFolder".
    if (userFile.exists() || UserInfo.contains("source")){
      folderField.setText(UserInfo.getString("source","WhatsApp"));
    }else{
      folderField.setText("WhatsApp");
    }

      SharedPreferences presonInfo = getSharedPreferences("user3", MODE_PRIVATE);
      String mode = presonInfo.getString("mode",null);
      if ((mode!=null)&&(mode.equals("dark"))){
          contentLayout.setBackgroundColor(Color.BLACK);
          editLayout.setBackgroundResource(R.drawable.settinglayoutdark);
          resetLayout.setBackgroundResource(R.drawable.settinglayoutdark);
          // The field's text color is the same in both branches; only the backgrounds, label
          // colors, button and status bar differ.
          folderField.setTextColor(Color.rgb(255, 178, 102));
          textView64.setTextColor(Color.WHITE);
          textView6.setTextColor(Color.WHITE);
          textView446.setTextColor(Color.WHITE);
          button.setTextColor(Color.WHITE);
          button.setBackgroundResource(R.drawable.btn_bgdark);
          // setStatusBarColor exists only from API 21 (LOLLIPOP), so older devices keep their
          // default status bar color.
          if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
              Window window = this.getWindow();
              window.setStatusBarColor(this.getResources().getColor(R.color.black));}

          // The title style names are crossed with the mode: dark mode applies toolbartitlelight
          // and light mode applies toolbartitledark.
          toolbar.setTitleTextAppearance(this,R.style.toolbartitlelight);

      }
      else{

          toolbar.setTitleTextAppearance(this,R.style.toolbartitledark);
          if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
              Window window = this.getWindow();
              window.setStatusBarColor(this.getResources().getColor(R.color.colorAccent));}

          button.setTextColor(Color.BLACK);
          button.setBackgroundResource(R.drawable.btn_bg);
          contentLayout.setBackgroundResource(R.drawable.settinglayout);
          editLayout.setBackgroundResource(R.drawable.settingstyle);
          resetLayout.setBackgroundResource(R.drawable.settingstyle);
          folderField.setTextColor(Color.rgb(255, 178, 102));
          textView64.setTextColor(Color.BLACK);
          textView6.setTextColor(Color.BLACK);
          textView446.setTextColor(Color.BLACK);
      }
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Hands up navigation to the back handling and returns true to report the event as handled.
    onBackPressed();
    return true;
  }
}
