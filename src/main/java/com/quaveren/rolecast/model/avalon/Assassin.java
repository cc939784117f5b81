/*
 * Defines the Avalon Assassin, a BGRole subclass that fills the inherited identity fields in its
 * constructor and describes its goal of assassinating Merlin.
 */
package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Role;

public class Assassin extends BGRole
{
    public Assassin()
    {
        mGameName = "Avalon";
        mGameType = Role.GameTYPE.GT_AVALON;
        mType = Role.RoleTYPE.RT_AVALON_ASSASSIN;
        mName = "Assassin";
    }
    
    @Override
    public String getDesc()
    {
        return ("assassinate merlin");
    }
}
