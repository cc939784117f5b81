/*
 * Defines the Pretender role with mIsGG true. It sets only a type, a name, mGameName and a
 * description, and getInfo comes from Role.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Role;

public class Pretender extends Role {


    public Pretender() {
        super();

        mGameName = "Hostile Intent";
        mType = RoleTYPE.RT_RESIST_PRETENDER;
        mName = "Pretender";
        mIsGG = true;
    }


    public String getDesc() {
        return "Appears as Deep Agent";
    }
}
