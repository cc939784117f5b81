/*
 * Builds the hint for the player whose role type is RT_RESIST_INFILTRATOR: two distinct suspects
 * other than that player, named in random order in a sentence whose closing word follows the game
 * type. The first suspect comes from getRandomPlayer(false) and the second from the no-argument
 * draw. When isDeceived holds, the Deceive tactic is marked applied and both suspects are redrawn
 * with getRandomPlayer(true).
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Infiltrate extends Tactic
{
    public Infiltrate(Tactics tactics) {
        super(tactics);
    }

    @Override
    public String getName() {
        return "Infiltrate";
    }

    @Override
    public Boolean applicable(Player player) {
        return player.getRole().getType() == Role.RoleTYPE.RT_RESIST_INFILTRATOR;
    }

    @Override
    public String getDesc() {
        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return "Discover a spy among 2 suspects";
        else
            return "Discover a minion among 2 suspects";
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
            p2 = mTactics.getGame().getPlayers().getRandomPlayer();

        // The redrawn suspects keep the same exclusions, the asker and each other, but both come
        // from getRandomPlayer(true) instead of the original sources.
        if (isDeceived(player))
        {
            mTactics.markTacticApplied("Deceive");

            p1 = null;

            while (p1 == null | p1 == player)
                p1 = mTactics.getGame().getPlayers().getRandomPlayer(true);

            p2 = null;

            while (p2 == null | p2 == player | p2 == p1)
                p2 = mTactics.getGame().getPlayers().getRandomPlayer(true);

        }

        List<Player> pl = new ArrayList<>();
        pl.add(p1);
        pl.add(p2);
        // Shuffling hides which suspect came from which draw, so the first name printed is not
        // always p1.
        Collections.shuffle(pl);

        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return super.getInfo(player) + "At least one of " + pl.get(0) + " or " + pl.get(1) + " is a spy";
        else
            return super.getInfo(player) + "At least one of " + pl.get(0) + " or " + pl.get(1) + " is a minion";
    }
}
