/*
 * Robolectric tests for MainActivity, each run against a fresh activity started from the package's
 * launch intent, with ten raw clips registered so the shadow media player can play them. Small
 * helpers find clips and buttons by resource name, press back to get the quit dialog, and pick
 * drawer items. Because the drawer's slide animation does not run on its own, the pick helper
 * advances it before reading the intent that the pick started. Tests cover the sound buttons, the
 * quit dialog, the toolbar drawer toggle, and where each drawer item leads, including how the
 * Facebook link changes with the installed app.
 */
package com.velnelin.thingyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void launch() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velnelin.thingyan");
        // setup() drives the activity through create, start and resume, so views and the action
        // bar exist before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        // The host only plays clips it has been told about (MediaPlayer.create returns null otherwise).
        for (int i = 1; i <= 10; i++) {
            // Each clip reports a 500 ms duration and a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(clip(i), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    private DataSource clip(int n) {
        // getIdentifier maps the names m1 to m10 to raw resource ids. This URI must match the data
        // source the shadow player records when the activity plays that clip, or both the
        // registration and the equality check miss.
        int id = activity.getResources().getIdentifier("m" + n, "raw", activity.getPackageName());
        return DataSource.toDataSource("android.resource://com.velnelin.thingyan/" + id);
    }

    private Button button(int n) {
        // Buttons are found by the names b1 to b10, so the same index n refers to the button and
        // to its clip.
        return activity.findViewById(activity.getResources().getIdentifier("b" + n, "id", activity.getPackageName()));
    }

    /** Lets the drawer's slide animation run, which Robolectric does not drive by itself. */
    private void settle() {
        // 100 steps of 16 ms give about 1.6 s of simulated time. Each step lets computeScroll move
        // the drawer's settling slide forward one frame.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            shadowMainLooper().idleFor(Duration.ofMillis(16));
        }
    }

    /** Picks a drawer item as a tap on it does, and returns the intent it started. */
    private Intent pick(int id) {
        // The drawer opens without animation so the menu is reachable at once. The pick is then
        // expected to close it with an animation, which is why settle() follows.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // performIdentifierAction with flags 0 runs the item's selection handling as a tap would.
        navigation.getMenu().performIdentifierAction(id, 0);
        settle();
        assertTrue(navigation.getMenu().findItem(id).isChecked());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // getNextStartedActivity returns the oldest intent not yet read, or null if nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private AlertDialog back() {
        // Back is expected to show a confirmation dialog rather than finish the activity.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void startShowsToolbarButtonsAndDrawerMenu() {
        // Confirms that the launch intent resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertEquals(activity.toolbar, activity.findViewById(R.id.toolbar));
        assertEquals("Thingyan", activity.getSupportActionBar().getTitle().toString());
        for (int i = 1; i <= 10; i++) {
            assertEquals("Sound " + i, button(i).getText().toString());
        }
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        for (int id : new int[] {R.id.menu_web, R.id.menu_facebook, R.id.menu_general, R.id.menu_info}) {
            assertNotNull(navigation.getMenu().findItem(id));
        }
    }

    @Test
    public void eachButtonPlaysItsClipAndReleasesThePlayingOne() {
        // Holds the player from the previous click so its state can be checked after the next
        // click replaces it.
        MediaPlayer previous = null;
        for (int i = 1; i <= 10; i++) {
            button(i).performClick();
            assertEquals(clip(i), shadowOf(activity.sound).getDataSource());
            assertTrue(activity.sound.isPlaying());
            if (previous != null) {
                // END is the state a player reaches once it has been released.
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
            }
            previous = activity.sound;
        }
    }

    @Test
    public void backAsksBeforeQuitting() {
        // A clip is started first so the test can show that cancelling leaves it playing and
        // confirming releases it.
        button(1).performClick();
        back().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the queued dismissal work before the dialog's state is read.
        shadowMainLooper().idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(activity.sound.isPlaying());

        back().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertTrue(activity.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.sound).getState());
    }

    @Test
    public void quitBeforeAnyClipFinishes() {
        // No button is clicked first, so quitting is checked before any clip has been started.
        back().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeButtonOpensTheDrawerAndTheToggleFollows() {
        // Progress 0 draws the three-line icon and 1 draws the back arrow.
        DrawerArrowDrawable arrow = (DrawerArrowDrawable) activity.toolbar.getNavigationIcon();
        assertEquals(0f, arrow.getProgress(), 0f);
        // The toolbar's navigation button has no id, so it is found as the toolbar's ImageButton
        // child.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(1f, arrow.getProgress(), 0f);
    }

    @Test
    public void webPickShowsTheWebPage() {
        Intent intent = pick(R.id.menu_web);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent so the test can inspect what its web view
        // loaded.
        WebView web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.web);
        assertEquals(activity.FACEBOOK_URL, shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getWebViewClient());
    }

    @Test
    public void facebookPickOpensTheWebAddressWithoutTheApp() {
        Intent intent = pick(R.id.menu_facebook);
        // With no Facebook app installed, the pick is expected to give a plain view intent for the
        // web address.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.FACEBOOK_URL, intent.getDataString());
    }

    /**
     * Installs a fake Facebook package with the given enabled flag and version code, then returns
     * the data string from the next Facebook pick.
     */
    private String facebookLinkWith(boolean enabled, int versionCode) {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.facebook.katana";
        app.versionCode = versionCode;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.enabled = enabled;
        shadowOf(activity.getPackageManager()).installPackage(app);
        return pick(R.id.menu_facebook).getDataString();
    }

    @Test
    public void facebookLinkFollowsTheInstalledApp() {
        // Disabled gives the web address. Enabled at 3002850 wraps the address in a facewebmodal
        // link. One version lower gives a page link built from the profile id.
        assertEquals(activity.FACEBOOK_URL, facebookLinkWith(false, 3002850));
        assertEquals("fb://facewebmodal/f?href=" + activity.FACEBOOK_URL, facebookLinkWith(true, 3002850));
        assertEquals("fb://page/" + activity.FACEBOOK_PROFILE_ID, facebookLinkWith(true, 3002849));
    }

    @Test
    public void generalPickShowsItsText() {
        Intent intent = pick(R.id.menu_general);
        assertEquals(GeneralActivity.class.getName(), intent.getComponent().getClassName());
        // android.R.id.content holds the inflated layout, whose first child is expected to be the
        // text view.
        ViewGroup content = Robolectric.buildActivity(GeneralActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        assertEquals(content.getContext().getString(R.string.general_text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void infoPickShowsNameAndVersion() {
        Intent intent = pick(R.id.menu_info);
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        TextView info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get().findViewById(R.id.info);
        // info_text joins app_name and versionName, for example "Thingyan" and "1.0" give this
        // two-line text.
        assertEquals("Thingyan\nVersion 1.0", info.getText().toString());
    }
}
