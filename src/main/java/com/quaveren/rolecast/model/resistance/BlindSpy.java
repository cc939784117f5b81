/*
 * Defines the Blind Spy role, a BGRole whose getInfo ignores allPlayers and always returns one
 * fixed sentence in place of the BGRole text.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Players;

public class BlindSpy extends BGRole {


    public BlindSpy() {
        super();

        mGameName = "Hidden Agenda";
        mType = RoleTYPE.RT_RESIST_BLIND_SPY;
        mName = "Blind Spy";
    }


    public String getDesc() {
        return "Doesn't know spies; they don't know you";
    }


    @Override
    public String getInfo(Players allPlayers) {

        return "No intelligence available";
    }
}
