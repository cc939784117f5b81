/*
 * Builds a four-suspect hint for a player whose role reports isGG, offered only in games of seven
 * or more. Normally the first two suspects come from getRandomPlayer(false) and the last two from
 * the no-argument draw, each excluding the asker and the earlier picks. When isDeceived holds, the
 * Deceive tactic is marked applied and all four suspects are redrawn: the first three with
 * getRandomPlayer(true) and the fourth again with the no-argument draw. The list is shuffled, and
 * the final word follows the game type.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Scout extends Tactic
{
    public Scout(Tactics tactics) {
        super(tactics);
    }

    @Override
    public String getName() {
        return "Scout";
    }

    @Override
    public Boolean applicable(Player player) {
        // For example, a six-player game rejects the tactic even for an isGG player.
        return mTactics.getGame().getNumPlayers() >= 7 && player.getRole().isGG();
    }

    @Override
    public String getDesc() {
        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return "Discover 2 spies among 4 suspects";
        else
            return "Discover 2 minions among 4 suspects";
    }

    @Override
    public TacticType getType() {
        return TacticType.INFO;
    }

    @Override
    public String getInfo(Player player) {

        Player p1 = null;

        // first player is not self
        while (p1 == null || p1 == player)
            p1 = mTactics.getGame().getPlayers().getRandomPlayer(false);

        Player p2 = null;

        // other player is definitely not self, nor same as p1
        while (p2 == null || p2 == player || p2 == p1)
            p2 = mTactics.getGame().getPlayers().getRandomPlayer(false);

        Player p3 = null;

        // other player is definitely not self, nor same as p1 or p2
        while (p3 == null || p3 == player || p3 == p1 || p3 == p2)
            p3 = mTactics.getGame().getPlayers().getRandomPlayer();

        Player p4 = null;

        // other player is definitely not self, nor same as p1, p2 or p3
        while (p4 == null || p4 == player || p4 == p1 || p4 == p2 || p4 == p3)
            p4 = mTactics.getGame().getPlayers().getRandomPlayer();

        if (isDeceived(player))
        {
            mTactics.markTacticApplied("Deceive");

            p1 = null;

            while (p1 == null | p1 == player)
                p1 = mTactics.getGame().getPlayers().getRandomPlayer(true);

            p2 = null;

            while (p2 == null | p2 == player | p2 == p1)
                p2 = mTactics.getGame().getPlayers().getRandomPlayer(true);

            p3 = null;

            while (p3 == null | p3 == player | p3 == p1 | p3 == p2)
                p3 = mTactics.getGame().getPlayers().getRandomPlayer(true);

            p4 = null;

            // Only the fourth redraw keeps the no-argument source; its exclusions still stop it
            // from repeating the asker or any of the three new picks.
            while (p4 == null || p4 == player || p4 == p1 || p4 == p2 || p4 == p3)
                p4 = mTactics.getGame().getPlayers().getRandomPlayer();

        }

        List<Player> pl = new ArrayList<>();

        pl.add(p1);
        pl.add(p2);
        pl.add(p3);
        pl.add(p4);

        // Shuffling hides the draw order, so the printed list gives no clue about which name came
        // from which draw.
        Collections.shuffle(pl);

        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return super.getInfo(player) + "At least two of " + pl.get(0) + ", " + pl.get(1) + ", " + pl.get(2) + ", or " + pl.get(3) + " is a spy";
        else
            return super.getInfo(player) + "At least two of " + pl.get(0) + ", " + pl.get(1) + ", " + pl.get(2) + ", or " + pl.get(3) + " is a minion";
    }
}
