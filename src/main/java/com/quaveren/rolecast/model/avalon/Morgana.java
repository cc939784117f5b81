/*
 * Defines Avalon's Morgana as a BGRole subclass; Percival's intelligence lists this role beside
 * Merlin as a possible Merlin.
 */
package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Role;

public class Morgana extends BGRole
{
    public Morgana()
    {
        mGameName = "Avalon";
        mGameType = Role.GameTYPE.GT_AVALON;
        mType = Role.RoleTYPE.RT_AVALON_MORGANA;
        mName = "Morgana";
    }

    @Override
    public String getDesc()
    {
        return ("appear as merlin to percival");
    }
}
