/*
 * Robolectric tests of how a Game is built from app settings, game settings and a player list.
 * They cover how many players are good and bad, how many go on each mission, which setups are
 * refused and with what message, and how the hand is padded and dealt. Helpers build numbered
 * players, select a role from the base or pro pool, and capture the exception message when
 * construction fails.
 */
package com.quaveren.rolecast.model;

import com.quaveren.rolecast.model.avalon.AvalonGameSettings;
import com.quaveren.rolecast.model.avalon.Merlin;
import com.quaveren.rolecast.model.avalon.Minion;
import com.quaveren.rolecast.model.avalon.Servant;
import com.quaveren.rolecast.model.hitler.HitlerGameSettings;
import com.quaveren.rolecast.model.resistance.ResistanceGameSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.InvalidParameterException;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules that a Game rests on: team split, mission sizes, the hand and how it is dealt.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Names run from P0 to P(n-1).
     */
    static Players players(int n) {
        Players players = new Players();
        for (int i = 0; i < n; i++) players.addPlayer(new Player("P" + i));
        return players;
    }

    /**
     * Checks the base pool before the pro pool, selects the role from the first pool that has the
     * type, and returns it; a type found in neither pool fails the test with an AssertionError.
     */
    static Role selected(GameSettings settings, Role.RoleTYPE type) throws Exception {
        for (Roles pool : new Roles[]{settings.getBaseRoles(), settings.getProRoles()}) {
            if (pool.hasRole(type)) {
                settings.setRoleSelection(pool.getRole(type), true);
                return pool.getRole(type);
            }
        }
        throw new AssertionError(type);
    }

    private static String refusal(GameSettings settings, int n) {
        try {
            // Only the constructor is expected to throw, and its message is returned for
            // comparison.
            new Game(new AppSettings(), settings, players(n));
        } catch (Exception e) {
            return e.getMessage();
        }
        // Reached only when the Game was built, so the null return is never used.
        fail("dealt");
        return null;
    }

    @Test
    public void teamsAndMissionSizesFollowThePlayerCount() throws Exception {
        // Rows are indexed by n - 5: for 7 players teams[2] gives 4 good and 3 bad, and
        // missions[2] gives 2, 3, 3, 4, 4 players on missions 1 to 5.
        int[][] teams = {{3, 2}, {4, 2}, {4, 3}, {5, 3}, {6, 3}, {6, 4}};
        int[][] missions = {{2, 3, 2, 3, 3}, {2, 3, 4, 3, 4}, {2, 3, 3, 4, 4}, {3, 4, 4, 5, 5}, {3, 4, 4, 5, 5}, {3, 4, 4, 5, 5}};
        for (int n = 5; n <= 10; n++) {
            Game game = new Game(new AppSettings(), new ResistanceGameSettings(), players(n));
            assertEquals(teams[n - 5][0], game.getNumGG(n).intValue());
            assertEquals(teams[n - 5][1], game.getNumBG(n).intValue());
            for (int m = 1; m <= 5; m++) assertEquals(missions[n - 5][m - 1], game.getNumPlayersOnMission(m));
            int good = 0;
            // Counting the dealt good roles confirms the deal itself follows getNumGG, not just
            // the reported count.
            for (Player p : game.getPlayers()) if (p.getRole().isGG()) good++;
            assertEquals(teams[n - 5][0], good);
        }
        Game hitler = new Game(new AppSettings(), new HitlerGameSettings(), players(9));
        assertEquals(5, hitler.getNumGG(9).intValue());
        assertEquals(4, hitler.getNumBG(9).intValue());
        // A Hitler game reports -1 here rather than a mission size.
        assertEquals(-1, hitler.getNumPlayersOnMission(1));
    }

    @Test
    public void wrongSetupsAreRefusedWithTheirMessages() throws Exception {
        // Both sides of the supported 5 to 10 range are refused.
        assertEquals("At least 5 players required", refusal(new AvalonGameSettings(), 4));
        assertEquals("Only 10 players supported", refusal(new AvalonGameSettings(), 11));

        AvalonGameSettings avalon = new AvalonGameSettings();
        for (Role.RoleTYPE t : new Role.RoleTYPE[]{Role.RoleTYPE.RT_AVALON_MERLIN, Role.RoleTYPE.RT_AVALON_PERCIVAL,
                Role.RoleTYPE.RT_RESIST_HANDLER, Role.RoleTYPE.RT_RESIST_INFILTRATOR}) selected(avalon, t);
        // With these four extra roles selected, a 5-player table, which has 3 good seats per the
        // table above, is refused.
        assertEquals("Too many servant roles", refusal(avalon, 5));

        ResistanceGameSettings resistance = new ResistanceGameSettings();
        selected(resistance, Role.RoleTYPE.RT_RESIST_LOOKOUT);
        selected(resistance, Role.RoleTYPE.RT_RESIST_ANALYST_BG);
        // Lookout and the bad-side Analyst still fit: the hand has 2 bad roles, the bad count for
        // 5 players.
        assertEquals(2, new Game(new AppSettings(), resistance, players(5)).getGameRoles().getNumBG().intValue());
        Roles three = new Roles();
        three.addRole(new Minion());
        three.addRole(new Minion());
        three.addRole(new Minion());
        Game game = new Game(new AppSettings(), new ResistanceGameSettings(), players(5));
        try {
            // Three Minions exceed the 2 bad seats of 5 players, so padding refuses them.
            game.padRoles(three, Servant.class, Minion.class, 5);
            fail();
        } catch (InvalidParameterException e) {
            assertEquals("Too many spy roles", e.getMessage());
        }
        try {
            // A hand holding no good roles cannot be dealt to 5 players.
            game.assignRoles(three, players(5));
            fail();
        } catch (InvalidParameterException e) {
            assertEquals("Invalid number of resistance roles provided", e.getMessage());
        }
    }

    @Test
    public void padRolesFillsEachSideAndEveryPlayerGetsOneRole() throws Exception {
        AvalonGameSettings avalon = new AvalonGameSettings();
        Role merlin = selected(avalon, Role.RoleTYPE.RT_AVALON_MERLIN);
        Game game = new Game(new AppSettings(), avalon, players(8));
        // There is one role per player; 4 Servants and 3 Minions are what the test expects for 8
        // players with only Merlin selected.
        assertEquals(8, game.getGameRoles().getNumRoles());
        int servants = 0, minions = 0;
        Set<Role> dealt = new HashSet<>();
        for (Player p : game.getPlayers()) {
            // add returns false for a role already in the set, so no two players may hold equal
            // roles.
            assertTrue(dealt.add(p.getRole()));
            if (p.getRole() instanceof Servant) servants++;
            if (p.getRole() instanceof Minion) minions++;
        }
        assertTrue(dealt.contains(merlin));
        assertEquals(4, servants);
        assertEquals(3, minions);
    }

    @Test
    public void secretHandsAlwaysHoldTheCommanderAndFitTheTeams() throws Exception {
        for (int round = 0; round < 200; round++) {
            // n cycles through 5 to 10 (round 7 gives 6), so each count is tried about 33 times.
            int n = 5 + round % 6;
            AvalonGameSettings avalon = new AvalonGameSettings();
            // Merlin is not in the selection below, yet the hand must hold exactly one.
            avalon.setSecretRoles(true);
            for (Role.RoleTYPE t : new Role.RoleTYPE[]{Role.RoleTYPE.RT_AVALON_PERCIVAL, Role.RoleTYPE.RT_RESIST_HANDLER,
                    Role.RoleTYPE.RT_AVALON_MORGANA, Role.RoleTYPE.RT_AVALON_ASSASSIN, Role.RoleTYPE.RT_AVALON_MORDRED}) {
                selected(avalon, t);
            }
            Game game = new Game(new AppSettings(), avalon, players(n));
            Roles hand = game.getGameRoles();
            assertTrue(hand.hasRole(Role.RoleTYPE.RT_AVALON_MERLIN));
            assertEquals(n, hand.getNumRoles());
            // The hand's good count must match the split for n.
            assertEquals(game.getNumGG(n), hand.getNumGG());
            int merlins = 0;
            for (Role r : hand) {
                if (r instanceof Merlin) merlins++;
                assertTrue(r.isAssigned());
                // Each role must be a Servant, a Minion or one of the selected roles.
                assertTrue(r instanceof Servant || r instanceof Minion || avalon.getSelectedRoles().hasRole(r));
            }
            assertEquals(1, merlins);
        }
    }
}
