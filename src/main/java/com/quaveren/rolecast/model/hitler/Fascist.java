/*
 * Builds the private text a fascist role sees: one pass over all players collects the names of
 * others whose role reports isBG(), plus the first player holding the Hitler role type. Hitler
 * inherits this getInfo, so edits here also change Hitler's text.
 */
package com.quaveren.rolecast.model.hitler;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class Fascist extends Role {


    public Fascist() {
        mGameType = GameTYPE.GT_HITLER;
        mType = RoleTYPE.RT_HITLER_FASCIST;
        mName = "Fascist";
        mIsGG = false;
    }


    @Override
    public String getInfo(Players allPlayers) {

        String fascistFellow = "", hitler = "";
        for (Player player : allPlayers) {
            // The check is by reference on the role instance, so only the viewer's own player is
            // skipped.
            if (player.getRole() == this)
                continue;

            if (player.getRole().isBG()) {
                if (fascistFellow.isEmpty())
                    fascistFellow = "fellow fascists: " + " " + player.getName();
                else
                    fascistFellow += ", " + player.getName();
            }

            if (player.getRole().getType() == RoleTYPE.RT_HITLER_HITLER) {
                if (hitler.isEmpty())
                    hitler = "\n\n" + player.getName();
            }
        }

        // With no Hitler found nothing is appended; a Hitler named C adds a blank line and "C is
        // Hitler" after the list.
        fascistFellow += (hitler.isEmpty() ? hitler : hitler + " is Hitler");
        return fascistFellow;
    }

    public String getDesc() {
        return "";
    }
}
