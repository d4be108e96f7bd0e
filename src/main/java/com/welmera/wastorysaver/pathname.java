/*
 * Lets the user set a storage path string kept under key "path" in the shared private preferences
 * file "user3", either by typing it and pressing Save or by tapping one of two preset rows.
 * onCreate binds the views, styles them from "mode", and wires the toolbar, the Save button and
 * both preset rows. It then loads the stored path into the field. Save stores the field with
 * apply() and relaunches this activity so onCreate reloads it. Each preset row calls
 * showPathDialog with its own literal path; confirming writes that path into the field and the
 * preference at once, without a relaunch.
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

import java.io.File;

public class pathname extends AppCompatActivity {

  /**
   * Public view fields, each assigned once in onCreate after setContentView.
   */
  public EditText pathField;
  public LinearLayout contentLayout;
  public LinearLayout editLayout;
  public LinearLayout defaultPathLayout;
  public LinearLayout mediaPathLayout;
  public TextView textView44;
  public TextView textView26;
  public TextView textView652;
  public TextView textView8;
  public TextView textView446;
  public TextView textView64;
  public Button button;
  public Toolbar toolbar;

  @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pathname);

    pathField = findViewById(R.id.editTextTextPersonName);
    textView64 = findViewById(R.id.textView64);
    textView26 = findViewById(R.id.textView24);
    textView44 = findViewById(R.id.textView6);
    textView446 = findViewById(R.id.textView446);
    // textView8 is bound to the id textView447; like textView26 and textView44, its field name
    // does not follow its view id.
    textView8 = findViewById(R.id.textView447);
    textView652 = findViewById(R.id.textView652);
    button = findViewById(R.id.button);
    contentLayout = findViewById(R.id.l1);
    editLayout = findViewById(R.id.l2);
    defaultPathLayout = findViewById(R.id.l3);
    mediaPathLayout = findViewById(R.id.l4);

    toolbar = findViewById(R.id.toolbar);
    // Unlike the other settings screens, the title here is a literal string, not a string
    // resource.
    toolbar.setTitle("WhatsApp Path");
    toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    SharedPreferences presonInfo = getSharedPreferences("user3", MODE_PRIVATE);
    String mode = presonInfo.getString("mode",null);
    // Only the exact string "dark" picks dark styling; null or any other value, such as "Dark",
    // falls to the light branch.
    if ((mode!=null)&&(mode.equals("dark"))){
        button.setBackgroundResource(R.drawable.btn_bgdark);
        button.setTextColor(Color.WHITE);
        contentLayout.setBackgroundColor(Color.BLACK);
        editLayout.setBackgroundResource(R.drawable.settinglayoutdark);
        // Both preset rows share the edit row's background drawable in each theme.
        defaultPathLayout.setBackgroundResource(R.drawable.settinglayoutdark);
        mediaPathLayout.setBackgroundResource(R.drawable.settinglayoutdark);
        pathField.setTextColor(Color.rgb(255, 178, 102));
        textView64.setTextColor(Color.WHITE);
        textView44.setTextColor(Color.WHITE);
        textView446.setTextColor(Color.WHITE);
        textView8.setTextColor(Color.WHITE);

        // setStatusBarColor exists only from API 21 (LOLLIPOP), so the call is guarded.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.black));}

        // The style names run opposite to the mode: dark mode applies toolbartitlelight.
        toolbar.setTitleTextAppearance(this,R.style.toolbartitlelight);

    }
    else {

        toolbar.setTitleTextAppearance(this,R.style.toolbartitledark);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorAccent));}

        button.setTextColor(Color.BLACK);
        button.setBackgroundResource(R.drawable.btn_bg);
        contentLayout.setBackgroundResource(R.drawable.settinglayout);
        editLayout.setBackgroundResource(R.drawable.settingstyle);
        defaultPathLayout.setBackgroundResource(R.drawable.settingstyle);
        mediaPathLayout.setBackgroundResource(R.drawable.settingstyle);
        pathField.setTextColor(Color.rgb(255, 178, 102));
        textView64.setTextColor(Color.BLACK);
        textView44.setTextColor(Color.BLACK);
        textView446.setTextColor(Color.BLACK);
        textView8.setTextColor(Color.BLACK);
    }

    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        SharedPreferences UserInfo = getSharedPreferences("user3", MODE_PRIVATE);
        SharedPreferences.Editor stringedit = UserInfo.edit();
        // A typed path is kept as is; "/sdcard/x" is not changed to end in "/".
        stringedit.putString("path", pathField.getText().toString());
        stringedit.apply();
        Toast.makeText(pathname.this, "Path Changed", Toast.LENGTH_SHORT).show();
        Intent i = getIntent();
          i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With the default launch mode, CLEAR_TOP without SINGLE_TOP recreates this activity, so
        // the new onCreate reads the saved "path".
        startActivity(i);
      }
    });

    defaultPathLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // First preset; the same literal is the field's fallback in the load step below, so
            // confirming it restores the default value.
            showPathDialog("/storage/emulated/0/WhatsApp/Media/.Statuses/");
        }
    });

      mediaPathLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // Second preset, under Android/media; this literal appears only here and is never
              // the load fallback.
              showPathDialog("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
          }
      });

    // Show the saved path once the preferences file exists or apply() is still writing it
    SharedPreferences UserInfo = getSharedPreferences("user3", MODE_PRIVATE);
    File userFile =  new File(getApplicationInfo().dataDir + "/shared_prefs/user3.xml");
    // If the file exists but has no "path" key, getString returns the same literal as the else
    // branch.
    if (userFile.exists() || UserInfo.contains("path")){
      pathField.setText(UserInfo.getString("path","/storage/emulated/0/WhatsApp/Media/.Statuses/"));
    }else{
      pathField.setText("/storage/emulated/0/WhatsApp/Media/.Statuses/");
    }
  }

    /**
     * Builds and shows a Yes/No confirmation whose Yes applies path. "mode" is re-read on every
     * call, so the dialog theme follows the value stored at tap time. path is final because the
     * anonymous listeners capture it. The two branches differ only in dialog theme; their
     * listeners do the same thing.
     */
    public void showPathDialog(final String path){
        AlertDialog.Builder alertDialog;
        DialogInterface.OnClickListener dialogInterface;
        SharedPreferences presonInfo1 = getSharedPreferences("user3", MODE_PRIVATE);
        String mode = presonInfo1.getString("mode",null);
        if ((mode!=null)&&(mode.equals("dark"))){
            alertDialog = new AlertDialog.Builder(pathname.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            alertDialog.setIcon(R.mipmap.ic_launcher_round);
            alertDialog.setTitle("Reset");
            alertDialog.setMessage("Reset to default?");
            dialogInterface = new DialogInterface.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // path+"" yields the same text for the literal paths passed here; a null
                    // argument would become the string "null" in both the field and the
                    // preference.
                    pathField.setText(path+"");

                    // Writes the preference directly; unlike Save, no relaunch follows, because
                    // the field already shows the new path.
                    SharedPreferences.Editor stringedit = getSharedPreferences("user3", MODE_PRIVATE).edit();
                    stringedit.putString("path", path+"");
                    stringedit.apply();

                    Toast.makeText(getApplicationContext(), "Changed Successfully", Toast.LENGTH_SHORT).show();
                }
            };
        }
        else {
            alertDialog = new AlertDialog.Builder(pathname.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            alertDialog.setIcon(R.mipmap.ic_launcher_round);
            alertDialog.setTitle("Reset");
            alertDialog.setMessage("Reset to default?");
            dialogInterface = new DialogInterface.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pathField.setText(path+"");

                    SharedPreferences.Editor stringedit = getSharedPreferences("user3", MODE_PRIVATE).edit();
                    stringedit.putString("path", path+"");
                    stringedit.apply();

                    Toast.makeText(getApplicationContext(), "Changed Successfully", Toast.LENGTH_SHORT).show();
                }
            };
        }
        // A null listener makes "No" only dismiss the dialog, leaving the field and "path"
        // untouched.
        alertDialog.setPositiveButton("Yes", dialogInterface);
        alertDialog.setNegativeButton("No",  null);
        alertDialog.show();
    }

  @Override
  public boolean onSupportNavigateUp() {
    // Hands up navigation to the back handling and returns true to report the event as handled.
    onBackPressed();
    return true;
  }
}
