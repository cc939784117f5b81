/*
 * Defines Avalon's Mordred as a BGRole subclass; Merlin's intelligence leaves this role type out
 * of its minion list.
 */
package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Role;

public class Mordred extends BGRole
{
    public Mordred()
    {
        mGameName = "Avalon";
        mGameType = Role.GameTYPE.GT_AVALON;
        mType = Role.RoleTYPE.RT_AVALON_MORDRED;
        mName = "Mordred";
    }
    
    @Override
    public String getDesc()
    {
        return ("unknown to merlin");
    }
}
