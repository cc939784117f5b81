/*
 * Tests the text each role's getInfo returns for a table of players. A helper seats players named
 * A, B, C and so on and assigns them the given roles in order; getPlayer indexes that order from
 * 0. Tests set table flags such as cloaked, framed or disguised, then compare the exact strings.
 * They cover the good side's seers, the bad side's teammates, the analysts, the adjudicator and
 * the Hitler game.
 */
package com.quaveren.rolecast.model;

import com.quaveren.rolecast.model.avalon.Merlin;
import com.quaveren.rolecast.model.avalon.Minion;
import com.quaveren.rolecast.model.avalon.Mordred;
import com.quaveren.rolecast.model.avalon.Morgana;
import com.quaveren.rolecast.model.avalon.Oberon;
import com.quaveren.rolecast.model.avalon.Percival;
import com.quaveren.rolecast.model.avalon.Servant;
import com.quaveren.rolecast.model.hitler.Fascist;
import com.quaveren.rolecast.model.hitler.Hitler;
import com.quaveren.rolecast.model.hitler.Liberal;
import com.quaveren.rolecast.model.pro.Adjudicator;
import com.quaveren.rolecast.model.pro.Infiltrator;
import com.quaveren.rolecast.model.pro.ResistanceAnalyst;
import com.quaveren.rolecast.model.pro.SpyAnalyst;
import com.quaveren.rolecast.model.resistance.BlindSpy;
import com.quaveren.rolecast.model.resistance.BodyGuard;
import com.quaveren.rolecast.model.resistance.Commander;
import com.quaveren.rolecast.model.resistance.DeepCover;
import com.quaveren.rolecast.model.resistance.FalseCommander;
import com.quaveren.rolecast.model.resistance.Operative;
import com.quaveren.rolecast.model.resistance.Spy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What each role learns when its card is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RoleInfoTest {

    /** A table whose players A, B, C... hold the given roles in order. */
    static Players table(Role... roles) {
        Players players = new Players();
        for (int i = 0; i < roles.length; i++) {
            // Index 0 gives A, index 1 gives B, and so on.
            Player p = new Player(String.valueOf((char) ('A' + i)));
            p.assignRole(roles[i]);
            players.addPlayer(p);
        }
        return players;
    }

    @Test
    public void merlinAndCommanderSeeTheVisibleBadPlayers() {
        Players avalon = table(new Merlin(), new Percival(), new Mordred(), new Morgana(), new Minion(), new Servant(), new Infiltrator());
        // E (Minion) is cloaked and F (Servant) framed, so Merlin's list drops E, adds F, keeps G
        // (Infiltrator), and leaves out C (Mordred), who is noted separately.
        avalon.getPlayer(4).setCloaked(true);
        avalon.getPlayer(5).setFramed(true);
        assertEquals("Known minions:  D, F, G\n\nMordred is unknown\nAn Infiltrator is among the minions\nSomeone has been framed",
                avalon.getPlayer(0).getRole().getInfo(avalon));
        // Percival sees Merlin (A) and Morgana (D) as one pair.
        assertEquals("merlin:  A or D", avalon.getPlayer(1).getRole().getInfo(avalon));

        Players resistance = table(new Commander(), new BodyGuard(), new DeepCover(), new Spy(), new FalseCommander(), new Operative());
        // C, the Deep Cover, is hidden from the Commander, while D (Spy) and E (False Commander)
        // show.
        assertEquals("Known spies:  D, E\n\nA Deep Cover spy is unknown", resistance.getPlayer(0).getRole().getInfo(resistance));
        // The Body Guard sees A (Commander) or E (False Commander).
        assertEquals("commander:  A or E", resistance.getPlayer(1).getRole().getInfo(resistance));
        // Percival at a table with no Merlin gets a fixed message.
        assertEquals("no merlin", new Percival().getInfo(table(new Servant(), new Minion())));
    }

    @Test
    public void badPlayersSeeTheirVisibleTeammates() {
        Players resistance = table(new Spy(), new BlindSpy(), new DeepCover(), new Operative(), new Operative());
        resistance.getPlayer(3).setDisguised(true);
        // Spy A sees C (Deep Cover) and D, an Operative shown because it is disguised, but not B,
        // the Blind Spy.
        assertEquals("fellow spies:  C, D\nThe Blind Spy is unknown\nSomeone is disguised as your teammate",
                resistance.getPlayer(0).getRole().getInfo(resistance));
        Players avalon = table(new Minion(), new Oberon(), new Servant());
        // The Minion sees no teammate because Oberon is hidden, and Oberon itself learns nothing.
        assertEquals("No intelligence available\nOberon is unknown", avalon.getPlayer(0).getRole().getInfo(avalon));
        assertEquals("No intelligence available", avalon.getPlayer(1).getRole().getInfo(avalon));
    }

    @Test
    public void analystsNameTheOtherTeamsSpecialRoles() {
        Role spyAnalyst = new SpyAnalyst();
        Players table = table(new ResistanceAnalyst(), new Commander(), new Operative(), spyAnalyst, new Spy(), new DeepCover());
        // The alternation accepts both orders of the spies' two special roles; the plain Spy is
        // not listed.
        assertTrue(table.getPlayer(0).getRole().getInfo(table).matches("The spies have:  (Analyst, Deep Cover|Deep Cover, Analyst)"));
        String info = spyAnalyst.getInfo(table);
        // The Spy Analyst (D) lists its fellow spies without itself, then the resistance's special
        // roles; the Operative is not listed.
        assertTrue(info, info.matches("fellow spies:  E, F\n\nThe resistance have:  (Analyst, Commander|Commander, Analyst)"));
        assertEquals("The spies have no special roles", new ResistanceAnalyst().getInfo(table(new Operative(), new Spy())));
    }

    @Test
    public void adjudicatorPairsOneFromEachSide() {
        // Repeated because the pairing can vary; each time it must pair B or C with D or E, in
        // either order.
        for (int round = 0; round < 50; round++) {
            Players table = table(new Adjudicator(), new Operative(), new Operative(), new Spy(), new Spy());
            String info = table.getPlayer(0).getRole().getInfo(table);
            assertTrue(info, info.matches("One of ([BC] or [DE]|[DE] or [BC]) is a spy"));
        }
    }

    @Test
    public void fascistsKnowEachOtherAndHitlerOnlyInSmallGames() {
        Players six = table(new Hitler(), new Fascist(), new Liberal(), new Liberal(), new Liberal(), new Liberal());
        // In a 6-player game the Fascist (B) sees Hitler and names him, Hitler sees B, and a
        // Liberal gets an empty string.
        assertEquals("fellow fascists:  A\n\nA is Hitler", six.getPlayer(1).getRole().getInfo(six));
        assertEquals("fellow fascists:  B", six.getPlayer(0).getRole().getInfo(six));
        assertEquals("", six.getPlayer(2).getRole().getInfo(six));
        Players seven = table(new Hitler(), new Fascist(), new Fascist(), new Liberal(), new Liberal(), new Liberal(), new Liberal());
        // With 7 players Hitler learns nothing, while Fascist B still sees A and C.
        assertEquals("", seven.getPlayer(0).getRole().getInfo(seven));
        assertEquals("fellow fascists:  A, C\n\nA is Hitler", seven.getPlayer(1).getRole().getInfo(seven));
    }
}
