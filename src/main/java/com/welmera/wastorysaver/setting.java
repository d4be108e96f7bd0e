/*
 * Settings menu whose rows open the folder-name, package-name and path screens or a theme picker.
 * The whole screen is styled from the "mode" preference in the shared private file "user3".
 * onCreate binds the views, attaches the row listeners, sets up the toolbar, then applies dark or
 * light colors. The theme row builds a single-choice dialog whose preselected item and listener
 * class both depend on the current "mode". That dialog is stored in customdialog.
 */
package com.welmera.wastorysaver;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.dialogs.listeners.DarkThemeChoiceListener;
import app.dialogs.listeners.LightThemeChoiceListener;

public class setting extends AppCompatActivity {

  public LinearLayout contentLayout;
  public LinearLayout folderLayout;
  public LinearLayout packageLayout;
  public LinearLayout themeLayout;
  public LinearLayout pathLayout;
  public TextView textView44;
  public TextView textView26;
  public TextView textView8;
  public TextView textView446;
  public TextView textView64;
  public Toolbar toolbar;

  /**
   * Order matters: index 0 is the dark option and index 1 the light option, matching the checked
   * index passed below for each mode.
   */
  public CharSequence[] options = { " Dark "," Light" };
  /**
   * Holds the most recent theme dialog; each tap on the theme row replaces it, and it stays null
   * until the first tap.
   */
  public AlertDialog customdialog;

  @SuppressLint("UseCompatLoadingForDrawables")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);

    textView64 = findViewById(R.id.textView64);
    // Three field names don't match their ids: textView26 holds textView6, textView44 holds
    // textView46 and textView8 holds textView48.
    textView26 = findViewById(R.id.textView6);
    textView44 = findViewById(R.id.textView46);
    textView446 = findViewById(R.id.textView446);
    textView8 = findViewById(R.id.textView48);
    // contentLayout (l1) only receives a background and has no click listener.
    contentLayout = findViewById(R.id.l1);
    folderLayout = findViewById(R.id.l2);
    packageLayout = findViewById(R.id.l3);
    themeLayout = findViewById(R.id.l4);
    pathLayout = findViewById(R.id.l5);
      folderLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Plain explicit intent with no extras; each target screen reads its own value from
        // "user3".
        startActivity(new Intent(setting.this, foldername.class));
      }
    });
      packageLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(setting.this, packagename.class));
      }
    });


    themeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        AlertDialog.Builder builder;
        SharedPreferences presonInfo1 = getSharedPreferences("user3", MODE_PRIVATE);
        // "mode" is read at tap time, not taken from onCreate, so the preselection reflects the
        // value stored when the row is tapped.
        String mode = presonInfo1.getString("mode",null);
        if ((mode!=null)&&(mode.equals("dark"))){
          builder = new AlertDialog.Builder(setting.this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
          builder.setTitle("Select Theme");
          // Dark mode preselects index 0 and uses DarkThemeChoiceListener; a null mode takes the
          // else branch with index 1 preselected.
          builder.setSingleChoiceItems(options, 0,new DarkThemeChoiceListener(setting.this));
        }
        else{
          builder = new AlertDialog.Builder(setting.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
          builder.setTitle("Select Theme");
          builder.setSingleChoiceItems(options, 1, new LightThemeChoiceListener(setting.this));

        }

        // create() then show(), rather than builder.show(), keeps the dialog instance reachable
        // through customdialog.
        customdialog = builder.create();
        customdialog.show();

      }
    });

    pathLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(setting.this, pathname.class));
      }
    });

    //---------------------Toolbar------------------------------

    toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle(getText(R.string.action_settings));
    toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              finish();
          }
      });

    //-----------------------On Create Theme Choice------
    SharedPreferences presonInfo = getSharedPreferences("user3", MODE_PRIVATE);
    String mode = presonInfo.getString("mode",null);
    // Exact, case-sensitive match on "dark"; null or any other value gives the light styling.
    if ((mode!=null)&&(mode.equals("dark"))){

      contentLayout.setBackgroundColor(Color.BLACK);
      folderLayout.setBackgroundResource(R.drawable.settinglayoutdark);
      packageLayout.setBackgroundResource(R.drawable.settinglayoutdark);
      themeLayout.setBackgroundResource(R.drawable.settinglayoutdark);
      pathLayout.setBackgroundResource(R.drawable.settinglayoutdark);
      textView64.setTextColor(Color.WHITE);
      textView26.setTextColor(Color.WHITE);
      textView44.setTextColor(Color.WHITE);
      textView446.setTextColor(Color.WHITE);
      textView8.setTextColor(Color.WHITE);
        // setStatusBarColor exists only from API 21 (LOLLIPOP), hence the guard.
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

        contentLayout.setBackgroundResource(R.drawable.settinglayout);
        folderLayout.setBackgroundResource(R.drawable.settingstyle);
        packageLayout.setBackgroundResource(R.drawable.settingstyle);
        themeLayout.setBackgroundResource(R.drawable.settingstyle);
        pathLayout.setBackgroundResource(R.drawable.settingstyle);
        textView64.setTextColor(Color.BLACK);
        textView26.setTextColor(Color.BLACK);
        textView44.setTextColor(Color.BLACK);
        textView446.setTextColor(Color.BLACK);
        textView8.setTextColor(Color.BLACK);
    }

  }


  @Override
  public boolean onSupportNavigateUp() {
    // Hands up navigation to the back handling and returns true to report the event as handled.
    onBackPressed();
    return true;
  }
}
