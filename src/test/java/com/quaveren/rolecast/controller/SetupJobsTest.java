/*
 * Drives the setup flows in Robolectric the way a person would. Menu entries are chosen with
 * Screens.chooseMenu, and rows of the setup screen's list are tapped with tapEntry. visit pauses
 * and stops the setup screen while another screen built from the started Intent is in front.
 * comeBack restarts and resumes it so it shows the stored state again. Results are checked both on
 * screen and by reading the stored players and settings back through SPM.
 */
package com.quaveren.rolecast.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.support.v7.app.ActionBar;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.mobeta.android.dslv.DragSortListView;
import com.quaveren.rolecast.free.R;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.GameSettings;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;
import com.quaveren.rolecast.model.RoleCast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The setup jobs, used as a person uses them from the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {

    private ActivityController<MainActivity> main;

    @Before
    public void start() {
        // Each test starts on a fresh start screen, which shows Avalon's setup.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private List<String> setupTexts() {
        return Screens.texts(main.get());
    }

    /** Taps an entry of the setup screen; returns the screen that it starts, if any. */
    private Intent tapEntry(String title) {
        // The list is laid out first, because tapRow only sees rows that exist as child views.
        ListView list = main.get().findViewById(android.R.id.list);
        Screens.settle(main.get());
        Screens.tapRow(list, title);
        Screens.settle(main.get());
        // Null when the tapped entry starts no screen, as for the checkbox entries.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** Leaves the setup screen for another and comes back to it. */
    private <T extends Activity> T visit(Class<T> cls, Intent intent) {
        // Stopping the start screen first mirrors a real switch, so that comeBack's restart and
        // resume make it read its data again.
        main.pause().stop();
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.settle(screen);
        return screen;
    }

    private void comeBack() {
        main.restart().resume();
        Screens.settle(main.get());
    }

    private void addPlayers(String... names) {
        // The players entry is titled by its count, so this works only while no players are
        // stored.
        PlayerSetupActivity players = visit(PlayerSetupActivity.class, tapEntry("0 Players"));
        for (String name : names) {
            // Each name goes through the add menu item and its text dialog, in the given order.
            shadowOf(players).clickMenuItem(R.id.action_add_item);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText(name);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.settle(players);
        }
        players.finish();
        comeBack();
    }

    private String playerNames() {
        List<String> names = new ArrayList<>();
        for (Player p : SPM.getPlayersData(main.get())) {
            // Each stored player becomes name plus + when checked or - when not, in stored order.
            names.add(p.getName() + (p.isChecked() ? "+" : "-"));
        }
        return names.toString();
    }

    @Test
    public void eachGameOpensItsOwnSetupScreen() {
        // A row lists the game and the entries its setup screen has. More than one item means
        // Roles is shown; more than two means Tactics and Secret roles are shown too.
        String[][] shown = {
                {"Avalon", "Roles", "Tactics"},
                {"The Resistance", "Roles", "Tactics"},
                {"Secret Hitler"},
                {"Hidden Agenda", "Roles", "Tactics"},
                {"Hostile Intent", "Roles"}};
        for (String[] game : shown) {
            // The menu swaps in that game's setup fragment, which sets the activity title to the
            // game.
            Screens.chooseMenu(main.get(), game[0]);
            List<String> texts = setupTexts();
            assertEquals(game[0], main.get().getTitle().toString());
            assertTrue(texts.contains("Play"));
            assertTrue(texts.contains("0 Players"));
            assertEquals(game.length > 1, texts.contains("Roles"));
            assertEquals(game.length > 2, texts.contains("Tactics"));
            assertEquals(game.length > 2, texts.contains("Secret roles"));
        }
    }

    @Test
    public void expansionRolesShowOnlyForOwnedGames() {
        // With no expansion owned, the role screen has no expansion section.
        List<String> roles = Screens.texts(visit(RoleSetupActivity.class, tapEntry("Roles")));
        assertTrue(roles.contains("Base Roles"));
        assertTrue(roles.contains("Fan Made Roles"));
        assertFalse(roles.contains("Expansion Roles"));
        comeBack();

        // Entry 0 is Lancelot, the first of EXPANSIONS. The tick is saved at once by the listener,
        // so dismissing without Ok keeps it, and RogueAgent stays unowned.
        Screens.chooseMenu(main.get(), "Owned Games");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView owned = dialog.getListView();
        Screens.settle(main.get());
        owned.performItemClick(owned.getChildAt(0), 0, 0);
        dialog.dismiss();
        assertTrue(SPM.getAppSettings(main.get()).isGameOwned("Lancelot"));
        assertFalse(SPM.getAppSettings(main.get()).isGameOwned("RogueAgent"));

        roles = Screens.texts(visit(RoleSetupActivity.class, tapEntry("Roles")));
        // indexOf gives -1 when the heading is missing, so at > 0 checks that it is present and
        // below the base heading.
        int at = roles.indexOf("Expansion Roles");
        assertTrue(roles.toString(), at > 0);
        assertEquals("Lancelot", roles.get(at + 1));
        assertEquals("Lancelot", roles.get(at + 3));
    }

    @Test
    public void aboutPageShowsTheVersionThroughItsInterface() throws Exception {
        Screens.chooseMenu(main.get(), "About");
        // The About dialog's content is the WebView that showAbout builds.
        WebView page = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/about.html", shadowOf(page).getLastLoadedUrl());
        // The object registered as Android answers the page's calls. The asset is read to check
        // that the page calls both methods.
        WebViewInterface android = (WebViewInterface) shadowOf(page).getJavascriptInterface("Android");
        assertEquals("1.4.0 Free", android.getApplicationVersion());
        assertFalse(android.isAdvanced());
        try (InputStream html = main.get().getAssets().open("about.html")) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            String text = new Scanner(html).useDelimiter("\\A").next();
            assertTrue(text.contains("Android.getApplicationVersion()"));
            assertTrue(text.contains("Android.isAdvanced()"));
        }
    }

    @Test
    public void playersAreAddedCheckedMovedAndRemoved() {
        // The empty name adds nobody, so three checked players are stored.
        addPlayers("Ann", "", "Bob", "Cy");
        assertEquals("[Ann+, Bob+, Cy+]", playerNames());
        assertTrue(setupTexts().contains("3 Players"));

        // The players entry is now titled 3 Players.
        PlayerSetupActivity screen = visit(PlayerSetupActivity.class, tapEntry("3 Players"));
        DragSortListView list = screen.findViewById(R.id.dslv);
        list.performItemClick(null, 0, 0);          // Ann unchecked: below the checked ones
        assertEquals("[Bob+, Cy+, Ann-]", playerNames());
        list.performItemClick(null, 0, 0);          // Bob unchecked
        assertEquals("[Cy+, Bob-, Ann-]", playerNames());
        list.performItemClick(null, 2, 0);          // Ann checked: above the unchecked ones
        assertEquals("[Cy+, Ann+, Bob-]", playerNames());
        // The list's check marks follow the reordered data: Ann in row 1 is checked and Bob in row
        // 2 is not.
        assertTrue(list.isItemChecked(1));
        assertFalse(list.isItemChecked(2));
        // Dragging row 0 to row 1 puts Ann ahead of Cy in storage.
        list.moveItem(0, 1);                         // dragged
        assertEquals("[Ann+, Cy+, Bob-]", playerNames());
        // Cy is dropped, leaving Ann checked and Bob unchecked.
        list.removeItem(1);                          // flung away
        Screens.settle(screen);
        assertEquals("[Ann+, Bob-]", playerNames());
        screen.finish();
        comeBack();

        List<String> texts = setupTexts();
        // Two players are stored but only the checked one is counted, and each checked name
        // appears lowercased with a trailing space.
        assertTrue(texts.contains("1 Players"));
        assertTrue(texts.toString(), texts.contains("ann "));
    }

    @Test
    public void chosenRolesAreShownAndPlayed() throws Exception {
        addPlayers("Ann", "Bob", "Cy", "Di", "Ed");
        RoleSetupActivity screen = visit(RoleSetupActivity.class, tapEntry("Roles"));
        // The recommended set is applied first. Then Handler is removed and Percival is appended,
        // and the change is already stored while the screen is open.
        shadowOf(screen).clickMenuItem(R.id.action_set_recommended_roles);
        Screens.tapRow((ListView) screen.findViewById(R.id.list), "Handler");   // unchecked again
        Screens.tapRow((ListView) screen.findViewById(R.id.list), "Percival");  // checked
        GameSettings saved = SPM.getGameSettingsData(screen, "Avalon");
        List<Role.RoleTYPE> chosen = new ArrayList<>();
        for (Role role : saved.getSelectedRoles()) chosen.add(role.getType());
        assertEquals(Arrays.asList(Role.RoleTYPE.RT_AVALON_MERLIN, Role.RoleTYPE.RT_AVALON_MORGANA,
                Role.RoleTYPE.RT_RESIST_INFILTRATOR, Role.RoleTYPE.RT_RESIST_LOOKOUT,
                Role.RoleTYPE.RT_AVALON_PERCIVAL), chosen);
        screen.finish();
        comeBack();

        // The setup screen shows the chosen roles lowercased in two comma-separated groups, each
        // name followed by a space.
        assertTrue(setupTexts().toString(), setupTexts().contains("merlin, infiltrator, percival \nmorgana, lookout "));
        // Five players receive exactly the five chosen roles. Sorting makes the comparison
        // independent of the deal order.
        Screens.play(main.get());
        Game game = ((RoleCast) main.get().getApplication()).getCurrentGame();
        List<String> dealt = new ArrayList<>();
        for (Player p : game.getPlayers()) dealt.add(p.getRole().getName());
        dealt.sort(null);
        assertEquals(Arrays.asList("Infiltrator", "Lookout", "Merlin", "Morgana", "Percival"), dealt);
    }

    /**
     * Reads a switch straight from the PreferenceFragment that the setup screen is.
     */
    private boolean boxChecked(String key) {
        return ((CheckBoxPreference) ((PreferenceFragment) main.get().getFragmentManager()
                .findFragmentById(android.R.id.content)).findPreference(key)).isChecked();
    }

    @Test
    public void switchesAreSavedPerGameAndPlayed() {
        addPlayers("Ann", "Bob", "Cy", "Di", "Ed");
        // The Tactics tap turns the switch on for Avalon, and The Resistance still shows it off,
        // so the switches are kept per game.
        tapEntry("Tactics");
        Screens.chooseMenu(main.get(), "The Resistance");
        assertFalse(boxChecked("pref_tactics"));
        // Secret roles is switched on for The Resistance only; Avalon's stays off.
        tapEntry("Secret roles");
        Screens.chooseMenu(main.get(), "Avalon");
        assertTrue(boxChecked("pref_tactics"));
        assertFalse(boxChecked("pref_secretroles"));
        assertTrue(SPM.getGameSettingsData(main.get(), "The Resistance").secretRoles());
        assertFalse(SPM.getGameSettingsData(main.get(), "The Resistance").tacticsEnabled());

        // Play runs Avalon, the game on screen, with Avalon's switches.
        Screens.play(main.get());
        Game game = ((RoleCast) main.get().getApplication()).getCurrentGame();
        assertTrue(game.getGameSettings().tacticsEnabled());
        assertFalse(game.getGameSettings().secretRoles());
        assertTrue(game.getTactics().numTacticsAvailable() > 0);
    }

    @Test
    public void stateSurvivesRecreationAndRestart() throws Exception {
        addPlayers("Ann", "Bob");
        Screens.chooseMenu(main.get(), "Hidden Agenda");
        RoleSetupActivity screen = visit(RoleSetupActivity.class, tapEntry("Roles"));
        Screens.tapRow((ListView) screen.findViewById(R.id.list), "Commander");
        screen.finish();
        comeBack();

        // Recreation restores the Hidden Agenda fragment rather than showing Avalon, and that
        // fragment sets the title again.
        main.recreate();
        Screens.settle(main.get());
        assertEquals("Hidden Agenda", main.get().getTitle().toString());
        assertTrue(setupTexts().contains("commander "));

        // A fresh start shows Avalon, yet the player count is still 2, because players are stored
        // for all games together.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(setupTexts().contains("2 Players"));
        Role commander = SPM.getGameSettingsData(main.get(), "Hidden Agenda")
                .getSelectedRoles().getRole(Role.RoleTYPE.RT_RESIST_COMMANDER);
        // The stored role comes back as the Commander class itself.
        assertEquals(com.quaveren.rolecast.model.resistance.Commander.class, commander.getClass());
    }

    @Test
    public void backButtonLeadsToTheSameGame() throws Exception {
        Screens.chooseMenu(main.get(), "Secret Hitler");
        PlayerSetupActivity screen = visit(PlayerSetupActivity.class, tapEntry("0 Players"));
        // The players screen offers an Up button.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Up goes to the setup screen that is already there (single top), so its game stays.
        Intent up = screen.getSupportParentActivityIntent();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // A single-top setup screen is reused by Up, so the game it shows is kept.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                screen.getPackageManager().getActivityInfo(up.getComponent(), 0).launchMode);
        screen.finish();
        comeBack();
        // After returning, the same game is still showing.
        assertEquals("Secret Hitler", main.get().getTitle().toString());
    }
}
