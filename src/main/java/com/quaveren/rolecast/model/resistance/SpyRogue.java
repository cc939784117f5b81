/*
 * A RogueAgent BGRole whose description asks it to fail two missions alone, the spy-side match for
 * ResistanceRogue.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;

public class SpyRogue extends BGRole {
    public SpyRogue() {
        mGameName = "RogueAgent";
        mType = RoleTYPE.RT_RESIST_ROGUE_BG;
        mName = "Rogue";
    }

    @Override
    public String getDesc() {
        return "Fail two missions by yourself";
    }

}
