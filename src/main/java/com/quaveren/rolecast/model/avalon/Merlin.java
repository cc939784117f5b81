/*
 * Defines Avalon's Merlin on the good side and builds the intelligence it sees from the roster,
 * naming visible bad players and noting hidden ones.
 */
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
     * Builds the text once and caches it in mInfo, so later roster changes are not reflected. A
     * player is listed if on the bad side and not cloaked (Mordred excepted), an Infiltrator, or
     * framed. A Mordred who is not framed adds a note instead. Notes repeat once per matching
     * player. Example: Ann as Assassin, Bob as Mordred and Cy as Servant give "Known minions:
     * Ann", an empty line, then "Mordred is unknown". With no one listed, the text starts with a
     * newline.
     */
    @Override
    public String getInfo(Players players)
    {
        if (mInfo != null)
        {
            return (mInfo);
        }
    
        String knownMinions = "";
        String mordredNote = "";
        String infiltratorNote = "";
        String framedNote = "";
        for (Player p : players)
        {
            if (p.getRole() == this)
            {
                continue;
            }
            if (((p.getRole().isBG() && !p.isCloaked()) && p.getRole().getType() != RoleTYPE.RT_AVALON_MORDRED)
                    || p.getRole().getType() == RoleTYPE.RT_RESIST_INFILTRATOR
                    || p.isFramed())
            {
                if (!knownMinions.isEmpty())
                {
                    knownMinions = knownMinions + ", " + p.getName();
                }
                else
                {
                    knownMinions = "Known minions:  " + p.getName();
                }
            }
            else 
                if (p.getRole().getType() == RoleTYPE.RT_AVALON_MORDRED)
                {
                    mordredNote = mordredNote + "\nMordred is unknown";
                }
            if (p.getRole().getType() == RoleTYPE.RT_RESIST_INFILTRATOR)
            {
                infiltratorNote = infiltratorNote + "\nAn Infiltrator is among the minions";
            }
            if (p.isFramed())
            {
                framedNote = framedNote + "\nSomeone has been framed";
            }
        }
        this.mInfo = knownMinions + "\n" + mordredNote + infiltratorNote + framedNote;
        return (this.mInfo);
    }

    @Override
    public String getDesc()
    {
        return ("knows minions; must remain hidden");
    }
}
