/*
 * Defines the generic loyal Avalon Servant, extending Role with mIsGG true; AvalonGameSettings
 * uses it as the good-side padding class.
 */
package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.Role;

public class Servant extends Role
{
    public Servant()
    {
        mGameName = "Avalon";
        mGameType = Role.GameTYPE.GT_AVALON;
        mType = Role.RoleTYPE.RT_AVALON_SERVANT;
        mName = "Servant";
        mIsGG = true;
    }

    @Override
    public String getDesc()
    {
        return ("loyal servant of Arthur");
    }
}
