/*
 * Defines the Operative role with mIsGG true and an empty description. SpyAnalyst leaves this type
 * out of its list.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Role;

public class Operative extends Role {


    public Operative() {
        super();

        mType = RoleTYPE.RT_RESIST_OPERATIVE;
        mName = "Operative";
        mIsGG = true;
    }


    public String getDesc() {
        return "";
    }
}
