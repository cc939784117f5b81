/*
 * Defines the good-side Lancelot for Avalon, extending Role directly with mIsGG true; its game
 * name is Lancelot rather than Avalon.
 */
package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.Role;

public class LoyalLancelot extends Role
{
    public LoyalLancelot()
    {
        mGameName = "Lancelot";
        mGameType = Role.GameTYPE.GT_AVALON;
        mType = Role.RoleTYPE.RT_AVALON_LANCELOT_GG;
        mName = "Lancelot";
        mIsGG = true;
    }
    
    @Override
    public String getDesc()
    {
        return ("might switch allegiance");
    }
}
