/*
 * Defines the Commander role, whose cached private info names the players it sees as spies and
 * adds one notice line for each hidden or misleading case. One pass over the other players sorts
 * each of them into the spy list or a notice, and the four strings are then joined in a fixed
 * order.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class Commander extends Role {


    public Commander() {
        super();

        mGameName = "Hidden Agenda";
        mType = RoleTYPE.RT_RESIST_COMMANDER;
        mName = "Commander";
        mIsGG = true;
    }


    public String getInfo(Players allPlayers) {
        if (mInfo != null)
            return mInfo;

        String spies = "", deepCover = "", infiltrators = "", frames = "";
        for (Player player : allPlayers) {
            if (player.getRole() == this)
                continue;

            // A player is named when the role is isBG(), is neither Deep Cover nor Spy Rogue and
            // is not cloaked, or when the player is an Infiltrator or is framed. A cloaked isBG()
            // role matches no branch and is left out silently.
            if ((player.getRole().isBG() && player.getRole().getType() != RoleTYPE.RT_RESIST_DEEP_COVER && !player.isCloaked() && player.getRole().getType() != RoleTYPE.RT_RESIST_ROGUE_BG)
                || player.getRole().getType() == RoleTYPE.RT_RESIST_INFILTRATOR || player.isFramed()) {
                if (spies.isEmpty())
                    spies = "Known spies: " + " " + player.getName();
                else
                    spies += ", " + player.getName();
            } else if (player.getRole().getType() == RoleTYPE.RT_RESIST_DEEP_COVER)
                deepCover += "\nA Deep Cover spy is unknown";
            else if (player.getRole().getType() == RoleTYPE.RT_RESIST_ROGUE_BG)
                deepCover += "\nA Spy Rogue is unknown";

            // This check is separate from the chain above, so an Infiltrator is both named in the
            // list and announced, without the notice saying which name it is.
            if (player.getRole().getType() == RoleTYPE.RT_RESIST_INFILTRATOR)
                infiltrators += "\nAn Infiltrator is among the spies";

            if (player.isFramed())
                frames += "\nSomeone has been framed";
        }

        mInfo = spies + "\n" + deepCover + infiltrators + frames;
        return mInfo;
    }


    public String getDesc() {
        return "knows spies; must remain hidden";
    }
    
}
