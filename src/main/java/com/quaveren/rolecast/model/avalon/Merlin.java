package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class Merlin extends Role
{
    public Merlin()
    {
        mGameName = "Avalon";
        mGameType = Role.GameTYPE.GT_AVALON;
        mType = Role.RoleTYPE.RT_AVALON_MERLIN;
        mName = "Merlin";
        mIsGG = true;
    }
    
    /**
     * Computed once and cached in mInfo, so later changes to players or framing are not reflected.
     */
    @Override
    public String getInfo(Players players)
    {
        if (mInfo != null)
        {
            return (mInfo);
        }
    
        String str = "";
        String str1 = "";
        String str2 = "";
        String str3 = "";
        for (Player p : players)
        {
            // Skips this role itself by identity.
            if (p.getRole() == this)
            {
                continue;
            }
            // Listed: uncloaked bad players except Mordred, any Infiltrator, and any framed
            // player. Example: "Known minions:  Ann, Bo" followed by "\n\nMordred is unknown".
            if (((p.getRole().isBG() && !p.isCloaked()) && p.getRole().getType() != RoleTYPE.RT_AVALON_MORDRED)
                    || p.getRole().getType() == RoleTYPE.RT_RESIST_INFILTRATOR
                    || p.isFramed())
            {
                if (!str.isEmpty())
                {
                    str = str + ", " + p.getName();
                }
                else
                {
                    str = "Known minions:  " + p.getName();
                }
            }
            else 
                if (p.getRole().getType() == RoleTYPE.RT_AVALON_MORDRED)
                {
                    str1 = str1 + "\nMordred is unknown";
                }
            // One line is added per Infiltrator and per framed player, so duplicates repeat.
            if (p.getRole().getType() == RoleTYPE.RT_RESIST_INFILTRATOR)
            {
                str2 = str2 + "\nAn Infiltrator is among the minions";
            }
            if (p.isFramed())
            {
                str3 = str3 + "\nSomeone has been framed";
            }
        }
        this.mInfo = str + "\n" + str1 + str2 + str3;
        return (this.mInfo);
    }

    @Override
    public String getDesc()
    {
        return ("knows minions; must remain hidden");
    }
}
