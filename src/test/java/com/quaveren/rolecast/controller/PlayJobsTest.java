/*
 * Drives the play flow in Robolectric. Each test seeds players and game switches through SPM,
 * opens that game's setup screen on MainActivity and taps Play. It then builds every started
 * screen itself from the Intent that the previous screen queued. passRound alternates PassActivity
 * and RevealActivity, with a TacticActivity in between whenever one is offered, until a screen
 * other than PassActivity starts. The current game is read from the RoleCast application, so
 * assertions compare what the screens show with the roles and tactics actually dealt. Direct calls
 * to perform and setRevealed skip the card round where only the game screen or debrief matters.
 */
package com.quaveren.rolecast.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.quaveren.rolecast.free.R;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.GameSettings;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;
import com.quaveren.rolecast.model.RoleCast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The play jobs, from the setup screen's Play button to the debrief's Done.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

    /**
     * Eleven names cover the largest setup any test asks for, the refused 11-player case. Names
     * are later matched lowercased, so they must stay distinct in lower case.
     */
    static final String[] NAMES = {"Ann", "Bob", "Cy", "Di", "Ed", "Flo", "Gus", "Hal", "Ivy", "Jo", "Kim"};

    private ActivityController<MainActivity> main;

    /** Starts the app, stores n checked players and the game's switches, then opens that game's setup screen. */
    private void setUp(String gameName, int n, boolean tactics, boolean secret, Role.RoleTYPE... roles) throws Exception {
        // Each call starts a fresh MainActivity; tests that loop over cases call setUp again for
        // every case.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Players players = new Players();
        for (int i = 0; i < n; i++) {
            Player p = new Player(NAMES[i]);
            // Players are stored checked, as newly added players are.
            p.setChecked(true);
            players.addPlayer(p);
        }
        SPM.savePlayersData(RuntimeEnvironment.getApplication(), players);
        GameSettings settings = SPM.getGameSettingsData(RuntimeEnvironment.getApplication(), gameName);
        settings.setTacticsEnabled(tactics);
        settings.setSecretRoles(secret);
        for (Role.RoleTYPE type : roles) {
            // A type that is already selected is skipped. Otherwise the type is looked for among
            // both the pro roles and the base roles, and every match is selected.
            if (settings.getSelectedRoles().hasRole(type)) continue;
            for (Role r : settings.getProRoles()) if (r.getType() == type) settings.setRoleSelection(r, true);
            for (Role r : settings.getBaseRoles()) if (r.getType() == type) settings.setRoleSelection(r, true);
        }
        SPM.saveGameSettingsData(RuntimeEnvironment.getApplication(), settings);
        // Reopening the game through the menu makes showGame read the settings just saved rather
        // than those loaded at startup.
        Screens.chooseMenu(main.get(), gameName);
    }

    /**
     * Returns null when Play starts nothing, which is how the refused setups are detected.
     */
    private Intent play() {
        return Screens.play(main.get());
    }

    private Game game() {
        return ((RoleCast) RuntimeEnvironment.getApplication()).getCurrentGame();
    }

    /**
     * Screens show names lowercased, so the lookup lowercases the stored names. An unknown name
     * fails the test with that name.
     */
    private Player player(String lowerCaseName) {
        for (Player p : game().getPlayers()) if (p.getName().toLowerCase().equals(lowerCaseName)) return p;
        throw new AssertionError(lowerCaseName);
    }

    private static void waitABit() {
        // Advancing the main looper clock by 600 ms runs tasks posted with delays up to that long,
        // so delayed screen work has happened before the test reads or taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Picks entry `which` of the newest dialog's list. */
    private static void pickInDialog(int which) {
        // Always acts on the newest dialog, so nested dialogs are answered in the order they
        // appear.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(which);
        waitABit();
    }

    /**
     * Presses the positive button of the newest dialog, then lets queued work run.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitABit();
    }

    /** One card seen, a tactic taken if offered; returns the card's texts and the next screen. */
    private Intent revealOne(Intent toReveal, List<String> card) {
        // setup runs the reveal screen through create, start and resume. The card's texts are
        // taken before Done is tapped.
        ActivityController<RevealActivity> reveal = Robolectric.buildActivity(RevealActivity.class, toReveal).setup();
        waitABit();
        Button done = reveal.get().findViewById(R.id.btn_Done);
        card.addAll(Screens.texts(reveal.get()));
        done.performClick();
        // getNextStartedActivity also removes the Intent from the queue, so the next call sees
        // only what the second Done tap starts.
        Intent next = shadowOf(reveal.get()).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(TacticActivity.class.getName())) {
            // The reveal screen is paused while the tactic screen is in front and resumed after
            // it, as it would be on a device. The card is read again after the resume, so the card
            // reflects the tactic.
            reveal.pause();
            TacticActivity tactic = Robolectric.buildActivity(TacticActivity.class, next).setup().get();
            waitABit();
            // The first tactic button is always taken. Then entry 0 of each dialog that follows is
            // picked until the tactic screen finishes itself.
            tactic.findViewById(R.id.btn_T1).performClick();
            waitABit();
            while (!tactic.isFinishing()) pickInDialog(0);
            reveal.resume();
            waitABit();
            // Clearing also drops the pass screen's texts that passRound put first, so after a
            // tactic the card holds only the reveal screen.
            card.clear();
            card.addAll(Screens.texts(reveal.get()));
            done.performClick();
            next = shadowOf(reveal.get()).getNextStartedActivity();
        }
        // On both paths the final Done must close the reveal screen.
        assertTrue(reveal.get().isFinishing());
        return next;
    }

    /** Passes the phone round the table; returns the cards seen, by player name. */
    private Intent passRound(List<List<String>> cards) {
        // The loop ends at the first started screen that is not a PassActivity; the tests expect
        // it to be GameActivity. The cards list is filled as a side effect.
        Intent next = play();
        while (next.getComponent().getClassName().equals(PassActivity.class.getName())) {
            PassActivity pass = Robolectric.buildActivity(PassActivity.class, next).setup().get();
            List<String> passTexts = Screens.texts(pass);
            pass.findViewById(R.id.btn_Done).performClick();
            Intent toReveal = shadowOf(pass).getNextStartedActivity();
            // The pass screen's texts come first, so the passed player's name sits at index 1
            // ahead of the reveal texts.
            List<String> card = new ArrayList<>(passTexts);
            next = revealOne(toReveal, card);
            cards.add(card);
        }
        return next;
    }

    @Test
    public void playRefusesWrongSetupsWithTheCodesMessage() throws Exception {
        // Each row gives a game, a player count, the roles to select and the exact toast that Play
        // must show.
        Object[][] cases = {
                {"Avalon", 4, new Role.RoleTYPE[0], "At least 5 players required"},
                {"The Resistance", 11, new Role.RoleTYPE[0], "Only 10 players supported"},
                {"Avalon", 5, new Role.RoleTYPE[]{Role.RoleTYPE.RT_AVALON_MERLIN, Role.RoleTYPE.RT_AVALON_PERCIVAL,
                        Role.RoleTYPE.RT_RESIST_HANDLER, Role.RoleTYPE.RT_RESIST_INFILTRATOR}, "Too many servant roles"},
                {"Hidden Agenda", 5, new Role.RoleTYPE[]{Role.RoleTYPE.RT_RESIST_ASSASSIN, Role.RoleTYPE.RT_RESIST_BLIND_SPY,
                        Role.RoleTYPE.RT_RESIST_DEEP_COVER}, "Too many spy roles"}};
        for (Object[] c : cases) {
            setUp((String) c[0], (Integer) c[1], false, false, (Role.RoleTYPE[]) c[2]);
            // A refused Play starts nothing and leaves the setup screen open.
            assertNull(play());
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertFalse(main.get().isFinishing());
        }
        // Ten Avalon players are accepted. Play then starts the first pass screen, finishes the
        // setup screen, and the game holds all ten checked players.
        setUp("Avalon", 10, false, false);
        assertEquals(PassActivity.class.getName(), play().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        assertEquals(10, game().getNumPlayers().intValue());
    }

    @Test
    public void everyGameDealsEachPlayerOneCardThenOpensTheGame() throws Exception {
        // Five games, each with secret roles off and then on, makes ten seven-player rounds.
        String[] games = {"Avalon", "The Resistance", "Secret Hitler", "Hidden Agenda", "Hostile Intent"};
        for (String gameName : games) {
            for (boolean secret : new boolean[]{false, true}) {
                setUp(gameName, 7, false, secret);
                List<List<String>> cards = new ArrayList<>();
                Intent next = passRound(cards);
                assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
                Set<String> seen = new HashSet<>();
                for (List<String> card : cards) {
                    // The pass screen's name (index 1) must reappear at index 3 among the reveal
                    // texts. seen.add returns false on a repeat, so no player is passed the phone
                    // twice, and a size of 7 means every player was.
                    String name = card.get(1);
                    assertTrue(seen.add(name));
                    Player p = player(name);
                    assertEquals(card.toString(), name, card.get(3));
                    // The player's dealt role name, lowercased, must be on their own card.
                    assertTrue(card.toString(), card.contains(p.getRole().getName().toLowerCase()));
                }
                assertEquals(7, seen.size());
            }
        }
    }

    @Test
    public void tacticsArePickedAndShownOnTheCards() throws Exception {
        // A special role on each side, so a Thwart always has a role to target.
        Object[][] games = {
                {"Avalon", Role.RoleTYPE.RT_AVALON_PERCIVAL, Role.RoleTYPE.RT_AVALON_MORGANA},
                {"The Resistance", Role.RoleTYPE.RT_RESIST_HANDLER, Role.RoleTYPE.RT_RESIST_LOOKOUT},
                {"Hidden Agenda", Role.RoleTYPE.RT_RESIST_BODY_GUARD, Role.RoleTYPE.RT_RESIST_ASSASSIN}};
        // Twelve rounds cycle the three games, vary the player count from 5 to 10 and turn secret
        // roles on in even rounds. For example, round 7 plays The Resistance with 6 players and
        // secret roles off.
        for (int round = 0; round < 12; round++) {
            Object[] g = games[round % 3];
            setUp((String) g[0], 5 + round % 6, true, round % 2 == 0, (Role.RoleTYPE) g[1], (Role.RoleTYPE) g[2]);
            List<List<String>> cards = new ArrayList<>();
            Intent next = passRound(cards);
            assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
            for (List<String> card : cards) {
                // Every card's second-to-last text must name the tactic taken or say that the
                // player was thwarted.
                String info = card.get(card.size() - 2);
                assertTrue(card.toString(), info.contains("tactic: ") || info.contains("You've been thwarted"));
            }
        }
    }

    /** Chooses a player in the game screen's list dialog and confirms; returns the card opened. */
    private Intent chooseAndConfirm(GameActivity screen, int button, String who) {
        // The dialog lists players in getPlayerNames order, so that index picks the named player.
        // The returned Intent is the card screen that the confirmation starts.
        screen.findViewById(button).performClick();
        pickInDialog(game().getPlayers().getPlayerNames().indexOf(who));
        confirm();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void gameScreenShowsRolesRulesAndLooksUpAndInvestigates() throws Exception {
        setUp("Secret Hitler", 6, false, false);
        Intent toGame = passRound(new ArrayList<List<String>>());
        GameActivity screen = Robolectric.buildActivity(GameActivity.class, toGame).setup().get();
        List<String> texts = Screens.texts(screen);
        assertEquals("Game [Secret Hitler]", texts.get(0));
        assertTrue(texts.toString(), texts.contains("liberal, liberal, liberal, liberal \nfascist, hitler "));
        assertTrue(texts.contains(game().getPlayers().getStartingPlayer().getName().toLowerCase()));

        Intent lookup = chooseAndConfirm(screen, R.id.btn_Lookup, "Bob");
        // The lookup carries the chosen name unchanged under the LOOKUP extra.
        assertEquals("Bob", lookup.getStringExtra("LOOKUP"));
        RevealActivity card = Robolectric.buildActivity(RevealActivity.class, lookup).setup().get();
        assertTrue(Screens.texts(card).contains(player("bob").getRole().getName().toLowerCase()));

        Intent investigate = chooseAndConfirm(screen, R.id.btn_Investigate, "Cy");
        card = Robolectric.buildActivity(RevealActivity.class, investigate).setup().get();
        List<String> shown = Screens.texts(card);
        // An investigation shows only the party: fascist when the role isBG, otherwise liberal,
        // and never the hitler role itself.
        assertTrue(shown.contains(player("cy").getRole().isBG() ? "fascist" : "liberal"));
        assertFalse(shown.contains("hitler"));
        waitABit();
        card.findViewById(R.id.btn_Done).performClick();
        assertTrue(card.isFinishing());

        String log = ((android.widget.TextView) screen.findViewById(R.id.tv_Log)).getText().toString();
        // Each log entry is numbered in the order it happened and listed newest first.
        assertEquals("2] investigate: cy\n1] lookup: bob\n", log);   // newest first

        // Back is ignored on the game screen. Only Done followed by a confirmation leaves it, for
        // the debrief.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btn_Done).performClick();
        confirm();
        assertEquals(GameSummaryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void debriefShowsTeamsCodeWordAndLogThenReturnsToStart() throws Exception {
        // Five Resistance players with tactics, so every player takes a tactic during the card
        // round.
        setUp("The Resistance", 5, true, false, Role.RoleTYPE.RT_RESIST_INFILTRATOR, Role.RoleTYPE.RT_RESIST_HANDLER);
        Intent toGame = passRound(new ArrayList<List<String>>());
        GameActivity screen = Robolectric.buildActivity(GameActivity.class, toGame).setup().get();
        chooseAndConfirm(screen, R.id.btn_Lookup, "Ann");
        screen.findViewById(R.id.btn_Done).performClick();
        confirm();

        GameSummaryActivity debrief = Robolectric.buildActivity(GameSummaryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        List<String> texts = Screens.texts(debrief);
        assertEquals("Debrief [The Resistance]", texts.get(0));
        assertTrue(texts.contains("Resistance"));
        assertTrue(texts.contains("Spies"));
        // the code panel shows while a player still holds the Infiltrator card, which a Disorient may take
        boolean infiltrator = false;
        // The expectation follows the roles held at the end, so the test holds either way. The
        // panel shows the code word and clue word lowercased on two lines.
        for (Player p : game().getPlayers()) infiltrator |= p.getRole().getType() == Role.RoleTYPE.RT_RESIST_INFILTRATOR;
        assertEquals(infiltrator, texts.contains(Game.getCodeWord().toLowerCase() + "\n" + Game.getClueWord().toLowerCase()));
        // The second-to-last text of the debrief is its log.
        String log = texts.get(texts.size() - 2);
        // every player's tactic first, then the rules they made, then the lookup, numbered in order
        for (int i = 1; i <= 5; i++) assertTrue(log, log.contains(i + "] tactic > "));
        assertTrue(log, log.endsWith("] lookup > ann\n"));

        // Back is ignored on the debrief, and Done returns to the start screen.
        debrief.onBackPressed();
        assertFalse(debrief.isFinishing());
        debrief.findViewById(R.id.btn_Done).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(debrief).getNextStartedActivity().getComponent().getClassName());
        assertTrue(debrief.isFinishing());
    }

    @Test
    public void debriefListsASabotageThatFoundNoOpponentAsUntargeted() throws Exception {
        // play only starts the game here, so the card round is skipped and every player is marked
        // revealed by hand.
        setUp("The Resistance", 5, true, false);
        play();
        for (Player p : game().getPlayers()) p.setRevealed();
        // Cy, at index 2, performs Sabotage with no targets set.
        perform("Sabotage", 2);
        // Only performed tactics are logged, so the sabotage is entry 1. Nothing follows the
        // tactic name, which is how an untargeted sabotage is listed.
        for (com.quaveren.rolecast.model.tactic.Tactic t : game().getTactics()) {
            if (t.performed()) game().addToGameLog(Game.LOGTYPE.LT_TACTIC, t.getPlayer(), t, null);
        }
        // Built without an Intent, the debrief reads the game held by the application.
        GameSummaryActivity debrief = Robolectric.buildActivity(GameSummaryActivity.class).setup().get();
        List<String> texts = Screens.texts(debrief);
        assertTrue(texts.get(texts.size() - 2), texts.get(texts.size() - 2).endsWith("1] tactic > cy > sabotage\n"));
    }

    /**
     * Acts on the first tactic with that name, with players given by index. Targets are set only
     * when some are passed. Nothing happens if the game has no such tactic.
     */
    private void perform(String tacticName, int by, int... targets) throws Exception {
        for (com.quaveren.rolecast.model.tactic.Tactic t : game().getTactics()) {
            if (!t.getName().equals(tacticName)) continue;
            List<Player> targetPlayers = new ArrayList<>();
            for (int i : targets) targetPlayers.add(game().getPlayers().getPlayer(i));
            if (targets.length > 0) t.setTargetPlayers(targetPlayers);
            t.perform(game().getPlayers().getPlayer(by));
            return;
        }
    }

    @Test
    public void ruleTacticsShowAsRulesOnTheGameScreen() throws Exception {
        // Eight players let each rule tactic be performed by a different player. For example, Bob
        // (index 1) bribes with targets Cy and Bob, which yields the rule that Cy must include
        // Bob.
        setUp("The Resistance", 8, true, false);
        play();
        perform("Blackmail", 0, 1);
        perform("Bribe", 1, 2, 1);
        perform("Endorse", 2, 3);
        perform("Incapacitate", 3, 4);
        perform("Observe", 4, 5);
        perform("Promote", 5, 6);
        perform("Overload", 6);
        perform("Scheme", 7);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity screen = controller.get();
        List<String> texts = Screens.texts(screen);
        String log = ((android.widget.TextView) screen.findViewById(R.id.tv_Log)).getText().toString();
        // Each rule is logged as its own line, prefixed with an asterisk and two spaces.
        for (String rule : new String[]{"bob is blackmailed: unable to include self on their proposed teams",
                "cy is bribed: must include bob on their proposed teams",
                "di is endorsed: must be included by other team leaders on first mission team",
                "ed is incapacitated: all team selections skipped (no vote)",
                "flo is observed: must vote face up on all missions",
                "gus is promoted: initial team leader; selects first team (no vote)",
                "overloaded: first mission size increased by 1"}) {
            assertTrue(log, log.contains("*  " + rule + "\n"));
        }
        // The scheme line runs from its label to the end of the line. It must name Hal, who
        // performed Scheme, among four comma-separated players.
        String scheme = log.substring(log.indexOf("scheme: second mission team: ")).split("\n")[0];
        assertTrue(scheme, scheme.contains("hal") && scheme.split(", ").length == 4);
        // Gus, made initial team leader by Promote, appears on the screen.
        assertTrue(texts.contains("gus"));
        assertEquals("Game [The Resistance]", texts.get(0));
        // The Resistance game screen hides the Investigate button, which Secret Hitler shows.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_Investigate).getVisibility());

        // a recreated screen shows the same rules, scheme team and lookups, and logs no rule twice
        chooseAndConfirm(screen, R.id.btn_Lookup, "Bob");
        log = ((android.widget.TextView) screen.findViewById(R.id.tv_Log)).getText().toString();
        // The log size is taken before recreation; an unchanged size proves the recreated screen
        // added no entries.
        int logged = game().getGameLog().size();
        screen = controller.recreate().get();
        assertEquals(log, ((android.widget.TextView) screen.findViewById(R.id.tv_Log)).getText().toString());
        // Rule lines carry no number, so the lookup is entry 1.
        assertTrue(log, log.endsWith("1] lookup: bob\n"));
        assertEquals(logged, game().getGameLog().size());
    }

    @Test
    public void aRecreatedCardKeepsItsPlayer() throws Exception {
        // play does not open a card, so the RevealActivity built without an Intent takes the next
        // unrevealed player.
        setUp("Avalon", 5, false, false);
        play();
        ActivityController<RevealActivity> reveal = Robolectric.buildActivity(RevealActivity.class).setup();
        String shown = Screens.texts(reveal.get()).get(0);
        reveal.recreate();
        assertEquals(shown, Screens.texts(reveal.get()).get(0));
        // Four of the five players are still unrevealed: showing the card revealed one player, and
        // recreating it revealed no other.
        assertEquals(4, game().getPlayers().numUnrevealedPlayers());
    }

    @Test
    public void screensOfAGameThatIsGoneCloseInsteadOfFailing() {
        // as when Android brings a screen back after it ended the app's process: the app holds no game
        assertNull(game());
        // finishing in onCreate makes Android go on to onDestroy, not to onResume
        assertTrue(Robolectric.buildActivity(RevealActivity.class).create().get().isFinishing());
        // Every screen that needs a current game is checked the same way.
        assertTrue(Robolectric.buildActivity(GameActivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(GameSummaryActivity.class).create().get().isFinishing());
    }
}
