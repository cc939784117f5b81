/*
 * Defines the Deep Cover role, a BGRole that Commander recognises by its type and leaves out of
 * the spies it names.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;

public class DeepCover extends BGRole {


    public DeepCover() {
        super();

        mGameName = "Hidden Agenda";
        mType = RoleTYPE.RT_RESIST_DEEP_COVER;
        mName = "Deep Cover";
    }


    public String getDesc() {
        return "Unknown to the Commander";
    }
}
