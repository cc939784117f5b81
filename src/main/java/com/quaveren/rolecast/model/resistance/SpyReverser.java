/*
 * The BGRole counterpart of ResistanceReverser, with the same name and description, told apart
 * only by the RT_RESIST_REVERSER_BG type.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;

public class SpyReverser extends BGRole {
    public SpyReverser() {
        mGameName = "Hostile Intent";
        mType = RoleTYPE.RT_RESIST_REVERSER_BG;
        mName = "Reverser";
    }

    @Override
    public String getDesc() {
        return "May reverse mission outcome";
    }

}
