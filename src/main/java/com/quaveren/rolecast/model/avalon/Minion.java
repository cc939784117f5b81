/*
 * Defines the generic Avalon Minion, a BGRole subclass that AvalonGameSettings uses as the
 * bad-side padding class.
 */
package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Role;

public class Minion extends BGRole
{
    public Minion()
    {
        mGameName = "Avalon";
        mGameType = Role.GameTYPE.GT_AVALON;
        mType = Role.RoleTYPE.RT_AVALON_MINION;
        mName = "Minion";
    }

    @Override
    public String getDesc()
    {
        return ("minion of mordred");
    }
}
