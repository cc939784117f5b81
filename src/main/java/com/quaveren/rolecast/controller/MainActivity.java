package com.quaveren.rolecast.controller;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.quaveren.rolecast.model.AppSettings;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The start screen: hosts the setup screen of the chosen game, Avalon first, and lists the games
 * in its action bar menu.
 */
public class MainActivity extends AppCompatActivity {

    private static final String[] GAMES =
            {"Avalon", "The Resistance", "Secret Hitler", "Hidden Agenda", "Hostile Intent"};
    private static final int GAME_GROUP = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences stored by an older version are dropped once.
        AppSettings appSettings = SPM.getAppSettings(this);
        if (appSettings.getPrefVersion() < AppSettings.PREF_VERSION) {
            SPM.clearAllPreferences(this);
            appSettings.setPrefVersion();
            SPM.saveAppSettings(this, appSettings);
        }

        // A recreated activity keeps the setup screen that the system restores.
        if (savedInstanceState == null) {
            showGame(GAMES[0]);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void showGame(String gameName) {
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, GameSetupFragment.newInstance(SPM.getGameSettingsData(this, gameName)))
                .commit();
    }

    /**
     * Called by the setup screen with its game's name.
     */
    public void onSectionAttached(String gameName) {
        setTitle(gameName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (String game : GAMES) {
            menu.add(GAME_GROUP, Menu.NONE, Menu.NONE, game);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getGroupId() == GAME_GROUP) {
            showGame(item.getTitle().toString());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
