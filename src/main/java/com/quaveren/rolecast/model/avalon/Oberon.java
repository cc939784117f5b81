/*
 * Defines Avalon's Oberon as a BGRole subclass with a fixed intelligence text.
 */
package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class Oberon extends BGRole
{
    public Oberon()
    {
        mGameName = "Avalon";
        mGameType = Role.GameTYPE.GT_AVALON;
        mType = Role.RoleTYPE.RT_AVALON_OBERON;
        mName = "Oberon";
    }

    @Override
    public String getDesc()
    {
        return ("Doesn't know minions; they don't know you");
    }

    /**
     * Overrides getInfo with a fixed string, so nothing inherited through BGRole gives Oberon
     * knowledge of other players.
     */
    @Override
    public String getInfo(Players players)
    {
        return ("No intelligence available");
    }
}
