/*
 * Defines the Assassin role, a BGRole with its own mGameName that adds only a type, a name and a
 * description.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;

public class Assassin extends BGRole {


    public Assassin() {
        super();

        mGameName = "Hidden Agenda";
        mType = RoleTYPE.RT_RESIST_ASSASSIN;
        mName = "Assassin";
    }


    public String getDesc() {
        return "assassinate the commander";
    }

}
