/*
 * Defines the Deep Agent role, a BGRole whose getInfo ignores allPlayers and returns a fixed
 * sentence, so it is shown none of the BGRole text.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Players;

public class DeepAgent extends BGRole {


    public DeepAgent() {
        super();

        mGameName = "Hostile Intent";
        mType = RoleTYPE.RT_RESIST_DEEP_AGENT;
        mName = "Deep Agent";
    }


    public String getDesc() {
        return "Doesn't know spies; they know you";
    }


    @Override
    public String getInfo(Players allPlayers) {

        return "No intelligence available";
    }
}
