/*
 * Names two distinct suspects for a player whose role reports isGG, in shuffled order, with
 * wording set by the game type. Normally the first suspect comes from getRandomPlayer(true) and
 * the second from the no-argument draw, and both exclude the asker.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Question extends Tactic
{
    public Question(Tactics tactics) {
        super(tactics);
    }

    @Override
    public String getName() {
        return "Question";
    }

    @Override
    public Boolean applicable(Player player) {
        return player.getRole().isGG();
    }

    @Override
    public String getDesc() {
        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return "Discover 2 suspects who are not both spies";
        else
            return "Discover 2 suspects who are not both minions";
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
            p1 = mTactics.getGame().getPlayers().getRandomPlayer(true);

        Player p2 = null;

        // other player is definitely not self, nor same as p1
        while (p2 == null || p2 == player || p2 == p1)
            p2 = mTactics.getGame().getPlayers().getRandomPlayer();

        // A deceived asker gets both suspects redrawn from getRandomPlayer(false), and the Deceive
        // tactic is marked applied. Unlike the first draw, this redraw does not exclude the asking
        // player; it only prevents p2 from repeating p1.
        if (isDeceived(player))
        {
            mTactics.markTacticApplied("Deceive");

            p1 = null;

            while (p1 == null)
                p1 = mTactics.getGame().getPlayers().getRandomPlayer(false);

            p2 = null;

            // other player is definitely not same as p1
            while (p2 == null | p2 == p1)
                p2 = mTactics.getGame().getPlayers().getRandomPlayer(false);
        }

        List<Player> pl = new ArrayList<>();
        pl.add(p1);
        pl.add(p2);
        // Shuffling keeps the printed order from showing which draw produced each name.
        Collections.shuffle(pl);

        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return super.getInfo(player) + pl.get(0) + " and " + pl.get(1) + " are not both spies";
        else
            return super.getInfo(player) + pl.get(0) + " and " + pl.get(1) + " are not both minions";
    }
}
