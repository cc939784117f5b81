/*
 * Defines the bad-side Lancelot for Avalon as a BGRole subclass; it shares the display name
 * Lancelot with the loyal version but has its own role type.
 */
package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Role;

public class MinionLancelot extends BGRole
{
    public MinionLancelot()
    {
        mGameName = "Lancelot";
        mGameType = Role.GameTYPE.GT_AVALON;
        mType = Role.RoleTYPE.RT_AVALON_LANCELOT_BG;
        mName = "Lancelot";
    }

    @Override
    public String getDesc()
    {
        return ("Might switch allegiance");
    }
}
