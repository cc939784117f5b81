/*
 * Robolectric tests of the app's start-up. The first test resolves the launcher activity from the
 * manifest and starts it through its lifecycle with the launch intent. It then prints the title
 * and collected texts and checks the expected labels. The second test seeds the default shared
 * preferences with older entries and checks how two successive MainActivity starts treat them.
 */
package com.quaveren.rolecast.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import com.quaveren.rolecast.model.AppSettings;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: launches the manifest's launcher activity the way the launcher does and prints what
 * its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensAvalonSetupScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity must answer MAIN/LAUNCHER for this package, since only the first
        // match is started.
        assertEquals(1, found.size());
        // asSubclass throws ClassCastException if the declared class is not an Activity, so a
        // misdeclared launcher fails here.
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the screen is laid out
        // before its texts are read; the launch intent is what the activity's getIntent() returns.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();

        List<String> texts = Screens.texts(activity);
        System.out.println("Title: " + activity.getTitle());
        for (String text : texts) {
            // Newlines become " / " so each text prints on a single line.
            System.out.println("  " + text.replace("\n", " / "));
        }

        assertEquals("Avalon", activity.getTitle().toString());
        // The failure message lists every collected text, so a missing label shows what was there
        // instead.
        assertTrue(texts.toString(), texts.contains("0 Players"));
        assertTrue(texts.toString(), texts.contains("Roles"));
        assertTrue(texts.toString(), texts.contains("Tactics"));
        assertTrue(texts.toString(), texts.contains("Secret roles"));
        assertTrue(texts.toString(), texts.contains("Play"));
    }

    @Test
    public void olderStoredPreferencesAreClearedOnce() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit() writes synchronously, so these entries exist before the activity starts; the
        // test expects this stored version to count as older than the current one.
        prefs.edit().putString("v1-app_settings", "{\"mPrefVersion\":10}")
                .putString("v1-players_data", "{\"mPlayers\":[{\"mName\":\"Ann\"}]}").commit();

        Robolectric.buildActivity(MainActivity.class).setup();
        // After the first start the seeded player is gone and the settings carry the current
        // version.
        assertEquals(0, SPM.getPlayersData(app).numPlayers().intValue());
        assertEquals(AppSettings.PREF_VERSION, SPM.getAppSettings(app).getPrefVersion());

        Players players = new Players();
        players.addPlayer(new Player("Bob"));
        SPM.savePlayersData(app, players);
        // A second start, with the version now current, must keep the newly saved player, so the
        // clearing happens only once.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, SPM.getPlayersData(app).numPlayers().intValue());
    }
}
