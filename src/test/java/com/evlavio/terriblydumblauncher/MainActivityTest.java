/*
 * Tests the launcher home screen under Robolectric: each test gets a freshly set-up MainActivity,
 * clicks a button by view id, and reads the intent the shadow recorded as started. The install
 * helper registers fake apps in the shadow package manager so implicit intents can resolve.
 * checkActivities(true) makes starts with no matching activity throw, which drives the activity's
 * fallback paths.
 */
package com.evlavio.terriblydumblauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance per method, so every test gets its own activity with no
     * state carried over.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns null if the click started nothing; each call also removes the intent it returns, so
     * a second click yields the next start.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeScreenIsFullscreen() {
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Masking with wanted checks just these two bits and allows other visibility flags to be
        // set too.
        int wanted = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        assertEquals(wanted, ui & wanted);
    }

    @Test
    public void addButtonOpensMenuScreen() {
        Intent started = click(R.id.add_button);
        assertEquals(menuActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(menuActivity.class, started).setup().get()
                .getWindow().getDecorView().isShown());
    }

    private void install(String pack, IntentFilter filter) throws Exception {
        ComponentName app = new ComponentName(pack, pack + ".Main");
        // Implicit activity starts only match filters that carry CATEGORY_DEFAULT, so without it
        // the fake app would never resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void dialerButtonOpensDialer() throws Exception {
        install("org.example.dialer", new IntentFilter(Intent.ACTION_DIAL));
        Intent started = click(R.id.dialer);
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_DEFAULT));
    }

    @Test
    public void dialerButtonWithoutDialerSaysSo() {
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.dialer);
        click(R.id.dialer);
        // The expected text keeps its trailing space and must match exactly.
        assertEquals("Default Dialer Not Found ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsButtonOpensMessaging() {
        // Activity checking is off here, so the start is recorded even though no app handles this
        // type.
        Intent started = click(R.id.sms);
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals("vnd.android-dir/mms-sms", started.getType());
    }

    @Test
    public void smsButtonFallsBackToDefaultSmsApp() throws Exception {
        install("org.example.sms", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("org.example.sms");
        // With checking on, the mms-sms intent finds no handler, so the click must fall back to a
        // send intent aimed at the default SMS package.
        shadowOf(activity.getApplication()).checkActivities(true);

        Intent started = click(R.id.sms);
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("text/plain", started.getType());
        assertEquals("org.example.sms", started.getPackage());
    }
}
