/*
 * Defines the Dummy Agent role with mIsGG true. It sets only a type, a name, mGameName and a
 * description, and inherits getInfo from Role.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Role;

public class DummyAgent extends Role {


    public DummyAgent() {
        super();

        mGameName = "Hostile Intent";
        mType = RoleTYPE.RT_RESIST_DUMMY_AGENT;
        mName = "Dummy Agent";
        mIsGG = true;
    }


    public String getDesc() {
        return "May reveal as Chief";
    }
}
