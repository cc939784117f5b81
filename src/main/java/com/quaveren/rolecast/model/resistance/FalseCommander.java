/*
 * Defines the False Commander role, a BGRole whose type BodyGuard matches together with the real
 * Commander when it lists commanders.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;

public class FalseCommander extends BGRole {


    public FalseCommander() {
        super();

        mGameName = "Hidden Agenda";
        mType = RoleTYPE.RT_RESIST_FALSE_COMMANDER;
        mName = "False Commander";
    }


    public String getDesc() {
        return "appear as commander to body guard";
    }

}
