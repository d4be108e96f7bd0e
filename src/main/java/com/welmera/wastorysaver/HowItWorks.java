/*
 * Help screen that shows a description under a toolbar whose back arrow uses
 * HowItWorksNavigationListener. It colours itself once in onCreate from the "mode" string in the
 * "user3" preferences. "dark" gives a black background with white text; any other value or a
 * missing key gives the d1 drawable with black text. The toolbar title style is chosen to contrast
 * with the background.
 */
package com.welmera.wastorysaver;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.stories.HowItWorksNavigationListener;

public class HowItWorks extends AppCompatActivity {
    public LinearLayout contentLayout;
    public TextView descriptionText;
    public Toolbar toolbar;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_how_it_works);
        contentLayout=findViewById(R.id.l1);
        descriptionText=findViewById(R.id.textView64);
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle(getText(R.string.how));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        // The arrow icon set just above sends its taps to this listener, which receives this
        // activity.
        toolbar.setNavigationOnClickListener(new HowItWorksNavigationListener(this));


        SharedPreferences sdk =getSharedPreferences("user3", Context.MODE_PRIVATE);
        String dd=sdk.getString ("mode", null);

        // A null mode and a non-"dark" mode get identical styling, so the light look is written
        // twice, once in each else branch.
        if (dd!=null){
            if(dd.equals("dark")){
                contentLayout.setBackgroundColor (Color.BLACK);
                descriptionText.setTextColor (Color.WHITE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.black));
                }
                // The light title style is used on the dark background, and the dark title style
                // on the light one.
                toolbar.setTitleTextAppearance(this, R.style.toolbartitlelight);
            }else {

                toolbar.setTitleTextAppearance(this, R.style.toolbartitledark);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
                }
                contentLayout.setBackgroundResource (R.drawable.d1);
                descriptionText.setTextColor (Color.BLACK);

            }
        }else {

            toolbar.setTitleTextAppearance(this, R.style.toolbartitledark);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }

            contentLayout.setBackgroundResource(R.drawable.d1);
            descriptionText.setTextColor (Color.BLACK);
        }
    }

    /**
     * The toolbar's up action behaves like the back key, so it returns to the previous screen;
     * true marks it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
