/*
 * Hosts one game's setup fragment in the activity's content area and lets the action bar menu
 * switch between the games or open two dialogs. On start it compares the stored preference version
 * with AppSettings.PREF_VERSION and wipes all stored preferences when the stored version is older.
 * A first creation then shows the setup screen of GAMES[0]. Game entries rebuild the fragment from
 * the settings SPM has stored for that game. The owned-games dialog writes each tick back through
 * SPM as soon as it is made.
 */
package com.quaveren.rolecast.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.quaveren.rolecast.model.AppSettings;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The start screen: hosts the setup screen of the chosen game, Avalon first, and lists the games
 * in its action bar menu.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The order sets both the menu order and the game shown on a first start (index 0). Each title
     * is also the key passed to SPM.getGameSettingsData, because onOptionsItemSelected reads the
     * game name back from the tapped item's title.
     */
    private static final String[] GAMES =
            {"Avalon", "The Resistance", "Secret Hitler", "Hidden Agenda", "Hostile Intent"};
    /** The expansion games that the roles name, as AppSettings keeps them. */
    private static final String[] EXPANSIONS = {"Lancelot", "Hidden Agenda", "RogueAgent", "Hostile Intent"};
    /**
     * Game entries are told apart by this group id. The two other entries are added with
     * menu.add(title), which puts them in the default group.
     */
    private static final int GAME_GROUP = 1;
    /**
     * These two titles are matched by equals in onOptionsItemSelected and are also used as the
     * dialog titles, so a menu entry and its dialog always read the same.
     */
    private static final String OWNED_GAMES = "Owned Games";
    private static final String ABOUT = "About";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences stored by an older version are dropped once.
        AppSettings appSettings = SPM.getAppSettings(this);
        // The version is set and saved only after the clear, so the new version survives the wipe
        // and the next start skips this branch.
        if (appSettings.getPrefVersion() < AppSettings.PREF_VERSION) {
            SPM.clearAllPreferences(this);
            appSettings.setPrefVersion();
            SPM.saveAppSettings(this, appSettings);
        }

        // A recreated activity keeps the setup screen that the system restores.
        if (savedInstanceState == null) {
            // When the system restores a saved state, no new fragment is added on top of the one
            // it brings back.
            showGame(GAMES[0]);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped so that the Calligraphy library can apply its fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The settings are read fresh from SPM on every switch, and replace drops the previous game's
     * setup fragment.
     */
    private void showGame(String gameName) {
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, GameSetupFragment.newInstance(SPM.getGameSettingsData(this, gameName)))
                .commit();
    }

    /**
     * Called by the setup screen with its game's name.
     */
    public void onSectionAttached(String gameName) {
        // The activity title is the only place the current game's name is shown outside the
        // fragment.
        setTitle(gameName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (String game : GAMES) {
            menu.add(GAME_GROUP, Menu.NONE, Menu.NONE, game);
        }
        menu.add(OWNED_GAMES);
        menu.add(ABOUT);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The group check runs before the title checks, so a game title can never be mistaken for
        // Owned Games or About.
        if (item.getGroupId() == GAME_GROUP) {
            showGame(item.getTitle().toString());
            return true;
        }
        if (item.getTitle().equals(OWNED_GAMES)) {
            showOwnedGames();
            return true;
        }
        if (item.getTitle().equals(ABOUT)) {
            showAbout();
            return true;
        }

        // Any other item, such as the system's own, is left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets the user mark the expansion games they own; their roles are offered only when owned.
     */
    private void showOwnedGames() {
        // The single AppSettings instance is shared with the listener and saved after every tick.
        // Owned states therefore persist even if the dialog is dismissed without Ok.
        final AppSettings appSettings = SPM.getAppSettings(this);
        // owned[i] lines up with EXPANSIONS[i], so the listener's which index maps straight back
        // to the expansion name.
        boolean[] owned = new boolean[EXPANSIONS.length];
        for (int i = 0; i < EXPANSIONS.length; i++) {
            owned[i] = appSettings.isGameOwned(EXPANSIONS[i]);
        }

        new AlertDialog.Builder(this)
                .setTitle(OWNED_GAMES)
                .setMultiChoiceItems(EXPANSIONS, owned, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        appSettings.setGameOwnership(EXPANSIONS[which], isChecked);
                        SPM.saveAppSettings(MainActivity.this, appSettings);
                    }
                })
                .setPositiveButton("Ok", null)
                .show();
    }

    private void showAbout() {
        WebView webView = new WebView(this);
        // JavaScript must be on for the page's script to reach the WebViewInterface object
        // registered under the name Android.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebViewInterface(this), "Android");
        webView.loadUrl("file:///android_asset/about.html");

        new AlertDialog.Builder(this)
                .setTitle(ABOUT)
                .setView(webView)
                .setPositiveButton("Ok", null)
                .show();
    }
}
