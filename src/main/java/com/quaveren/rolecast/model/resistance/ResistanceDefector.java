/*
 * Defines the Defector role with mIsGG true. Only a type, a name, mGameName and a description are
 * set, and getInfo is inherited from Role.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Role;

public class ResistanceDefector extends Role {


    public ResistanceDefector() {
        super();

        mGameName = "Hidden Agenda";
        mType = RoleTYPE.RT_RESIST_DEFECTOR_GG;
        mName = "Defector";
        mIsGG = true;
    }


    public String getDesc() {
        return "Might switch allegiance";
    }
}
