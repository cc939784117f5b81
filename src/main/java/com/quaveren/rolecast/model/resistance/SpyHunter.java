/*
 * A Hostile Intent BGRole hunter, the counterpart of ResistanceHunter; the Hostile Intent settings
 * recommend both together for 5 to 10 players.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;

public class SpyHunter extends BGRole {
    public SpyHunter() {
        mGameName = "Hostile Intent";
        mType = RoleTYPE.RT_RESIST_HUNTER_BG;
        mName = "Hunter";
    }

    @Override
    public String getDesc() {
        return "Assassinate the Resistance Chief";
    }

}
