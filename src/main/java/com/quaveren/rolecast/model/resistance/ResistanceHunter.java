/*
 * A Hostile Intent role flagged with mIsGG; SpyHunter is its BGRole counterpart and names the
 * Resistance Chief as its target instead.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Role;

public class ResistanceHunter extends Role {
    public ResistanceHunter() {
        mGameName = "Hostile Intent";
        mType = RoleTYPE.RT_RESIST_HUNTER_GG;
        mName = "Hunter";
        mIsGG = true;
    }

    @Override
    public String getDesc() {
        return "Assassinate the Spy Chief";
    }

}
