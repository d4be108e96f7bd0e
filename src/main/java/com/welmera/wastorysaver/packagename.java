/*
 * Lets the user edit a package-name string kept under key "package" in the shared private
 * preferences file "user3". onCreate binds the views and the toolbar and applies dark or light
 * styling from "mode". It then wires the Save button and the reset row, and loads the stored value
 * into the field last. Save writes the field with apply() and relaunches this activity's own
 * intent, so the new onCreate shows the saved text. Reset opens a Yes/No dialog whose Yes listener
 * is chosen by the same theme test and receives this activity.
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

import app.dialogs.listeners.PackageResetDarkListener;
import app.dialogs.listeners.PackageResetLightListener;

import java.io.File;

public class packagename extends AppCompatActivity {

  /**
   * Public view fields, each assigned once in onCreate after setContentView.
   */
  public EditText packageField;
  public LinearLayout contentLayout;
  public LinearLayout editLayout;
  public LinearLayout resetLayout;
  public TextView textView44;
  public TextView textView26;
  public TextView textView652;
  public TextView textView446;
  public TextView textView64;
  public Button button;
  public Toolbar toolbar;

  @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_packagename);

    packageField = findViewById(R.id.editTextTextPersonName);
    textView64 = findViewById(R.id.textView64);
    // Two field names do not follow the view ids: textView26 holds textView24 and textView44 holds
    // textView6.
    textView26 = findViewById(R.id.textView24);
    textView44 = findViewById(R.id.textView6);
    textView446 = findViewById(R.id.textView446);
    textView652 = findViewById(R.id.textView652);
    button = findViewById(R.id.button);
    contentLayout = findViewById(R.id.l1);
    editLayout = findViewById(R.id.l2);
    resetLayout = findViewById(R.id.l3);

    toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle(getText(R.string.whatsapp_package_name));
    toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    SharedPreferences presonInfo = getSharedPreferences("user3", MODE_PRIVATE);
    String mode = presonInfo.getString("mode",null);
    // Exact, case-sensitive match on "dark"; a missing key (null), "Dark" or any other value takes
    // the light branch.
    if ((mode!=null)&&(mode.equals("dark"))){
        button.setBackgroundResource(R.drawable.btn_bgdark);
        button.setTextColor(Color.WHITE);
        contentLayout.setBackgroundColor(Color.BLACK);
        editLayout.setBackgroundResource(R.drawable.settinglayoutdark);
        resetLayout.setBackgroundResource(R.drawable.settinglayoutdark);
        // The field keeps the same text color in both themes; only the surrounding views change.
        packageField.setTextColor(Color.rgb(255, 178, 102));
        textView64.setTextColor(Color.WHITE);
        textView44.setTextColor(Color.WHITE);
        textView446.setTextColor(Color.WHITE);

        // setStatusBarColor exists only from API 21 (LOLLIPOP), hence the version guard.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.black));}

        // The style names run opposite to the mode: dark mode uses toolbartitlelight, light mode
        // uses toolbartitledark.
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
        packageField.setTextColor(Color.rgb(255, 178, 102));
        textView64.setTextColor(Color.BLACK);
        textView44.setTextColor(Color.BLACK);
        textView446.setTextColor(Color.BLACK);
    }

    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        SharedPreferences UserInfo = getSharedPreferences("user3", MODE_PRIVATE);
        SharedPreferences.Editor stringedit = UserInfo.edit();
        // Any text is stored as typed; "com.example.app" and "abc" are both kept unchanged.
        stringedit.putString("package", packageField.getText().toString());
        // apply() makes the new value visible in memory at once, so the relaunch below reads it
        // even before the file write finishes.
        stringedit.apply();
        Toast.makeText(packagename.this, "Name Changed", Toast.LENGTH_SHORT).show();
        Intent i = getIntent();
          // With the default launch mode, CLEAR_TOP without SINGLE_TOP finishes this instance and
          // recreates it, reloading "package" in the new onCreate.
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
          // "mode" is read again on each tap, so the dialog theme follows the value stored when
          // the row is tapped, not the one read during onCreate.
          String mode = presonInfo1.getString("mode",null);
          if ((mode!=null)&&(mode.equals("dark"))){
              alertDialog = new AlertDialog.Builder(packagename.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
              alertDialog.setIcon(R.mipmap.ic_launcher_round);
              alertDialog.setTitle("Reset");
              alertDialog.setMessage("Reset to default?");
              // The Yes action lives in PackageResetDarkListener, which is built with this
              // activity.
              dialogInterface = new PackageResetDarkListener(packagename.this);
          }
          else {
              alertDialog = new AlertDialog.Builder(packagename.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
              alertDialog.setIcon(R.mipmap.ic_launcher_round);
              alertDialog.setTitle("Reset");
              alertDialog.setMessage("Reset to default?");
              dialogInterface = new PackageResetLightListener(packagename.this);
          }
          alertDialog.setPositiveButton("Yes", dialogInterface);
          // A null listener makes "No" only dismiss the dialog.
          alertDialog.setNegativeButton("No",  null);
        alertDialog.show();
      }
    });

    // Show the saved package once the preferences file exists or apply() is still writing it
    SharedPreferences UserInfo = getSharedPreferences("user3", MODE_PRIVATE);
    File userFile =  new File(getApplicationInfo().dataDir + "/shared_prefs/user3.xml");
    // If the file exists without a "package" key, getString returns the same literal default as
    // the else branch, so both paths show it.
    if (userFile.exists() || UserInfo.contains("package")){
      packageField.setText(UserInfo.getString("package","com.whatsapp"));
    }else{
      packageField.setText("com.whatsapp");
    }
  }



  @Override
  public boolean onSupportNavigateUp() {
    // Hands up navigation to the back handling and returns true to report the event as handled.
    onBackPressed();
    return true;
  }
}
