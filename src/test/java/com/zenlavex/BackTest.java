/*
 * Drives the exit screen through Robolectric and reads back, from the shadow application, the
 * intent that each button starts.
 */
package com.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.Ellic.Sone.freevideo.player.allformathdvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The exit screen: each button starts its page or Home, or quits. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {
    /**
     * JUnit makes a new test object for each test, so each test gets a freshly set-up screen.
     */
    back screen = Robolectric.buildActivity(back.class).setup().get();
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    Intent press(int id) {
        screen.findViewById(id).performClick();
        // Returns the next started intent, or null when the click started nothing.
        return app.getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirPagesAndHome() {
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"), press(R.id.l_one).getData());
        assertEquals(Uri.parse("https://sample-studio.example/2019/12/privacy-policy.html?m=1"), press(R.id.l_two).getData());
        String pkg = screen.getPackageName();
        // Rate opens the market page for this app's own package.
        assertEquals(Uri.parse("market://details?id=" + pkg), press(R.id.lrate).getData());
        assertEquals(Home.class.getName(), press(R.id.l_four).getComponent().getClassName());
    }

    @Test
    public void rateFallsBackToTheWebWithoutAMarket() {
        String web = "https://play.google.com/store/apps/details?id=" + screen.getPackageName();
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(browse, browser);
        // Resolves the web details address to the added browser. With checkActivities on, starting
        // an intent that nothing resolves fails, so the market intent cannot start, and the test
        // expects rate to fall back to the web address.
        app.checkActivities(true);
        assertEquals(Uri.parse(web), press(R.id.lrate).getData());
    }

    @Test
    public void exitFinishes() {
        screen.findViewById(R.id.l_three).performClick();
        // Exit is seen as the activity finishing, not as a started intent.
        assertTrue(screen.isFinishing());
    }
}
