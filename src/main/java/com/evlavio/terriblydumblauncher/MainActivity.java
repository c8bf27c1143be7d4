/*
 * Acts as a full-screen home screen whose three image buttons open menuActivity, a phone dialer
 * and a messaging app. onCreate sets the window flags, then the layout, then calls allFunctions to
 * attach the click listeners. allFunctions must run after setContentView, because it looks its
 * buttons up in activity_main. The dialer and messaging buttons each try a standard intent first,
 * fall back to a second lookup, and show a toast when nothing can handle the request.
 */
package com.evlavio.terriblydumblauncher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        Window mywindow = this.getWindow();

        // The fullscreen window flag is set before super.onCreate and setContentView, so the
        // window is already configured when the content view is attached.
        mywindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = mywindow.getDecorView();
        // These flags hide the status and navigation bars and lay the content out under them. With
        // plain IMMERSIVE, an edge swipe brings the bars back and the system clears these flags.
        decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // If this ran before setContentView, findViewById would return null and setOnClickListener
        // would throw.
        allFunctions();
    }
    public void allFunctions(){
        //Allows to change the menu
        ImageButton addButton = (ImageButton) findViewById(R.id.add_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, menuActivity.class);
                startActivity(i);
            }
        });
        //Allows to go to the main phone dialler
        final ImageButton dialerBtn = (ImageButton) findViewById(R.id.dialer);
        dialerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launch = new Intent( Intent.ACTION_DIAL);
                // resolveActivity returns null when no activity answers ACTION_DIAL. Setting
                // launch to null then selects the fallback branch below.
                if (launch.resolveActivity(getPackageManager()) == null) launch = null;
                if (launch != null) {
                    launch.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(launch);
                }else {
                    PackageManager pm = getPackageManager();
                    // This gathers the package names of the activities that answer ACTION_DIAL,
                    // without duplicates. For example, two matching activities from one package
                    // give a single entry.
                    List<ResolveInfo> launchables = pm.queryIntentActivities(new Intent( Intent.ACTION_DIAL), 0);
                    List<String> packagesFound = new ArrayList<String>();
                    if (launchables != null) {
                        for (ResolveInfo ri : launchables) {
                            String pack = ri.activityInfo.packageName;
                            if (!packagesFound.contains(pack)) {
                                packagesFound.add(pack);
                            }
                        }
                    }
                    final List<Intent> launches = new ArrayList<Intent>();
                    for (String pack : packagesFound) {
                        // getLaunchIntentForPackage returns null for a package with no launcher
                        // entry, so that package is skipped.
                        Intent i = pm.getLaunchIntentForPackage(pack);
                        if (i != null) {
                            launches.add(i);
                        }
                    }
                    // This replaces the button's own listener. Later clicks use the list built
                    // here instead of checking ACTION_DIAL again, and they open only its first
                    // entry, in the order queryIntentActivities returned it.
                    dialerBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (launches.size() > 0) {
                                Intent dialerIntent = launches.get(0);
                                startActivity(dialerIntent);
                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Default Dialer Not Found ", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
            }
        });
        //Allows to go the main messaging app
        ImageButton smsButton = (ImageButton) findViewById(R.id.sms);
        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent smsIntent = new Intent(Intent.ACTION_MAIN);
                // The first attempt is ACTION_MAIN with the mms-sms type. startActivity throws
                // ActivityNotFoundException when no activity matches, which leads to the catch
                // block.
                try {
                    smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    startActivity(smsIntent);
                } catch (ActivityNotFoundException e) {
                    if (Build.VERSION.SDK_INT >= 19) { // At least KitKat
                        // getDefaultSmsPackage exists only from API 19, which is why it sits
                        // behind the SDK check.
                        String defaultSms = Telephony.Sms.getDefaultSmsPackage(MainActivity.this);

                        smsIntent = new Intent(Intent.ACTION_SEND);
                        smsIntent.setType("text/plain");

                        // When no default package is reported, the send intent stays open to any
                        // app that handles text/plain.
                        if (defaultSms != null) smsIntent.setPackage(defaultSms);
                        // Checking resolution first means a missing handler shows the toast
                        // instead of throwing from startActivity.
                        if (smsIntent.resolveActivity(getPackageManager()) == null) {
                            Toast.makeText(getApplicationContext(), "Default Messaging App Not Found ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startActivity(smsIntent);

                    } else { // Before KitKat there is no default SMS package to look up
                        Toast.makeText(getApplicationContext(), "Default Messaging App Not Found ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
