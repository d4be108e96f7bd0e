/*
 * Main screen activity: it sets up a toolbar, a side drawer and a row of tabs over a swipeable
 * pager. It colours them dark or light from the "mode" string stored in the "user3" preferences.
 * applyTheme is the one place this screen reads that value. onCreate calls it once the views are
 * found, the mode dialog calls it after saving a choice, and onResume calls it again each time the
 * screen returns. Toolbar items open sharing, the mode dialog or two information screens, and the
 * drawer's settings item opens another activity. Back asks for confirmation before finishing.
 */
package com.welmera.wastorysaver;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.stories.RefreshListener;
import app.stories.TabConfigurator;
import app.stories.ui.MainPagerAdapter;

import b.x.Helpers;

import c.e.b.a.a.e;
import c.e.b.a.a.l;
import c.e.b.a.e.a.zn2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class Drawer extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, RefreshListener {

    public NavigationView navigationView;
    public View navHeader;
    public DrawerLayout drawerLayout;
    /**
     * Created in onCreate, so it is null before that runs.
     */
    public Handler handler;
    public Runnable refreshTask;
    public Intent shareIntent;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public Button refreshButton1;
    public Button refreshButton2;
    public Button refreshButton3;
    public Toolbar toolbar;
    public CoordinatorLayout coordinatorLayout;
    public l interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, or those lookups return null.
        setContentView(R.layout.activity_drawer);

        interstitialAd=new l(this);
        interstitialAd.c("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.a(new e(new e.a_2()));

        // Show the ad right away if it is already loaded
        zn2 adHolder = interstitialAd.a;
        boolean loaded = false;
        try {
            if (adHolder.e != null) {
                loaded = adHolder.e.A0();
            }
        } catch (RemoteException remoteException) {
            Helpers.logError("#007 Could not call remote method.", remoteException);
        }
        if (loaded) {
            interstitialAd.e();
        }

        interstitialAd.b(new c.e.b.a.a.c_2() {
            @Override
            public void l() {
            }

            @Override
            public void B() {
                interstitialAd.e();
            }
        });

        tabLayout= findViewById(R.id.tabs);
        coordinatorLayout=findViewById(R.id.coordinatorlayout);
        refreshButton1 = findViewById(R.id.setrefreshfrag1);
        refreshButton2 = findViewById(R.id.setrefreshfrag2);
        refreshButton3 = findViewById(R.id.setrefreshfrag3);

        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewPager);
        navigationView =findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        // Concatenating with "" turns the CharSequence from getText into a plain String, so any
        // styling spans in the resource are dropped.
        toolbar.setTitle(""+getText(R.string.app_name));
        toolbar.setSubtitle(""+getText(R.string.subtitle));
        toolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);


        applyTheme();

        // Inflating into the toolbar itself means taps on these items reach the listener set just
        // below, not onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.drawer);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Each handled id returns true to mark the tap as consumed; any other id is passed
                // on.
                switch (item.getItemId()) {

                    case R.id.action_share:

                        shareApp();
                        return true;

                    case R.id.action_choosemode:

                        // Mode chooser: buttonyes stores "dark" and buttonno stores "light", each
                        // under "mode" in "user3". Each then restyles both buttons, reapplies the
                        // theme and closes the dialog.
                        final Dialog dialog = new Dialog(Drawer.this);
                        dialog.setContentView(R.layout.customalertdialoggg);
                        final Button buttonyes = dialog.findViewById(R.id.dialogButtonOK);
                        final Button buttonno = dialog.findViewById(R.id.dialogButtonn);
                        final AppCompatTextView textView1 = dialog.findViewById(R.id.dtextView1);
                        final AppCompatTextView textView2 = dialog.findViewById(R.id.dtextView2);
                        final RelativeLayout layoutId = dialog.findViewById(R.id.layoutId);

                        textView1.setText(R.string.darkmode);
                        textView2.setText(R.string.lightmode);
                        buttonno.setText(R.string.d);
                        buttonyes.setText(R.string.l);
                        buttonyes.setBackgroundColor(Color.WHITE);
                        buttonno.setBackgroundColor(getResources().getColor(R.color.l2dark));
                        buttonyes.setTextColor(Color.BLACK);
                        buttonno.setTextColor(Color.WHITE);

                        // View.setBackground(Drawable) exists from API 16 (JELLY_BEAN); older
                        // devices keep the layout's own background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            layoutId.setBackground(getResources().getDrawable(R.drawable.round2));
                        }

                        // Back and touches outside do not close this dialog; its buttons do.
                        dialog.setCancelable(false);

                        // Reads the saved choice before the click listeners below are attached.
                        SharedPreferences sdk = getSharedPreferences("user3", Context.MODE_PRIVATE);
                        String dk = sdk.getString("mode", null);
                        if (dk != null) {
                            if (dk.equals("dark")) {
                                buttonyes.performClick();
                            } else {
                                buttonno.performClick();

                            }
                        }

                        buttonyes.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                buttonyes.setBackgroundColor(Color.WHITE);
                                buttonno.setBackgroundColor(getResources().getColor(R.color.l2dark));
                                buttonyes.setTextColor(Color.BLACK);
                                buttonno.setTextColor(Color.WHITE);
                                SharedPreferences sdk = getSharedPreferences("user3", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sdk.edit();
                                editor.putString("mode", "dark");
                                // apply() updates the in-memory values at once and writes to disk
                                // later, so the applyTheme call below already sees "dark".
                                editor.apply();

                                // Window.setStatusBarColor exists from API 21 (LOLLIPOP), so older
                                // devices skip the status bar colour.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    getWindow().setStatusBarColor(getResources().getColor(R.color.black));
                                }

                                // Restyles the whole screen from the value just stored, then
                                // closes the dialog so the new look is visible.
                                applyTheme();
                                dialog.dismiss();
                            }
                        });
                        buttonno.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                buttonyes.setBackgroundColor(getResources().getColor(R.color.white));
                                buttonyes.setTextColor(getResources().getColor(R.color.black));
                                buttonno.setTextColor(getResources().getColor(R.color.white_smoke));

                                buttonno.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                                SharedPreferences sdk = getSharedPreferences("user3", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sdk.edit();
                                editor.putString("mode", "light");
                                // As with the other button, the in-memory value changes
                                // immediately, so applyTheme below takes the light branch.
                                editor.apply();

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
                                }
                                applyTheme();
                                dialog.dismiss();
                            }

                        });
                        dialog.show();
                        return true;
                    case R.id.action_howitworks:
                        Intent  intent = new Intent(Drawer.this, HowItWorks.class);
                        startActivity(intent);
                        return true;
                    case R.id.action_about:
                        intent = new Intent(Drawer.this, about.class);
                        startActivity(intent);
                        return true;

                    default:
                        // Unknown ids go to the activity's default handling, and its result is
                        // returned.
                        return Drawer.super.onOptionsItemSelected(item);

                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // One icon both opens and closes the drawer: if the start-edge drawer is closed it
                // slides open with animation, otherwise it closes.
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START, true);
                } else {
                    drawerLayout.closeDrawer(Gravity.START);
                }

            }
        });

        // Drawer item taps are routed to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener (this);
        // A null tint list shows each drawer icon in its own colours instead of one shared tint.
        navigationView.setItemIconTintList(null);

        // The no-argument Handler constructor binds to the calling thread's looper; onCreate runs
        // on the main thread.
        handler = new Handler ();

        viewPager.setAdapter(new MainPagerAdapter(this));

        // attach() creates one tab per pager page, lets the TabConfigurator set up each tab, and
        // keeps the selected tab and the visible page in step.
        new TabLayoutMediator(tabLayout, viewPager,  new TabConfigurator(this)).attach();

    }


    /**
     * Styles the drawer, toolbar, tabs and status bar from the saved mode. Only the exact string
     * "dark" selects the black branch. Any other value, including a missing key (null), selects
     * the light drawables. For example, a stored "Dark" gives the light look, because equals is
     * case-sensitive. It is safe to call repeatedly, since each branch sets every view it touches.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void applyTheme(){
        // Fetched on every call, and the index 0 header must exist, or the background calls below
        // throw.
        navHeader = navigationView.getHeaderView(0);


        SharedPreferences settings = getSharedPreferences("user3", MODE_PRIVATE);
        String md = settings.getString("mode", null);
        if (md != null && md.equals("dark")) {
            drawerLayout.setBackgroundColor(Color.BLACK);
            toolbar.setBackgroundColor(Color.BLACK);
            tabLayout.setBackgroundColor(Color.BLACK);
            navigationView.setBackground(getResources().getDrawable(R.drawable.d2dark));
            // The header gets an almost-black grey (15,15,15), so it stands slightly apart from
            // the pure black drawer.
            navHeader.setBackgroundColor(Color.rgb(15,15,15));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.black));
            }

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }

            drawerLayout.setBackgroundColor(Color.WHITE);
            navigationView.setBackgroundResource(R.drawable.d1);
            navHeader.setBackgroundResource(R.drawable.d1);
            tabLayout.setBackgroundResource(R.drawable.d1);

            navigationView.setBackground(getResources().getDrawable(R.drawable.d1));
            toolbar.setBackgroundResource(R.drawable.d3);

        }
    }


    /**
     * Returning false means NavigationView does not show the tapped item as checked. Only the
     * settings item does anything: it opens the setting activity and closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_settings) {
            startActivity(new Intent(Drawer.this, setting.class));
            drawerLayout.closeDrawer(Gravity.START);
        }
        return false;
    }


    @Override
    public void onRefresh (String string, Context context) {
        // Only logs the given string; the context argument is not used.
        Log.v ("KKKKKKU", string);
    }


    /**
     * Back never closes the screen directly, because super is not called; it always shows an Exit
     * dialog. The dialog uses the dark device theme only when mode equals "dark", and the light
     * theme for any other value or none. "Yes" calls finish(). "No" has a null listener, so that
     * button only dismisses the dialog.
     */
    @Override
    public void onBackPressed () {

        AlertDialog.Builder dialoq;
        SharedPreferences settings = getSharedPreferences("user3", MODE_PRIVATE);
        String md = settings.getString("mode", null);
        if (md != null) {
            if (md.equals("dark")) {
                dialoq = new AlertDialog.Builder(Drawer.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            } else {
                dialoq = new AlertDialog.Builder(Drawer.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            }
        } else {
            dialoq = new AlertDialog.Builder(Drawer.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        }

        dialoq.setIcon(R.mipmap.ic_launcher_round);
        dialoq.setTitle("Exit");
        dialoq.setMessage("Are you sure?");

        dialoq.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        finish();

                    }
                }).setNegativeButton("No", null).show();

    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate (R.menu.drawer, menu);
        // Returning true lets the options menu with the same items be displayed.
        return true;
    }


    @Override
    public void onResume(){
        super.onResume();
        // onResume also runs right after onCreate, so the theme is applied twice on first start.
        // The later call picks up a mode changed in another activity while this one was in the
        // background.
        applyTheme();

    }


    /**
     * Builds a plain-text ACTION_SEND with a subject and a promotional message. It is wrapped in a
     * chooser, so the user picks the target app on each share instead of a remembered default.
     */
    public void shareApp () {

        Intent share_intent = new Intent(Intent.ACTION_SEND);

        share_intent.setType("text/plain");

        share_intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Story Saver 2020");
        share_intent.putExtra(android.content.Intent.EXTRA_TEXT, "Save your WhatsApp Statuses (Pictures and Videos) no need to ask for statuses  https://play.google.com/store/apps/details?id=com.example.storysaver");

        startActivity(Intent.createChooser(share_intent, "Share via"));

    }
}
