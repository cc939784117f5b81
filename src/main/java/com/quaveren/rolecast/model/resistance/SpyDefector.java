/*
 * A Hidden Agenda BGRole defector that also overrides getInfo to return a fixed message for any
 * Players argument, including null, since the parameter is never read.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Players;

public class SpyDefector extends BGRole {
    public SpyDefector() {
        mGameName = "Hidden Agenda";
        mType = RoleTYPE.RT_RESIST_DEFECTOR_BG;
        mName = "Defector";
    }

    @Override
    public String getDesc() {
        return "Might switch allegiance";
    }

    @Override
    public String getInfo(Players players) {
        return "No intelligence available";
    }

}
