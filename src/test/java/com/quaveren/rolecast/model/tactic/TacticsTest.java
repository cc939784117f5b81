/*
 * Tests the tactics of an Avalon game for seven named players with tactics enabled. A builder
 * selects Merlin, Morgana, the Assassin, the Lookout and, optionally, Percival. Helpers find the
 * player holding a role type and the tactic with a given name. A third helper plays a tactic by
 * revealing the player, performing it and returning that player's tactic info. Tests check which
 * tactics are offered, how targets are chosen, and how attacks, role swaps, turn order and
 * information tactics change what players see, repeating random outcomes over several rounds.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.AppSettings;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;
import com.quaveren.rolecast.model.avalon.AvalonGameSettings;
import com.quaveren.rolecast.model.avalon.Servant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Which tactics a player is offered, and what each kind does to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class TacticsTest {

    /** Avalon for 7 with tactics: Merlin, Percival, Morgana, Assassin, Lookout and two Servants. */
    static Game game() throws Exception {
        return game(Role.RoleTYPE.RT_AVALON_PERCIVAL);
    }

    /**
     * Passing null as percival selects no fourth base role, which game(null) uses to leave
     * Percival out.
     */
    static Game game(Role.RoleTYPE percival) throws Exception {
        AvalonGameSettings avalon = new AvalonGameSettings();
        avalon.setTacticsEnabled(true);
        for (Role r : avalon.getBaseRoles()) {
            if (r.getType() == Role.RoleTYPE.RT_AVALON_MERLIN || r.getType() == percival
                    || r.getType() == Role.RoleTYPE.RT_AVALON_MORGANA || r.getType() == Role.RoleTYPE.RT_AVALON_ASSASSIN) {
                avalon.setRoleSelection(r, true);
            }
        }
        for (Role r : avalon.getProRoles()) {
            if (r.getType() == Role.RoleTYPE.RT_RESIST_LOOKOUT) avalon.setRoleSelection(r, true);
        }
        Players players = new Players();
        for (String name : new String[]{"Ann", "Bob", "Cy", "Di", "Ed", "Flo", "Gus"}) players.addPlayer(new Player(name));
        // Roles are dealt inside the Game constructor, so holder must look players up after
        // construction.
        return new Game(new AppSettings(), avalon, players);
    }

    static Player holder(Game game, Role.RoleTYPE type) {
        // Returns the first holder of the type; a type nobody holds fails the test.
        for (Player p : game.getPlayers()) if (p.getRole().getType() == type) return p;
        throw new AssertionError(type);
    }

    static Tactic tactic(Game game, String name) {
        // Returns the first tactic with the name, so when several share a name only the first is
        // found.
        for (Tactic t : game.getTactics()) if (t.getName().equals(name)) return t;
        throw new AssertionError(name);
    }

    /** The player sees their card, then plays the tactic. */
    static String play(Game game, Tactic tactic, Player player) {
        player.setRevealed();
        tactic.perform(player);
        // The returned text is what that player was told, and later checks search it.
        return player.getTacticInfo().toString();
    }

    @Test
    public void offeredTacticsFollowTheRoleAndItsState() throws Exception {
        Game game = game();
        List<Tactic> merlin = game.getTactics().getAvailableTactics(holder(game, Role.RoleTYPE.RT_AVALON_MERLIN));
        // Merlin's holder is offered three tactics, each named "Merlin".
        assertEquals(3, merlin.size());
        for (Tactic t : merlin) assertEquals("Merlin", t.getName());

        Player percival = holder(game, Role.RoleTYPE.RT_AVALON_PERCIVAL);
        List<Tactic> offered = game.getTactics().getAvailableTactics(percival);
        assertEquals(3, offered.size());
        for (Tactic t : offered) {
            // Each offered tactic applies to Percival and has not been performed yet.
            assertTrue(t.applicable(percival));
            assertFalse(t.performed());
            assertNotEquals("Overload", t.getName());   // a bad side's tactic
        }
        // Decrypt applies to the Lookout but not to Percival.
        assertFalse(tactic(game, "Decrypt").applicable(percival));
        assertTrue(tactic(game, "Decrypt").applicable(holder(game, Role.RoleTYPE.RT_RESIST_LOOKOUT)));

        percival.setDazed(true);
        // Once dazed, Percival is offered only Clarify.
        for (Tactic t : game.getTactics().getAvailableTactics(percival)) assertEquals("Clarify", t.getName());
    }

    @Test
    public void sabotageLeavesTwoOpponentsOneChoice() throws Exception {
        Game game = game();
        Tactic sabotage = tactic(game, "Sabotage");
        play(game, sabotage, holder(game, Role.RoleTYPE.RT_AVALON_ASSASSIN));
        // Sabotage picks two good players other than Merlin, and each is then offered a single
        // tactic.
        assertEquals(2, sabotage.getTargetPlayers().size());
        for (Player target : sabotage.getTargetPlayers()) {
            assertTrue(target.getRole().isGG());
            assertFalse(target.getRole().getType() == Role.RoleTYPE.RT_AVALON_MERLIN);
            assertEquals(1, game.getTactics().getAvailableTactics(target).size());
        }
    }

    @Test
    public void thwartStopsTheTargetRolesNextTactic() throws Exception {
        Game game = game();
        Player percival = holder(game, Role.RoleTYPE.RT_AVALON_PERCIVAL);
        Tactic thwart = tactic(game, "Thwart");
        // The target role is set before Morgana plays Thwart, so it is Percival's next tactic that
        // fails.
        thwart.setTargetRole(percival.getRole());
        assertTrue(play(game, thwart, holder(game, Role.RoleTYPE.RT_AVALON_MORGANA)).contains("you have thwarted percival's next tactic"));

        Tactic scheme = tactic(game, "Scheme");
        // Percival's Scheme reports the thwart and is marked thwarted, while the Assassin's
        // Overload runs normally.
        assertEquals("You've been thwarted -- tactic failed!", play(game, scheme, percival));
        assertTrue(scheme.thwarted());
        Tactic overload = tactic(game, "Overload");
        assertTrue(play(game, overload, holder(game, Role.RoleTYPE.RT_AVALON_ASSASSIN)).contains("tactic: overload"));
        assertFalse(overload.thwarted());
    }

    @Test
    public void attacksChangeWhatLaterPlayersSee() throws Exception {
        // The deal and the targets are chosen by the game, so the checks repeat 20 times.
        for (int round = 0; round < 20; round++) {
            Game game = game();
            Player merlin = holder(game, Role.RoleTYPE.RT_AVALON_MERLIN);
            Player percival = holder(game, Role.RoleTYPE.RT_AVALON_PERCIVAL);
            Player morgana = holder(game, Role.RoleTYPE.RT_AVALON_MORGANA);
            Player assassin = holder(game, Role.RoleTYPE.RT_AVALON_ASSASSIN);

            // Morgana cloaks and the Assassin frames Percival; Merlin's view then leaves out
            // Morgana and names Percival with the framing note.
            play(game, tactic(game, "Cloak"), morgana);
            Tactic frame = tactic(game, "Frame");
            frame.setTargetPlayer(percival);
            play(game, frame, assassin);
            String seen = merlin.getRole().getInfo(game.getPlayers());
            assertFalse(seen, seen.contains(morgana.getName()));
            assertTrue(seen, seen.contains(percival.getName()) && seen.contains("Someone has been framed"));

            Tactic daze = tactic(game, "Daze");
            play(game, daze, holder(game, Role.RoleTYPE.RT_RESIST_LOOKOUT));
            Player dazed = daze.getTargetPlayer();
            // Daze must land on an unrevealed good player other than Merlin.
            assertTrue(dazed.isDazed() && dazed.getRole().isGG() && !dazed.isRevealed() && dazed != merlin);

            Player disguised = null;
            // Takes the last undazed Servant, if any, for Disguise; the Assassin must then see
            // that name.
            for (Player p : game.getPlayers()) if (p.getRole() instanceof Servant && !p.isDazed()) disguised = p;
            if (disguised != null) {
                play(game, tactic(game, "Disguise"), disguised);
                String assassinSees = assassin.getRole().getInfo(game.getPlayers());
                assertTrue(assassinSees, assassinSees.contains(disguised.getName()));
            }
        }
    }

    @Test
    public void disorientAndGuardReplaceRoles() throws Exception {
        Game game = game();
        Player assassin = holder(game, Role.RoleTYPE.RT_AVALON_ASSASSIN);
        Tactic disorient = tactic(game, "Disorient");
        play(game, disorient, assassin);
        Player lost = disorient.getTargetPlayer();
        // Disorient leaves its target holding a Servant and not yet revealed.
        assertTrue(lost.getRole() instanceof Servant);
        assertFalse(lost.isRevealed());

        Player servant = null;
        for (Player p : game.getPlayers()) if (p.getRole() instanceof Servant && p != lost) servant = p;
        assertFalse(tactic(game, "Guard").applicable(servant));   // Percival is dealt already

        // Without Percival dealt, a Servant may play Guard and becomes Percival.
        Game other = game(null);
        // Keeps the last Servant found in the new game.
        for (Player p : other.getPlayers()) if (p.getRole() instanceof Servant) servant = p;
        Tactic guard = tactic(other, "Guard");
        assertTrue(guard.applicable(servant));
        assertTrue(play(other, guard, servant).contains("you are now percival"));
        assertEquals(Role.RoleTYPE.RT_AVALON_PERCIVAL, servant.getRole().getType());
    }

    @Test
    public void promoteGambitAndDivulgeActOnOthers() throws Exception {
        Game game = game();
        Player percival = holder(game, Role.RoleTYPE.RT_AVALON_PERCIVAL);
        Tactic promote = tactic(game, "Promote");
        promote.setTargetPlayer(percival);
        play(game, promote, holder(game, Role.RoleTYPE.RT_AVALON_MORGANA));
        // Morgana's Promote makes Percival the starting player.
        assertEquals(percival, game.getPlayers().getStartingPlayer());

        Player lookout = holder(game, Role.RoleTYPE.RT_RESIST_LOOKOUT);
        Tactic gambit = tactic(game, "Gambit");
        String info = play(game, gambit, lookout);
        // Gambit performs another tactic with the Lookout as its target, and the info ends with
        // that tactic's name in lower case.
        assertTrue(gambit.getTargetTactic().performed());
        assertEquals(lookout, gambit.getTargetTactic().getTargetPlayer());
        assertTrue(info.endsWith("gambit result: " + gambit.getTargetTactic().getName().toLowerCase()));

        Tactic divulge = tactic(game, "Divulge");
        play(game, divulge, percival);
        Player next = divulge.getTargetPlayer();
        // Divulge picks a player not yet revealed; when that player plays Inquire, their info
        // opens with Percival's name and role.
        assertFalse(next.isRevealed());
        assertTrue(play(game, tactic(game, "Inquire"), next)
                .startsWith("* " + percival.getName().toLowerCase() + " has divulged their role: percival"));
    }

    @Test
    public void infoTacticsTellTheTruth() throws Exception {
        // Repeated 30 times because the deal and the clues vary.
        for (int round = 0; round < 30; round++) {
            Game game = game();
            Player percival = holder(game, Role.RoleTYPE.RT_AVALON_PERCIVAL);
            Player lookout = holder(game, Role.RoleTYPE.RT_RESIST_LOOKOUT);
            assertTrue(play(game, tactic(game, "Decrypt"), lookout).endsWith(
                    "the code word starts with: " + Game.getCodeWord().substring(0, 1).toLowerCase()));
            // Eavesdrop must end with clue word 1 in lower case.
            assertTrue(play(game, tactic(game, "Eavesdrop"), percival).endsWith(Game.getClueWord(1).toLowerCase()));

            // The names follow the last "at least two of "; stripping " is a minion" and "or " and
            // splitting on ", " turns "ann, bob, or cy is a minion" into ann, bob and cy.
            String[] scout = tail(play(game, tactic(game, "Scout"), holder(game, Role.RoleTYPE.RT_AVALON_MERLIN)),
                    "at least two of ").replace(" is a minion", "").replace("or ", "").split(", ");
            // Scout's claim must hold: at least two of the named players are bad.
            assertTrue(bad(game, scout) >= 2);
            String[] investigate = tail(play(game, tactic(game, "Investigate"), percival), "at least one of ")
                    .replace(" is a minion", "").replace("or ", "").split(", ");
            // Investigate's weaker claim needs at least one bad player among those named.
            assertTrue(bad(game, investigate) >= 1);

            Player servant = null;
            for (Player p : game.getPlayers()) if (p.getRole() instanceof Servant) servant = p;
            // The last line reads as two names joined by " and " followed by " are not both
            // minions"; fewer than two of them may be bad.
            String[] question = tail(play(game, tactic(game, "Question"), servant), "\n")
                    .replace(" are not both minions", "").split(" and ");
            assertTrue(bad(game, question) < 2);
        }
    }

    private static String tail(String info, String after) {
        // Returns the text after the last occurrence of after.
        return info.substring(info.lastIndexOf(after) + after.length());
    }

    /** How many of the named players are on the bad side. */
    private static int bad(Game game, String[] names) {
        // Names are compared trimmed against lower-cased player names, and a name listed twice
        // counts twice.
        int bad = 0;
        for (Player p : game.getPlayers()) {
            for (String name : names) if (p.getName().toLowerCase().equals(name.trim()) && p.getRole().isBG()) bad++;
        }
        return bad;
    }
}
