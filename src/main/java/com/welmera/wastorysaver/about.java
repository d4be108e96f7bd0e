/*
 * Information screen that shows a contact line under a toolbar whose back arrow uses
 * AboutNavigationListener. onCreate styles the content, the toolbar and the status bar once from
 * the "mode" string in the "user3" preferences: only "dark" gives black, and anything else gives
 * the accent colour and the d1 drawable. Tapping the contact text opens a mail composer with the
 * recipients, subject and body already filled in.
 */
package com.welmera.wastorysaver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.stories.AboutNavigationListener;

public class about extends AppCompatActivity {
    public LinearLayout contentLayout;
    public Toolbar toolbar;
    public TextView contactText;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_about);
        contentLayout=findViewById(R.id.l1);
        toolbar=findViewById(R.id.toolbar);
        contactText=findViewById(R.id.textView5);
        toolbar.setTitle(getText(R.string.about));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        // The navigation icon set above sends its taps to this listener, which receives this
        // activity.
        toolbar.setNavigationOnClickListener(new AboutNavigationListener(this));


        SharedPreferences sdk =getSharedPreferences("user3", Context.MODE_PRIVATE);
        String dd=sdk.getString ("mode", null);

        // A missing mode (null) is styled the same as any non-"dark" value.
        if (dd!=null){
            if(dd.equals("dark")){
                contentLayout.setBackgroundColor (Color.BLACK);
                toolbar.setBackgroundColor(getResources().getColor(R.color.black));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.black));
                }

                toolbar.setTitleTextAppearance(this, R.style.toolbartitlelight);
            }else {

                toolbar.setTitleTextAppearance(this, R.style.toolbartitledark);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
                }

                toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                contentLayout.setBackgroundResource (R.drawable.d1);

            }
        }else {

            toolbar.setTitleTextAppearance(this, R.style.toolbartitledark);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }

            toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            contentLayout.setBackgroundResource(R.drawable.d1);
        }


        contactText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // EXTRA_EMAIL and EXTRA_CC take String arrays, so each address list is passed as a
                // one-element array.
                Intent   intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@storysaver.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Hello Developer");
                intent.putExtra(Intent.EXTRA_TEXT, "Dear Developer...\n");
                intent.putExtra(Intent.EXTRA_CC, new String[]{"cc@storysaver.example"});
                intent.setType("text/html");
                // setPackage limits the intent to that one app; the chooser then lists only its
                // handlers, and with none installed there is nothing to pick.
                intent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(intent, "Send Mail"));
            }
        });

    }
    /**
     * Up in the toolbar behaves like back; returning true marks it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
