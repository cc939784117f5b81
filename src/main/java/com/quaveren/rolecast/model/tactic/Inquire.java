/*
 * Gives any player a two-clause hint that pairs one suspect with their real role and a second
 * suspect with a role that none of the three holds; a coin flip only decides which clause is
 * printed first.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.Random;

public class Inquire extends Tactic
{
    public Inquire(Tactics tactics) {
        super(tactics);
    }

    @Override
    public String getName() {
        return "Inquire";
    }

    @Override
    public Boolean applicable(Player player) {
        return true;
    }

    @Override
    public String getDesc() {
        return "Discover 2 random suspect roles; 1 correct, 1 incorrect";
    }

    @Override
    public TacticType getType() {
        return TacticType.INFO;
    }

    @Override
    public String getInfo(Player player) {

        Player p1 = null;

        // first player is neither self nor the commander
        while (p1 == null || p1 == player || p1.getRole().getType() == mGame.getCommanderType())
            p1 = mGame.getPlayers().getRandomPlayer();

        Player p2 = null;

        // other player is definitely not self, nor same as p1
        while (p2 == null || p2 == player || p2 == p1)
            p2 = mGame.getPlayers().getRandomPlayer();

        Role r = null;

        // The false role excludes the commander type and the roles of the asker, p1 and p2, so the
        // false clause can never happen to be true.
        while (r == null || r.getType() == mGame.getCommanderType() || r == player.getRole() || r == p1.getRole() || r == p2.getRole())
            r = mGame.getGameRoles().getRandomRole();

        // For example, with showTrue false the text reads "p2 is the r or p1 is the (p1's role)";
        // in both orders only p1's clause is true.
        boolean showTrue = new Random().nextBoolean();
        if (showTrue)
            return super.getInfo(player) + p1 + " is the " + p1.getRole() + " or " + p2 + " is the " + r;
        else
            return super.getInfo(player) + p2 + " is the " + r + " or " + p1 + " is the " + p1.getRole();
    }
}
