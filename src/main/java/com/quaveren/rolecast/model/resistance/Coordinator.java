/*
 * Defines the Coordinator role with mIsGG true and no getInfo override, so its private info comes
 * from Role.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Role;

public class Coordinator extends Role {


    public Coordinator() {
        super();

        mGameName = "Hostile Intent";
        mType = RoleTYPE.RT_RESIST_COORDINATOR;
        mName = "Coordinator";
        mIsGG = true;
    }


    public String getDesc() {
        return "Known by Chief; If accused, spies win";
    }

}
