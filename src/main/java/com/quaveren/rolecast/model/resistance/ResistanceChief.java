/*
 * Defines the Chief role, whose private info names the Coordinator, found by scanning every player
 * for that role type.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class ResistanceChief extends Role {


    public ResistanceChief() {
        super();

        mGameName = "Hostile Intent";
        mType = RoleTYPE.RT_RESIST_CHIEF_GG;
        mName = "Chief";
        mIsGG = true;
    }


    public String getInfo(Players allPlayers) {
        // Nothing is cached in mInfo, so each call scans again. If several Coordinators exist the
        // last one in allPlayers wins, and with none an empty string is returned.
        String coordinator = "";
        for (Player player : allPlayers) {
            if (player.getRole().getType() == RoleTYPE.RT_RESIST_COORDINATOR) {
                coordinator = "The Coordinator is: " + player.getName();
            }
        }

        return coordinator;
    }


    public String getDesc() {
        return "If accused, spies win";
    }
}
