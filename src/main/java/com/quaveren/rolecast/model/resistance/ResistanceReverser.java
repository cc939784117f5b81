/*
 * The mIsGG-flagged Reverser tags itself Hostile Intent, and all three Resistance settings
 * register it, either as an expansion role or as a base role.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Role;

public class ResistanceReverser extends Role {
    public ResistanceReverser() {
        mGameName = "Hostile Intent";
        mType = RoleTYPE.RT_RESIST_REVERSER_GG;
        mName = "Reverser";
        mIsGG = true;
    }

    @Override
    public String getDesc() {
        return "May reverse mission outcome";
    }

}
