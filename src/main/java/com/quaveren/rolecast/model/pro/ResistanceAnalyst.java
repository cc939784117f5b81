/*
 * Defines the Analyst role with mIsGG true. Its private info names the roles, not the players,
 * held by other isBG() roles apart from plain spies. The names are shuffled and joined after a
 * prefix, a fallback sentence is used when none qualify, and the result is cached in mInfo.
 */
package com.quaveren.rolecast.model.pro;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResistanceAnalyst extends Role {


    public ResistanceAnalyst() {
        super();

        mType = RoleTYPE.RT_RESIST_ANALYST_GG;
        mName = "Analyst";
        mIsGG = true;
    }


    public String getDesc() {
        if (mGameType == GameTYPE.GT_RESISTANCE)
            return "Knows spy roles";

        return "Knows minion roles";
    }


    public String getInfo(Players allPlayers) {
        if (mInfo != null)
            return mInfo;

        List<String> bgRoles = new ArrayList<>();
        for (Player player : allPlayers) {
            if (player.getRole() == this)
                continue;

            if (!player.getRole().isBG())
                continue;

            // Leaving out RT_RESIST_SPY means a game whose isBG() players are all plain spies
            // reaches the fallback sentence below.
            if (player.getRole().getType() == RoleTYPE.RT_RESIST_SPY)
                continue;

            bgRoles.add(player.getRole().getName());
        }

        // Shuffling stops the listed order from following the order of allPlayers. For example, an
        // Assassin and a Deep Cover may come out as "The spies have:  Deep Cover, Assassin".
        Collections.shuffle(bgRoles);

        String shuffledBGRoles = null;
        for (String roleName : bgRoles) {
            if (shuffledBGRoles == null) {
                if (mGameType == GameTYPE.GT_RESISTANCE)
                    shuffledBGRoles = "The spies have: " + " " + roleName;
                else
                    shuffledBGRoles = "The minions have: " + " " + roleName;
            } else
                shuffledBGRoles += ", " + roleName;
        }

        // The null check catches an empty list, which gives a sentence worded for the game type
        // instead of a prefix with no names.
        if (shuffledBGRoles == null) {
            if (mGameType == GameTYPE.GT_RESISTANCE)
                shuffledBGRoles = "The spies have no special roles";
            else
                shuffledBGRoles = "The minions have no special roles";
        }

        mInfo = shuffledBGRoles;
        return mInfo;
    }

}
