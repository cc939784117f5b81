/*
 * Builds a hint naming three distinct suspects other than the asking player, offered only to
 * players whose role reports isGG and only in games of six or more. The first suspect comes from
 * getRandomPlayer(false) and the other two from the no-argument draw. A deceived asker gets all
 * three redrawn with getRandomPlayer(true), and the Deceive tactic is marked applied. The list is
 * shuffled before printing, and the closing word follows the game type.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Investigate extends Tactic
{
    public Investigate(Tactics tactics) {
        super(tactics);
    }

    @Override
    public String getName() {
        return "Investigate";
    }

    @Override
    public Boolean applicable(Player player) {
        // Both conditions must hold; for example, a five-player game rejects the tactic even for
        // an isGG player.
        return mTactics.getGame().getNumPlayers() >= 6 && player.getRole().isGG();
    }

    @Override
    public String getDesc() {
        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return "Discover a spy among 3 suspects";
        else
            return "Discover a minion among 3 suspects";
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

        Player p3 = null;

        // other player is definitely not self, nor same as p1 or p2
        while (p3 == null || p3 == player || p3 == p1 || p3 == p2)
            p3 = mTactics.getGame().getPlayers().getRandomPlayer();

        // The redraw discards all three earlier picks and keeps only the rules that no suspect is
        // the asker and none repeats.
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

        }

        List<Player> pl = new ArrayList<>();
        pl.add(p1);
        pl.add(p2);
        pl.add(p3);
        // Without the shuffle, the first suspect drawn would always be named first.
        Collections.shuffle(pl);

        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return super.getInfo(player) + "At least one of " + pl.get(0) + ", " + pl.get(1) + ", or " + pl.get(2) + " is a spy";
        else
            return super.getInfo(player) + "At least one of " + pl.get(0) + ", " + pl.get(1) + ", or " + pl.get(2) + " is a minion";
    }
}
