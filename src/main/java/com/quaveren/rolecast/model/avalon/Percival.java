/*
 * Defines Avalon's Percival on the good side, whose intelligence names the Merlin and Morgana
 * players without telling them apart.
 */
package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class Percival extends Role
{
    public Percival()
    {
        mGameName = "Avalon";
        mGameType = Role.GameTYPE.GT_AVALON;
        mType = Role.RoleTYPE.RT_AVALON_PERCIVAL;
        mName = "Percival";
        mIsGG = true;
    }

    /**
     * Builds the text once and caches it in mInfo. Candidates appear in roster order, joined by "
     * or ". With Dee as Merlin and Eve as Morgana it reads merlin:  Dee or Eve, and with neither
     * present it reads no merlin.
     */
    @Override
    public String getInfo(Players players)
    {
        if (mInfo != null)
        {
            return (mInfo);
        }
        
        String merlins = "";
        for (Player p : players)
        {
            if (p.getRole() == this || 
                    (p.getRole().getType() != RoleTYPE.RT_AVALON_MERLIN && 
                     p.getRole().getType() != RoleTYPE.RT_AVALON_MORGANA))
            {
                continue;
            }
            
            if (merlins.isEmpty())
            {
                merlins = "merlin:  " + p.getName();
            }
            else
            {
                merlins = merlins + " or " + p.getName();
            }
        }
        
        if (merlins.isEmpty())
        {
            merlins = "no merlin";
        }

        this.mInfo = merlins;
        return (this.mInfo);
    }
    
    @Override
    public String getDesc()
    {
        return ("knows merlin");
    }
}
