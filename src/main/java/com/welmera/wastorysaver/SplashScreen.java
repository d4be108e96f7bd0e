/*
 * Launch screen. On API 24 and above it first turns off StrictMode's file-URI check. On first run
 * it writes default values into the "user3" preferences, then colours itself from the saved
 * "mode". When storage write permission is present it posts SplashTask to run after one second.
 * Otherwise it requests the permission, and onRequestPermissionsResult either posts the same task
 * once the permission is granted or finishes on refusal.
 */
package com.welmera.wastorysaver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.stories.SplashTask;

import java.io.File;
import java.lang.reflect.Method;

public class SplashScreen extends Activity {

  public RelativeLayout rootLayout;

  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate (savedInstanceState);
    setContentView (R.layout.splash);


    rootLayout = findViewById (R.id.l2);

    // disableDeathOnFileUriExposure is reached by reflection because it is not public API. Any
    // failure is only printed, and startup continues.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      try {
        Method m = StrictMode.class.getMethod ("disableDeathOnFileUriExposure");
        m.invoke (null);
      } catch (Exception e) {
        e.printStackTrace ();
      }
    }

    // Defaults are written only when this preferences file is missing and nothing waits in memory
    // for apply() to write it, so existing choices are not overwritten. A new install starts in
    // dark mode.
    if (!new File (getApplicationInfo().dataDir + "/shared_prefs/user3.xml").exists () && getSharedPreferences("user3", Context.MODE_PRIVATE).getAll().isEmpty()) {
      SharedPreferences sdk =getSharedPreferences("user3", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor=sdk.edit();
      editor.putString ("path", "/storage/emulated/0/WhatsApp/Media/.Statuses/");
      editor.putString ("package", "com.whatsapp");
      editor.putString ("mode", "dark");
      editor.apply ();

    }

    // This is the negation of the first condition, yet it also holds right after that block runs.
    // apply() fills the in-memory map at once, so getAll() is no longer empty. On a fresh install
    // the stored "dark" therefore gives a black background straight away.
    if (new File (getApplicationInfo().dataDir + "/shared_prefs/user3.xml").exists () || !getSharedPreferences("user3", Context.MODE_PRIVATE).getAll().isEmpty()) {

      SharedPreferences sdk =getSharedPreferences("user3", Context.MODE_PRIVATE);
      String mode =sdk.getString ("mode", null);

      if (mode!=null){
        if(mode.equals("dark")){

          rootLayout.setBackgroundColor (Color.BLACK);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
          }

        }else {

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
          }

          rootLayout.setBackgroundResource (R.drawable.d1);

        }
      }else {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }

        rootLayout.setBackgroundResource(R.drawable.d1);

      }

    }

    // The first call requests the permission when it is missing, and the toast asks the user to
    // grant it. When the permission is present the second call repeats the check and returns true,
    // and SplashTask is posted with a 1000 ms delay.
    if (!hasStoragePermission ()) Toast.makeText (this, "Please allow Permission to continue..", Toast.LENGTH_SHORT).show ();
    else if (hasStoragePermission ()) new Handler().postDelayed(new SplashTask(this), 1000);
  }


  /**
   * Returns whether WRITE_EXTERNAL_STORAGE is usable. On API 23 and above it asks at runtime and,
   * when the permission is missing, starts a request with code 1 before returning false. Below 23
   * it returns true, since install-time grants apply.
   */
  public boolean hasStoragePermission () {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (checkSelfPermission (Manifest.permission.WRITE_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED) {
        Log.v ("PPP", "Permission is granted");
        return true;
      } else {
        Log.v ("PPP", "Permission is revoked");
        ActivityCompat.requestPermissions(
            SplashScreen.this,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            1);

        return false;
      }
    } else { //permission is automatically granted on sdk < 23 upon installation
      Log.v ("PPP", "Permission is granted");
      return true;
    }
  }

  /**
   * Handles the answer to request code 1 from hasStoragePermission. Any other code is ignored.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[],
      int[] grantResults) {
    switch (requestCode) {
      case 1: {
        // An empty result array, which occurs when the request is interrupted, is treated like a
        // refusal and closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED)
          {
            new Handler().postDelayed(new SplashTask(this), 1000);
          }
        } else this.finish();
      }
    }
  }

}
