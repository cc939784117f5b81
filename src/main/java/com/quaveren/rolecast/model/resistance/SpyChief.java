/*
 * A Hostile Intent BGRole chief whose description says the resistance wins if it is accused; the
 * ResistanceHunter description targets it.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;

public class SpyChief extends BGRole {
    public SpyChief() {
        mGameName = "Hostile Intent";
        mType = RoleTYPE.RT_RESIST_CHIEF_BG;
        mName = "Chief";
    }

    @Override
    public String getDesc() {
        return "If accused, resistance wins";
    }

}
