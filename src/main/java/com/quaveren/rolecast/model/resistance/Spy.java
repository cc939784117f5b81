/*
 * A plain BGRole with an empty description, stored in mBGPadRoleCls by each of the three settings
 * classes.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.BGRole;

public class Spy extends BGRole {
    public Spy() {
        mType = RoleTYPE.RT_RESIST_SPY;
        mName = "Spy";
    }

    @Override public String getDesc() { return ""; }

}
