/*
 * Defines the Body Guard role, whose private info lists every other player whose role type is
 * Commander or False Commander, joined with "or" so the two read alike. The text is built once and
 * then cached in mInfo.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class BodyGuard extends Role {


    public BodyGuard() {
        super();

        mGameName = "Hidden Agenda";
        mType = RoleTYPE.RT_RESIST_BODY_GUARD;
        mName = "Body Guard";
        mIsGG = true;
    }


    public String getInfo(Players allPlayers) {
        if (mInfo != null)
            return mInfo;

        String commanders = "";
        for (Player player : allPlayers) {
            if (player.getRole() == this)
                continue;

            if (player.getRole().getType() == RoleTYPE.RT_RESIST_COMMANDER || player.getRole().getType() == RoleTYPE.RT_RESIST_FALSE_COMMANDER) {
                if (commanders.isEmpty())
                    commanders = "commander: " + " " + player.getName();
                else
                    commanders += " or " + player.getName();
            }
        }

        // With neither role present, "no commander" is cached. For example, A as Commander and B
        // as False Commander gives "commander:  A or B", in the order of allPlayers.
        mInfo = (commanders.isEmpty() ? "no commander" : commanders);

        return mInfo;
    }


    public String getDesc() {
        return "knows the commander";
    }

}
