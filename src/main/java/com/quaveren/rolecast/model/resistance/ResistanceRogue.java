/*
 * The mIsGG-flagged Rogue uses the RogueAgent game name; SpyRogue is its BGRole counterpart, and
 * the plain and Hidden Agenda settings list both as expansions.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Role;

public class ResistanceRogue extends Role {
    public ResistanceRogue() {
        mGameName = "RogueAgent";
        mType = RoleTYPE.RT_RESIST_ROGUE_GG;
        mName = "Rogue";
        mIsGG = true;
    }

    @Override
    public String getDesc() {
        return "Rogue succeed two missions";
    }

}
