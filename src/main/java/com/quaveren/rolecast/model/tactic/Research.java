/*
 * Offered in games of six or more, this tactic names three distinct suspects other than the asker
 * together with a role, normally one held by a suspect and never of the commander type. When
 * isDeceived holds, the Deceive tactic is marked applied and the role is replaced by one held by
 * none of the suspects or the asker, while the suspects stay the same.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Research extends Tactic
{
    public Research(Tactics tactics) {
        super(tactics);
    }

    @Override
    public String getName() {
        return "Research";
    }

    @Override
    public Boolean applicable(Player player) {
        return mTactics.getGame().getNumPlayers() >= 6;
    }

    @Override
    public String getDesc() {
        return "Discover a role among 3 suspects";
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
            p1 = mTactics.getGame().getPlayers().getRandomPlayer();

        Player p2 = null;

        // other player is definitely not self, nor same as p1
        while (p2 == null || p2 == player || p2 == p1)
            p2 = mTactics.getGame().getPlayers().getRandomPlayer();

        Player p3 = null;

        // other player is definitely not self, nor same as p1 or p2
        while (p3 == null || p3 == player || p3 == p1 || p3 == p2)
            p3 = mTactics.getGame().getPlayers().getRandomPlayer();

        List<Player> pl = new ArrayList<>();
        pl.add(p1);
        pl.add(p2);
        pl.add(p3);

        Collections.shuffle(pl);

        Role r = null;

        // take the role of one suspect, never the commander's
        while (r == null || r.getType() == mTactics.getGame().getCommanderType())
        {
            // The shuffle before the pick chooses a random suspect, and the shuffle after it keeps
            // that suspect from always being printed first; a commander-type pick simply repeats
            // the loop.
            Collections.shuffle(pl);
            r = pl.get(0).getRole();
            Collections.shuffle(pl);
        }

        if (isDeceived(player))
        {
            mTactics.markTacticApplied("Deceive");

            r = null;

            // try repeatedly to get an untrue message
            while (r == null || r.getType() == mTactics.getGame().getCommanderType()
                    || r == p1.getRole() || r == p2.getRole() || r == p3.getRole() || r == player.getRole())
            {
                r = mTactics.getGame().getGameRoles().getRandomRole();
            }
        }

        // For example, if the chosen role was p2's, the text names that role and then all three
        // suspects in their last shuffled order.
        return super.getInfo(player) + "The " + r.getName() + " is among: " + pl.get(0).getName() + ", " + pl.get(1) + ", " + pl.get(2);
    }
}
