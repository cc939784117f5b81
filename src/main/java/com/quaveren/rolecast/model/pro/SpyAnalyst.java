/*
 * Defines the Analyst role on the BGRole side. It shows the BGRole.getInfo text, a blank line, and
 * then the shuffled role names of other players whose isGG() is true, with Operatives left out.
 * The wording switches between resistance and servants according to mGameType, and the combined
 * text is cached in mInfo after the first call.
 */
package com.quaveren.rolecast.model.pro;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpyAnalyst extends BGRole {


    public SpyAnalyst() {
        super();

        mType = RoleTYPE.RT_RESIST_ANALYST_BG;
        mName = "Analyst";
        mIsGG = false;
    }


    public String getDesc() {
        if (mGameType == GameTYPE.GT_RESISTANCE)
            return "Knows resistance roles";

        return "Knows loyal roles";
    }


    public String getInfo(Players allPlayers) {
        if (mInfo != null)
            return mInfo;

        // The base text is stored first and the role list is appended to it at the end, so both
        // parts are built during the same first call.
        mInfo = super.getInfo(allPlayers);

        List<String> ggRoles = new ArrayList<>();
        for (Player player : allPlayers) {
            if (player.getRole() == this)
                continue;

            if (!player.getRole().isGG())
                continue;

            if (player.getRole().getType() == RoleTYPE.RT_RESIST_OPERATIVE)
                continue;

            ggRoles.add(player.getRole().getName());
        }

        Collections.shuffle(ggRoles);

        String shuffledGGRoles = null;
        for (String roleName : ggRoles) {
            if (shuffledGGRoles == null) {
                if (mGameType == GameTYPE.GT_RESISTANCE)
                    shuffledGGRoles = "The resistance have: " + " " + roleName;
                else
                    shuffledGGRoles = "The servants have: " + " " + roleName;
            } else
                shuffledGGRoles += ", " + roleName;
        }

        // When nothing qualifies, for example when the only isGG() roles are Operatives, a fixed
        // sentence takes the place of the list so this section is never blank.
        if (shuffledGGRoles == null) {
            if (mGameType == GameTYPE.GT_RESISTANCE)
                shuffledGGRoles = "The resistance have no special roles";
            else
                shuffledGGRoles = "The servants have no special roles";
        }

        mInfo += "\n\n" + shuffledGGRoles;
        return mInfo;
    }

}
